/*
 * Builds the chat list's state on each composition. It combines the child presenters (leave,
 * search, invites, logout), the user profile, the room service's loading state and the theme. It
 * then maps the room summaries through the local favourite flags and deleted-account marks, and
 * filters them. Several effects start with the first composition and run until it leaves: the
 * dialog-scene check with AnnouncementRoomJoiner, saved messages rooms, deleted-account rooms,
 * online status and automatic invite acceptance. Room actions from the event handler come back
 * here, and the favourite map they update feeds the next mapping of the list.
 */
package io.element.android.features.roomlist.impl

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import io.element.android.compound.theme.Theme
import io.element.android.compound.theme.mapToTheme
import io.element.android.features.call.impl.DefaultElementCallEntryPoint
import io.element.android.features.call.impl.utils.DefaultActiveCallManager
import io.element.android.features.call.impl.utils.DefaultJitsiCallEventStore
import io.element.android.features.invite.api.response.AcceptDeclineInviteState
import io.element.android.features.leaveroom.api.LeaveRoomState
import io.element.android.features.login.impl.util.isSpecialRoom
import io.element.android.features.logout.api.direct.DirectLogoutState
import io.element.android.features.roomlist.impl.datasource.RoomListDataSource
import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.features.roomlist.impl.model.RoomSummaryDisplayType
import io.element.android.features.roomlist.impl.search.RoomListSearchState
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.roomlist.RoomList
import io.element.android.libraries.matrix.api.timeline.ReceiptType
import io.element.android.libraries.network.RetrofitService
import io.element.android.libraries.network.init.App
import io.element.android.libraries.preferences.api.store.AppPreferencesStore
import io.element.android.libraries.push.impl.notifications.DefaultNotificationDrawerManager
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import models.UserLastSeenInfo
import timber.log.Timber

/**
 * The chat list. Its arguments follow RoomListPresenter_Factory's order, less those of jobs not
 * built yet (filters, indicators, session preferences, analytics, notification permission,
 * device contacts, notification channels), and then the rooms' calls, which the room list's call
 * signals update. client and matrixClient are the same session's client.
 */
