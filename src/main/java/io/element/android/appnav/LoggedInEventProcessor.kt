package io.element.android.appnav

import io.element.android.libraries.designsystem.utils.snackbar.SnackbarDispatcher
import io.element.android.libraries.matrix.api.room.RoomMembershipObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Tells the user of their own membership changes made in this session (leaving a room, say). */
class LoggedInEventProcessor(
    private val snackbarDispatcher: SnackbarDispatcher,
    private val roomMembershipObserver: RoomMembershipObserver,
) {
    fun observeEvents(coroutineScope: CoroutineScope) {
        roomMembershipObserver.updates
            .filter { !it.isUserInRoom }
            .onEach { LoggedInEventProcessorObserveEvents2(snackbarDispatcher)(it) }
            .launchIn(coroutineScope)
    }
}
