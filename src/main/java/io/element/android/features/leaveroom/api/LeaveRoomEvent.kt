package io.element.android.features.leaveroom.api

sealed interface LeaveRoomEvent {
    /** Asks before leaving [roomId]; without confirmation the room is left at once. */
    data class ShowConfirmation(val roomId: String, val withConfirmation: Boolean) : LeaveRoomEvent
    data object HideConfirmation : LeaveRoomEvent
    data class LeaveRoom(val roomId: String) : LeaveRoomEvent
    data object HideError : LeaveRoomEvent
}