class RoomListPresenter(
    val client: MatrixClient,
    private val leaveRoomPresenter: Presenter<LeaveRoomState>,
    val roomListDataSource: RoomListDataSource,
    private val searchPresenter: Presenter<RoomListSearchState>,
    val networkService: RetrofitService,
    private val acceptDeclineInvitePresenter: Presenter<AcceptDeclineInviteState>,
    val notificationCleaner: DefaultNotificationDrawerManager,
    private val logoutPresenter: Presenter<DirectLogoutState>,
    val sharedPreference: SharedPreferences,
    val appPreferencesStore: AppPreferencesStore,
    val matrixClient: MatrixClient,
    val buildMeta: BuildMeta,
    val activeCallManager: DefaultActiveCallManager,
    val elementCallEntryPoint: DefaultElementCallEntryPoint,
    val jitsiCallEventStore: DefaultJitsiCallEventStore,
) : Presenter<RoomListState> {
    /**
     * Kept on the presenter rather than in composition, so both outlive recompositions.
     */
    var currentUpdateVisibleRangeJob: Job? = null
    val visibleRoomIdsFlow = MutableStateFlow<Set<RoomId>>(emptySet())

    /** Each room's favourite flag as this list last learnt it (ReduxStoreCollector's local map). */
    private val localFavourites = MutableStateFlow<Map<String, Boolean?>>(emptyMap())

    @Composable
    override fun present(): RoomListState {
        // Passed to the event handler and to AnnouncementRoomJoiner; coroutines started in it are
        // cancelled when the list leaves composition.
        val coroutineScope = rememberCoroutineScope()
        val leaveRoomState = leaveRoomPresenter.present()
        val searchState = searchPresenter.present()
        val acceptDeclineInviteState = acceptDeclineInvitePresenter.present()
        val directLogoutState = logoutPresenter.present()
        val matrixUser by client.userProfile.collectAsState()
        val loadingState by roomListDataSource.roomListService.allRooms.loadingState.collectAsState()
        val contextMenu = remember { mutableStateOf<RoomListState.ContextMenu>(RoomListState.ContextMenu.Hidden) }
        val hasUpdate = remember { mutableStateOf<App?>(null) }
        val hasSceneUpdate = remember { mutableStateOf(false) }
        val securityBannerDismissed = remember { mutableStateOf(false) }
        // Null until the preference flow emits its first value.
        val themeChoice by remember { appPreferencesStore.getThemeFlow() }.collectAsState(initial = null)
        val theme = remember { mutableStateOf(Theme.System) }
        // Written again from the stored choice on each recomposition, so a value put into this
        // state elsewhere lasts only until the next recomposition.
        theme.value = themeChoice.mapToTheme()
        val onlineStatusCache = remember { mutableStateOf(mapOf<String, Boolean>()) }
        // Read once, when first remembered; a missing key gives null, which the code below treats
        // as an empty set.
        val deletedAccountRooms = remember { mutableStateOf<Set<String>?>(sharedPreference.getStringSet("deleted_account_rooms", null)) }
        val favourites by localFavourites.collectAsState()
        val savedMessagesRoomId = remember { mutableStateOf<RoomId?>(null) }
        val isCreatingSavedMessages = remember { mutableStateOf(false) }
        val deletedDuplicates = remember { mutableStateOf(setOf<String>()) }

        // Unit keys: each effect starts once when the list enters composition and is cancelled
        // when it leaves.
        LaunchedEffect(Unit) {
            // True only when the stored dialog-scene value equals this build's version name.
            hasSceneUpdate.value = appPreferencesStore.getDialogSceneFlow().first() == buildMeta.versionName
            AnnouncementRoomJoiner(this@RoomListPresenter, coroutineScope, hasSceneUpdate, hasUpdate).run(this)
        }
        LaunchedEffect(Unit) {
            collectSavedMessagesRooms(this@RoomListPresenter, savedMessagesRoomId, isCreatingSavedMessages, this, deletedDuplicates)
        }
        LaunchedEffect(Unit) { DeletedAccountRoomsLoader(this@RoomListPresenter, deletedAccountRooms).load() }
        LaunchedEffect(Unit) { updateOnlineStatus(onlineStatusCache) }
        LaunchedEffect(Unit) { autoAcceptInvites() }

        // Restarts whenever the online-status map or the deleted-room set changes.
        // collectRoomSummaries gets copies, so its writes don't touch the remembered state. The
        // list starts empty until the first emission.
        val rooms by produceState(emptyList<RoomListRoomSummary>(), onlineStatusCache.value, deletedAccountRooms.value) {
            collectRoomSummaries(this, onlineStatusCache.value.toMutableMap(), deletedAccountRooms.value.orEmpty().toMutableSet())
        }
        // Filtering and sorting run again on each recomposition, over the latest rooms and
        // favourites.
        val roomSummaries = if (loadingState is RoomList.LoadingState.Loaded) {
            AsyncData.Success(roomListContent(rooms, favourites, deletedAccountRooms.value.orEmpty()))
        } else {
            AsyncData.Loading()
        }
        // RoomListPresenterStateLambda1/2, id 0: loading until the list has loaded; empty when it
        // loaded no room.
        val isLoading = loadingState == RoomList.LoadingState.NotLoaded || roomSummaries is AsyncData.Loading
        // numberOfRooms counts rooms before filtering, so a loaded list whose rooms are all
        // filtered out gives Rooms with no entries rather than Empty.
        val isEmpty = (loadingState as? RoomList.LoadingState.Loaded)?.numberOfRooms == 0
        val contentState = when {
            isLoading -> RoomListContentState.Skeleton(count = 16)
            isEmpty -> RoomListContentState.Empty
            else -> RoomListContentState.Rooms(roomSummaries.dataOrNull().orEmpty().toImmutableList())
        }
        // phone_number is read from preferences on each recomposition; appUpdate is passed only
        // while the offered update's shouldShowScene holds.
        return RoomListState(
            matrixUser = matrixUser,
            phoneNumber = sharedPreference.getString("phone_number", null),
            contentState = contentState,
            contextMenu = contextMenu.value,
            leaveRoomState = leaveRoomState,
            searchState = searchState,
            acceptDeclineInviteState = acceptDeclineInviteState,
            appUpdate = hasUpdate.value?.takeIf { it.shouldShowScene },
            theme = theme.value,
            directLogoutState = directLogoutState,
            eventSink = RoomListPresenterEventHandler(
                coroutineScope, searchState, this, contextMenu, leaveRoomState, acceptDeclineInviteState, hasUpdate,
                securityBannerDismissed, theme,
            ),
        )
    }

    /**
     * The list mapping of ReduxStoreCollector (classId 4): favourites from the local map, no
     * "Empty Room" and no DM whose first hero has no name, "(Deleted Account) " before the name of
     * a room whose peer's account is gone (and no avatar picture), special rooms first.
     */
    private fun roomListContent(
        roomSummaries: List<RoomListRoomSummary>,
        localRoomIds: Map<String, Boolean?>,
        deletedPeers: Set<String>,
    ): List<RoomListRoomSummary> = roomSummaries
        .map { it.copy(isFavourite = localRoomIds[it.roomId] ?: it.isFavourite) }
        .filter { it.name != null && !it.name.contains("Empty Room", ignoreCase = false) }
        .filter { it.isSpecialRoom() || !it.isDm || it.heroes.isEmpty().not() && it.heroes.firstOrNull()?.name != null }
        .map { summary ->
            if (deletedPeers.contains(summary.roomId) && summary.name != null) {
                // Example: a room "Team" whose id is in the set becomes "(Deleted Account) Team"
                // and loses its picture url.
                summary.copy(name = "(Deleted Account) ${summary.name}", avatarData = summary.avatarData.copy(url = null))
            } else {
                summary
            }
        }
        .sortedWith(RoomListPresenterRoomListContentStateComparator().then(RoomListPresenterRoomListContentStateComparator2()))

    /** Accepts each invite of the list once, as AutoAcceptInviteAction does it. */
    private suspend fun autoAcceptInvites() = coroutineScope {
        // Lives for the whole collection, so each invite id is tried only once, even if accepting
        // fails or the room shows up again; add returns false for a repeat, which filters it out.
        val attempted = mutableSetOf<String>()
        // Each emission is the whole room list. Each new invite gets its own child coroutine, so a
        // slow acceptance doesn't hold up the next emission, and coroutineScope stays suspended
        // while they run.
        roomListDataSource.allRooms.collect { rooms ->
            rooms.filter { it.displayType == RoomSummaryDisplayType.INVITE && attempted.add(it.roomId) }
                .forEach { launch { AutoAcceptInviteAction(this@RoomListPresenter, it).execute() } }
        }
    }

    /** A room's topic changed: what the list knows of the room is read again. */
    fun updateRoom(summary: RoomListRoomSummary, room: MatrixRoom) {
        // Adds or replaces this room's entry with the flag read from the room now; in the list
        // mapping this entry outranks the summary's own flag.
        localFavourites.update { it + (summary.roomId to room.info().isFavorite) }
    }

    fun showContextMenu(event: RoomListEvents.ShowContextMenu, contextMenu: MutableState<RoomListState.ContextMenu>) {
        val summary = event.roomListRoomSummary
        // The dialog reads these copies, so its favourite and read labels show the row as it was
        // at the long press.
        contextMenu.value = RoomListState.ContextMenu.Shown(
            roomId = summary.roomId,
            roomName = summary.name,
            isFavorite = summary.isFavourite,
            hasNewContent = summary.hasNewContent,
        )
    }

    suspend fun setRoomIsFavorite(roomId: String, isFavorite: Boolean) {
        // use closes the room after the call. When getRoom gives null the chain stops, with no
        // log. The local map changes only on success, so a failed request leaves the row's flag as
        // it was.
        client.getRoom(RoomId(roomId))?.use { it.setIsFavorite(isFavorite) }
            ?.onSuccess { localFavourites.update { it + (roomId to isFavorite) } }
            ?.onFailure { Timber.w(it, "Failed to set the favourite flag of $roomId") }
    }

    suspend fun markAsRead(roomId: String) {
        // Sends a read receipt; a failure is only logged, and no local state changes either way.
        client.getRoom(RoomId(roomId))?.use { it.markAsRead(ReceiptType.READ) }
            ?.onFailure { Timber.w(it, "Failed to mark $roomId as read") }
    }

    suspend fun markAsUnread(roomId: String) {
        // Sets the room's unread flag rather than removing a receipt; a failure is only logged.
        client.getRoom(RoomId(roomId))?.use { it.setUnreadFlag(true) }
            ?.onFailure { Timber.w(it, "Failed to mark $roomId as unread") }
    }

    /** Online: marked so, or seen within the last 5 seconds (an ISO time, with or without microseconds). */
    fun isUserOnline(userLastSeenInfo: UserLastSeenInfo): Boolean {
        // An explicit online flag wins over any timestamp.
        if (userLastSeenInfo.isOnline) return true
        val lastSeen = userLastSeenInfo.lastSeen
        // No timestamp, or an empty one, counts as offline.
        if (lastSeen.isNullOrEmpty()) return false
        return try {
            // A time with a fraction and a trailing Z must have exactly six fraction digits; any
            // other count makes parsing throw, and the user counts as offline. Other strings go to
            // Instant.parse as ISO instants.
            val lastSeenTime = if (lastSeen.contains(".") && lastSeen.endsWith("Z")) {
                LocalDateTime.parse(lastSeen, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")).atZone(ZoneOffset.UTC).toInstant()
            } else {
                Instant.parse(lastSeen)
            }
            // Whole seconds, cut down: seen 4.9 seconds ago gives 4 and counts as online, 5.2
            // seconds gives 5 and does not. A time in the future gives a negative value and also
            // counts as online.
            Duration.between(lastSeenTime, Instant.now()).seconds < 5
        } catch (e: Exception) {
            Timber.w(e, "Failed to check online status for timestamp: $lastSeen")
            false
        }
    }
}
