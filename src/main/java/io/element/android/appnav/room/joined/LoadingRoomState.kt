/*
 * Models opening a room as Loading, Loaded with the room, or Error, and builds a state flow that
 * moves from Loading to one of the other two.
 */
package io.element.android.appnav.room.joined

import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.room.MatrixRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/** Where opening a joined room stands. */
sealed interface LoadingRoomState {
    data object Loading : LoadingRoomState

    data class Loaded(val room: MatrixRoom) : LoadingRoomState

    data object Error : LoadingRoomState
}

/** Gets a room from the client, as a state to show. */
class LoadingRoomStateFlowFactory(private val matrixClient: MatrixClient) {
    /**
     * Eagerly shared in the given scope, so the single getRoom call runs at once; the value starts
     * at Loading and then holds one result, with a null room becoming Error.
     */
    fun create(scope: CoroutineScope, roomId: RoomId): StateFlow<LoadingRoomState> = flow {
        emit(matrixClient.getRoom(roomId)?.let { LoadingRoomState.Loaded(it) } ?: LoadingRoomState.Error)
    }.stateIn(scope, SharingStarted.Eagerly, LoadingRoomState.Loading)
}
