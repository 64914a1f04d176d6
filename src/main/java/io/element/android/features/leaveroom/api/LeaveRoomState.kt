package io.element.android.features.leaveroom.api

/** Leaving a room: the confirmation asked, the leave under way, and what went wrong. */
data class LeaveRoomState(
    val confirmation: Confirmation,
    val progress: Progress,
    val error: Error,
    val eventSink: (LeaveRoomEvent) -> Unit,
) {
    sealed interface Confirmation {
        data object Hidden : Confirmation
        data class Shown(val roomId: String, val isDm: Boolean) : Confirmation
    }

    sealed interface Progress {
        data object Hidden : Progress
        data object Shown : Progress
    }

    sealed interface Error {
        data object Hidden : Error
        data object Shown : Error
    }
}
