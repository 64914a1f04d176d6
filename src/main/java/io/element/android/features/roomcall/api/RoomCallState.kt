package io.element.android.features.roomcall.api

/** The room's call as its menus show it. */
sealed interface RoomCallState {
    /** No call is going on; the user may start one, or not. */
    data class StandBy(val canStartCall: Boolean) : RoomCallState
}
