/*
 * Picks one AlertDialog for each logout AsyncAction: a confirmation, a progress spinner the user
 * can't close, or an error offering a forced logout. Every other state draws nothing.
 */
package io.element.android.features.logout.impl.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.element.android.libraries.architecture.AsyncAction
import ir.lannoren.messenger.R

/**
 * The logout's dialogs: the confirmation, the progress, and on failure the error with a way to
 * log out anyway.
 */
@Composable
fun LogoutActionDialog(
    state: AsyncAction<Unit>,
    onConfirmClick: () -> Unit,
    onForceLogoutClick: () -> Unit,
    onDismissDialog: () -> Unit,
) {
    // Uninitialized and Success fall to else and show no dialog. On Failure the error's message is
    // shown, or the generic failure text when it has none.
    when (state) {
        // Tapping outside and Cancel both call onDismissDialog; only the submit button starts the
        // logout.
        AsyncAction.Confirming -> AlertDialog(
            onDismissRequest = onDismissDialog,
            title = { Text(stringResource(R.string.screen_signout_confirmation_dialog_title)) },
            text = { Text(stringResource(R.string.screen_signout_confirmation_dialog_content)) },
            confirmButton = { TextButton(onClick = onConfirmClick) { Text(stringResource(R.string.screen_signout_confirmation_dialog_submit)) } },
            dismissButton = { TextButton(onClick = onDismissDialog) { Text(stringResource(R.string.action_cancel)) } },
        )
        // An empty onDismissRequest and an empty button leave only the spinner, so the user can't
        // close it while the logout runs.
        AsyncAction.Loading -> AlertDialog(
            onDismissRequest = {},
            confirmButton = {},
            text = { CircularProgressIndicator() },
        )
        is AsyncAction.Failure -> AlertDialog(
            onDismissRequest = onDismissDialog,
            title = { Text(stringResource(R.string.dialog_title_error)) },
            text = { Text(state.error.message ?: stringResource(R.string.screen_signout_failed)) },
            confirmButton = { TextButton(onClick = onForceLogoutClick) { Text(stringResource(R.string.screen_signout_anyway)) } },
            dismissButton = { TextButton(onClick = onDismissDialog) { Text(stringResource(R.string.action_cancel)) } },
        )
        else -> Unit
    }
}
