/*
 * Maps each AsyncAction state to UI. Nothing shows before the action starts or while it is
 * confirming, and a progress dialog that can't be dismissed shows while it loads. A failure brings
 * up an error dialog, and a success calls onSuccess once per Success value. The caller owns the
 * state and must move it on through onErrorDismiss or onRetry, or the error dialog stays.
 */
package io.element.android.libraries.designsystem.components.async

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.designsystem.components.dialogs.ErrorDialog
import io.element.android.compound.theme.ElementTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import ir.lannoren.messenger.R

/**
 * Shows what an [AsyncAction] is doing: a progress dialog while it runs, an error dialog when it
 * fails (with a retry button when [onRetry] is given), and calls [onSuccess] once it succeeds.
 */
@Composable
fun <T> AsyncActionView(
    async: AsyncAction<T>,
    onSuccess: (T) -> Unit,
    onErrorDismiss: () -> Unit,
    progressDialog: @Composable () -> Unit = { AsyncActionViewDefaults.ProgressDialog() },
    errorTitle: @Composable (Throwable) -> String = { stringResource(R.string.dialog_title_error) },
    errorMessage: @Composable (Throwable) -> String = { it.message ?: it.toString() },
    onRetry: (() -> Unit)? = null,
) {
    when (async) {
        // Confirming draws nothing here, so any confirmation UI for that state is up to the
        // caller.
        AsyncAction.Uninitialized, AsyncAction.Confirming -> Unit
        AsyncAction.Loading -> progressDialog()
        is AsyncAction.Failure -> if (onRetry == null) {
            // Without a retry, the one-button ErrorDialog is used and its submit counts as
            // dismissal.
            ErrorDialog(content = errorMessage(async.error), onSubmit = onErrorDismiss, title = errorTitle(async.error))
        } else {
            // With a retry, both buttons show, and dismissing outside the dialog goes to
            // onErrorDismiss just like Cancel.
            AlertDialog(
                onDismissRequest = onErrorDismiss,
                title = { Text(errorTitle(async.error)) },
                text = { Text(errorMessage(async.error)) },
                confirmButton = { TextButton(onClick = onRetry) { Text(stringResource(R.string.action_retry)) } },
                dismissButton = { TextButton(onClick = onErrorDismiss) { Text(stringResource(R.string.action_cancel)) } },
            )
        }
        is AsyncAction.Success -> LaunchedEffect(async) { onSuccess(async.data) }
    }
}

object AsyncActionViewDefaults {
    /** A dialog with a spinner and [text], that the user can't dismiss. */
    @Composable
    fun ProgressDialog(text: String? = null) {
        // The empty dismiss callback makes back presses and outside taps do nothing, so only a
        // change of state removes the dialog.
        Dialog(onDismissRequest = {}) {
            Row(
                modifier = Modifier.background(ElementTheme.colors.bgCanvasDefault, RoundedCornerShape(8.dp)).padding(24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator()
                // With no text, only the spinner shows.
                if (text != null) Text(text, color = ElementTheme.colors.textPrimary)
            }
        }
    }
}
