package io.element.android.libraries.matrix.api.room

import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.timeline.item.event.MembershipChange
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Tells of the session user's own membership changes (leaving a room, say) as they are made. */
class RoomMembershipObserver {
    data class RoomMembershipUpdate(
        val roomId: RoomId,
        val isUserInRoom: Boolean,
        val change: MembershipChange,
    )

    private val _updates = MutableSharedFlow<RoomMembershipUpdate>(extraBufferCapacity = 10)
    val updates: SharedFlow<RoomMembershipUpdate> = _updates

    suspend fun notifyUserLeftRoom(roomId: RoomId) {
        _updates.emit(RoomMembershipUpdate(roomId, isUserInRoom = false, change = MembershipChange.LEFT))
    }
}
