package io.element.android.features.roomcall.api

/** A room's call as the user may take part in it: no call can be had, or one can be started. */
sealed interface RoomCallState {
    data object Unavailable : RoomCallState

    data class StandBy(val canStartCall: Boolean) : RoomCallState
}
