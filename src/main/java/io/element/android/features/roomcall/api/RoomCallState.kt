package io.element.android.features.roomcall.api

/** Whether a room has a call going on, and what the user may do about it. */
sealed interface RoomCallState {
    /** No call in the room; the user may start one if [canStartCall]. */
    data class StandBy(val canStartCall: Boolean) : RoomCallState

    /** A call goes on in the room; the user may join it if [canJoinCall]. */
    data class OnGoing(val canJoinCall: Boolean) : RoomCallState
}
