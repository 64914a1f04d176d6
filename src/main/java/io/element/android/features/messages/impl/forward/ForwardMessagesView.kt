/*
 * Shows the forward's state over the room select. While it runs, a progress dialog is shown. A
 * failure shows an alert, and its OK button or a dismissal sends ClearError. A success calls
 * onForwardSuccess once for that result.
 */
package io.element.android.features.messages.impl.forward

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.matrix.api.core.RoomId
import ir.lannoren.messenger.R

/** Over the room select: a progress while the message goes, its error if it failed; [onForwardSuccess] once it went. */
@Composable
fun ForwardMessagesView(state: ForwardMessagesState, onForwardSuccess: (List<RoomId>) -> Unit) {
    // Uninitialized draws nothing. The Success branch runs its callback in an effect keyed on the
    // action, so recompositions don't repeat it.
    when (val action = state.forwardAction) {
        // The empty dismiss handler means neither back nor an outside tap can close the progress
        // while the forward runs.
        AsyncAction.Loading -> Dialog(onDismissRequest = {}) { CircularProgressIndicator() }
        is AsyncAction.Failure -> AlertDialog(
            onDismissRequest = { state.eventSink(ForwardMessagesEvents.ClearError) },
            confirmButton = { TextButton(onClick = { state.eventSink(ForwardMessagesEvents.ClearError) }) { Text(stringResource(R.string.action_ok)) } },
            text = { Text(stringResource(R.string.error_unknown)) },
        )
        is AsyncAction.Success -> LaunchedEffect(action) { onForwardSuccess(action.data) }
        else -> Unit
    }
}
