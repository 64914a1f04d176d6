/*
 * Draws the leave-room dialogs from LeaveRoomState, each on its own condition, and sends the
 * user's choices back as events.
 */
package io.element.android.features.leaveroom.impl

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.element.android.features.leaveroom.api.LeaveRoomEvent
import io.element.android.features.leaveroom.api.LeaveRoomState
import io.element.android.libraries.designsystem.components.dialogs.ErrorDialog
import ir.lannoren.messenger.R

/** The dialogs of leaving a room: the confirmation, the progress and the error. */
@Composable
fun LeaveRoomView(state: LeaveRoomState) {
    val confirmation = state.confirmation
    // The smart cast to Shown gives the room id and whether it is a direct chat, which picks the
    // dialog text.
    if (confirmation is LeaveRoomState.Confirmation.Shown) {
        AlertDialog(
            onDismissRequest = { state.eventSink(LeaveRoomEvent.HideConfirmation) },
            title = { Text(stringResource(R.string.leave_room_title)) },
            text = { Text(stringResource(if (confirmation.isDm) R.string.leave_room_dm_content else R.string.leave_room_content)) },
            confirmButton = {
                TextButton(onClick = { state.eventSink(LeaveRoomEvent.LeaveRoom(confirmation.roomId)) }) {
                    // Confirming sends LeaveRoom, which hides this dialog and shows progress.
                    Text(stringResource(R.string.action_leave))
                }
            },
            dismissButton = {
                TextButton(onClick = { state.eventSink(LeaveRoomEvent.HideConfirmation) }) { Text(stringResource(R.string.action_cancel)) }
            },
        )
    }
    // The progress dialog ignores dismiss requests and has an empty confirm button, so it stays
    // until the presenter hides it.
    if (state.progress == LeaveRoomState.Progress.Shown) {
        AlertDialog(onDismissRequest = {}, confirmButton = {}, text = { CircularProgressIndicator() })
    }
    if (state.error == LeaveRoomState.Error.Shown) {
        // Acknowledging the error sends HideError, which resets only the error state.
        ErrorDialog(content = stringResource(R.string.leave_room_error), onSubmit = { state.eventSink(LeaveRoomEvent.HideError) })
    }
}
