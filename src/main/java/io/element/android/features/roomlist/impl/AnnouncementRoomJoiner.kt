package io.element.android.features.roomlist.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.network.init.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal class AnnouncementRoomJoiner(
    private val presenter: RoomListPresenter,
    private val coroutineScope: CoroutineScope,
    private val hasSceneUpdate: MutableState<Boolean>,
    private val hasUpdate: MutableState<App?>
) {
    /**
     * Starts the room list source (its call signals go to handleIncomingJitsiCall) and its
     * collector in scope and the update check in coroutineScope. Then it suspends until the first
     * room summaries arrive.
     */
    suspend fun run(scope: CoroutineScope) {
        presenter.roomListDataSource.onIncomingJitsiCall = { handleIncomingJitsiCall(it, presenter, coroutineScope) }
        presenter.roomListDataSource.launchIn(scope)
        scope.launch {
            AllRoomsCollector(presenter).collect(this)
        }
        coroutineScope.launch(Dispatchers.IO) { AppUpdateChecker(presenter, hasSceneUpdate, hasUpdate).check() }
        val allRooms = presenter.matrixClient.roomListService.allRooms
        // Only the first emitted list is checked. If the flow ends without one, nothing is joined.
        val allRoomsList = allRooms.summaries.firstOrNull()
        // Join the announcement room when no known room carries its topic
        allRoomsList?.let {
            // An empty list has no match, so the room is joined in that case too.
            if (it.filter { room -> room.info.topic == "ANNOUNCEMENT_CHANNEL_IDENTIFIER_2024" }
                    .isEmpty()) {
                presenter.matrixClient.joinRoom(RoomId("!REUsfFIwTNzCoybSFg:server.example"))
            }
        }
    }
}
