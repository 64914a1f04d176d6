/*
 * Routes each room list event to one of three places: a direct write on the shared MutableState
 * holders passed in, the event sink of the search, leave-room or invite sub-state, or a suspend
 * call on the presenter launched in the given coroutine scope. The states are owned by the caller,
 * and this class changes them in place. The caller sees those changes by reading the same holders.
 * Suspend work is launched and not awaited, so invoke returns before it completes.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.MutableState
import io.element.android.compound.theme.Theme
import io.element.android.features.invite.api.response.AcceptDeclineInviteEvents
import io.element.android.features.invite.api.response.AcceptDeclineInviteState
import io.element.android.features.invite.api.response.InviteData
import io.element.android.features.leaveroom.api.LeaveRoomEvent
import io.element.android.features.leaveroom.api.LeaveRoomState
import io.element.android.features.roomlist.impl.search.RoomListSearchEvents
import io.element.android.features.roomlist.impl.search.RoomListSearchState
import io.element.android.libraries.network.init.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementing the function type lets an instance be passed directly wherever a plain event sink
 * lambda is expected.
 */
class RoomListPresenterEventHandler(
    private val coroutineScope: CoroutineScope,
    private val searchState: RoomListSearchState,
    private val presenter: RoomListPresenter,
    private val contextMenu: MutableState<RoomListState.ContextMenu>,
    private val leaveRoomState: LeaveRoomState,
    private val acceptDeclineInviteState: AcceptDeclineInviteState,
    private val hasUpdate: MutableState<App?>,
    private val securityBannerDismissed: MutableState<Boolean>,
    private val theme: MutableState<Theme>,
) : (RoomListEvents) -> Unit {
    override fun invoke(event: RoomListEvents) {
        when (event) {
            is RoomListEvents.UpdateVisibleRange -> coroutineScope.launch {
                // Only the latest visible range update is kept running
                presenter.currentUpdateVisibleRangeJob?.cancel()
                // The inner job is a child of the outer launched coroutine. It is stored on the
                // presenter so that the next range event can find it and cancel it.
                presenter.currentUpdateVisibleRangeJob = launch {
                    presenter.updateVisibleRange(event.range)
                }
            }
            // This and DismissBanner set the same flag, so either event hides the same banner for
            // as long as that state lives.
            RoomListEvents.DismissRequestVerificationPrompt -> securityBannerDismissed.value = true
            RoomListEvents.DismissBanner -> securityBannerDismissed.value = true
            RoomListEvents.ToggleSearchResults -> {
                searchState.eventSink(RoomListSearchEvents.ToggleSearchVisibility)
            }

            is RoomListEvents.ShowContextMenu -> coroutineScope.launch { presenter.showContextMenu(event, contextMenu) }
            is RoomListEvents.ChangeThemeEvent -> coroutineScope.launch {
                val currentTheme = theme.value
                // Only Dark maps to "Light", and any other current theme maps to "Dark". The theme
                // state itself is not written here, only the stored preference.
                presenter.appPreferencesStore.setTheme(if (currentTheme == Theme.Dark) "Light" else "Dark")
            }

            is RoomListEvents.HideContextMenu -> contextMenu.value = RoomListState.ContextMenu.Hidden
            is RoomListEvents.LeaveRoom -> leaveRoomState.eventSink(
                LeaveRoomEvent.ShowConfirmation(roomId = event.roomId, withConfirmation = true)
            )

            is RoomListEvents.SetRoomIsFavorite -> coroutineScope.launch {
                presenter.setRoomIsFavorite(event.roomId, event.isFavorite)
            }
            is RoomListEvents.MarkAsRead -> coroutineScope.launch { presenter.markAsRead(event.roomId) }
            is RoomListEvents.MarkAsUnread -> coroutineScope.launch { presenter.markAsUnread(event.roomId) }
            is RoomListEvents.AcceptInvite -> {
                val roomSummary = event.roomListRoomSummary
                // If there is no invite sender, inviteData is null, and AcceptInvite is still sent
                // with that null. A room without a name uses its room id as the displayed name.
                val inviteData = roomSummary.inviteSender?.let { inviteSender ->
                    InviteData(
                        inviteSender.userId,
                        roomSummary.roomId,
                        roomSummary.name ?: roomSummary.roomId,
                        roomSummary.isDm
                    )
                }
                acceptDeclineInviteState.eventSink(AcceptDeclineInviteEvents.AcceptInvite(inviteData))
            }

            is RoomListEvents.ClearCacheOfRoom -> coroutineScope.launch { presenter.clearCacheOfRoom(event.roomId) }
            RoomListEvents.InviteDialogScene -> {
                coroutineScope.launch {
                    // The preference write runs asynchronously, while the next line hides the
                    // scene in memory right away, so the UI does not wait for storage.
                    presenter.appPreferencesStore.updateDialogScene(presenter.buildMeta.versionName)
                }
                // copy keeps every other App field. When no update is pending, the value stays
                // null.
                hasUpdate.value = hasUpdate.value?.copy(shouldShowScene = false)
            }
        }
    }
}
