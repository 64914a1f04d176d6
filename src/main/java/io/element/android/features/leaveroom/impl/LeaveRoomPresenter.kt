/*
 * Drives leaving a room through three separate pieces of state: confirmation, progress and error.
 * ShowConfirmation either looks the room up to learn whether it is a direct chat and then shows
 * the confirmation, or leaves straight away. LeaveRoom leaves after the user confirms. Leaving
 * hides the confirmation and shows progress until the client answers, then shows the error only on
 * failure; each Hide event resets only its own piece.
 */
package io.element.android.features.leaveroom.impl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import io.element.android.features.leaveroom.api.LeaveRoomEvent
import io.element.android.features.leaveroom.api.LeaveRoomState
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.RoomId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Leaves a room, after the user confirms when asked to. */
class LeaveRoomPresenter(
    private val client: MatrixClient,
) : Presenter<LeaveRoomState> {
    @Composable
    override fun present(): LeaveRoomState {
        // Launched work is cancelled when the presenter leaves the composition.
        val scope = rememberCoroutineScope()
        val confirmation = remember { mutableStateOf<LeaveRoomState.Confirmation>(LeaveRoomState.Confirmation.Hidden) }
        val progress = remember { mutableStateOf<LeaveRoomState.Progress>(LeaveRoomState.Progress.Hidden) }
        val error = remember { mutableStateOf<LeaveRoomState.Error>(LeaveRoomState.Error.Hidden) }
        return LeaveRoomState(
            confirmation = confirmation.value,
            progress = progress.value,
            error = error.value,
        ) { event ->
            when (event) {
                is LeaveRoomEvent.ShowConfirmation -> if (event.withConfirmation) {
                    // use closes the room handle after its info is read. A room the client doesn't
                    // return counts as not direct, so the generic text is shown.
                    scope.launch {
                        val isDm = client.getRoom(RoomId(event.roomId))?.use { it.info().isDirect } ?: false
                        confirmation.value = LeaveRoomState.Confirmation.Shown(event.roomId, isDm)
                    }
                } else {
                    // Without confirmation the room is left right away and no confirmation dialog
                    // appears.
                    scope.leave(event.roomId, confirmation, progress, error)
                }
                LeaveRoomEvent.HideConfirmation -> confirmation.value = LeaveRoomState.Confirmation.Hidden
                is LeaveRoomEvent.LeaveRoom -> scope.leave(event.roomId, confirmation, progress, error)
                LeaveRoomEvent.HideError -> error.value = LeaveRoomState.Error.Hidden
            }
        }
    }

    /**
     * Returns the launched Job, which the callers ignore.
     */
    private fun CoroutineScope.leave(
        roomId: String,
        confirmation: MutableState<LeaveRoomState.Confirmation>,
        progress: MutableState<LeaveRoomState.Progress>,
        error: MutableState<LeaveRoomState.Error>,
    ) = launch {
        // The confirmation is hidden before progress shows, so the two dialogs don't stack.
        confirmation.value = LeaveRoomState.Confirmation.Hidden
        progress.value = LeaveRoomState.Progress.Shown
        // A missing room becomes a failure naming the room id, so it ends in the error dialog just
        // like a failed leave.
        val result = client.getRoom(RoomId(roomId))?.use { it.leave(false) }
            ?: Result.failure(IllegalStateException("No room $roomId"))
        // Progress is hidden whatever the result. A success leaves error untouched, so an earlier
        // error stays until HideError.
        progress.value = LeaveRoomState.Progress.Hidden
        if (result.isFailure) error.value = LeaveRoomState.Error.Shown
    }
}
