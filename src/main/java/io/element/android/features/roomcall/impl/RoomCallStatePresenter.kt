package io.element.android.features.roomcall.impl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import io.element.android.features.call.impl.utils.DefaultJitsiCallEventStore
import io.element.android.features.roomcall.api.RoomCallState
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.matrix.api.room.MatrixRoom

/**
 * A room's call state: ongoing while the rooms' call signals (the event store) tell of a live call
 * in it, else on stand-by; the room's permission check tells whether the user may take part.
 * Its arguments follow RoomCallStatePresenter_Factory's, less the current-call service, which no
 * job here reads.
 */
class RoomCallStatePresenter(
    private val room: MatrixRoom,
    private val jitsiCallEventStore: DefaultJitsiCallEventStore,
) : Presenter<RoomCallState> {
    @Composable
    override fun present(): RoomCallState {
        val activeCalls by jitsiCallEventStore.activeCalls.collectAsState()
        val canJoinCall by produceState(false) {
            value = room.canUserJoinCall(room.sessionId).getOrDefault(false)
        }
        return if (room.roomId in activeCalls) RoomCallState.OnGoing(canJoinCall) else RoomCallState.StandBy(canJoinCall)
    }
}
