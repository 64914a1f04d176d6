/*
 * Draws the account deletion screen from AccountDeactivationState and sends each user action to
 * its eventSink. Deletion takes two steps: the button sends DeleteAccount, and only the
 * confirmation dialog's confirm sends ConfirmDeleteAccount. deactivateAction drives the
 * confirmation dialog, and deleteAccountAction drives the progress and error dialogs.
 */
package io.element.android.features.logout.impl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.components.preferences.PreferenceTopBar
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.designsystem.components.dialogs.ErrorDialog
import io.element.android.libraries.designsystem.theme.components.Scaffold
import ir.lannoren.messenger.R

/**
 * Deleting the account: what it does, and its button, which asks first. Once the panel has deleted
 * the account, the session is logged out and the root flow shows the login screen.
 */
@Composable
fun AccountDeactivationView(
    state: AccountDeactivationState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The page stays drawn under each dialog, since the dialogs follow the Scaffold in
    // composition.
    Scaffold(
        modifier = modifier,
        topBar = { PreferenceTopBar(title = { Text(stringResource(R.string.screen_deactivate_account_title)) }, onBackClick = onBackClick) },
    ) { padding ->
        Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.screen_deactivate_account_description), color = ElementTheme.colors.textPrimary)
            // Disabled while the deletion runs, so no new confirmation can be asked for during it.
            androidx.compose.material3.Button(
                onClick = { state.eventSink(AccountDeactivationEvents.DeleteAccount) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.deleteAccountAction.isLoading(),
                colors = ButtonDefaults.buttonColors(containerColor = ElementTheme.colors.bgCriticalPrimary, contentColor = Color.White),
            ) {
                Text(stringResource(R.string.screen_deactivate_account_action))
            }
        }
    }
    // Shown while deactivateAction is Confirming. Dismissing it in any way sends CloseDialogs,
    // which also resets the form state.
    if (state.deactivateAction.isConfirming()) {
        AlertDialog(
            onDismissRequest = { state.eventSink(AccountDeactivationEvents.CloseDialogs) },
            title = { Text(stringResource(R.string.screen_deactivate_account_title)) },
            text = { Text(stringResource(R.string.screen_deactivate_account_confirmation)) },
            confirmButton = {
                TextButton(onClick = { state.eventSink(AccountDeactivationEvents.ConfirmDeleteAccount) }) {
                    // Shown in the critical text colour, matching the button's critical
                    // background.
                    Text(stringResource(R.string.screen_deactivate_account_confirm), color = ElementTheme.colors.textCriticalPrimary)
                }
            },
            dismissButton = { TextButton(onClick = { state.eventSink(AccountDeactivationEvents.CloseDialogs) }) { Text(stringResource(R.string.action_cancel)) } },
        )
    }
    // A Failure shows its error's message, or empty text if it has none. Closing it sends
    // CloseDialogs, which sets the action back to Uninitialized. Every state other than Loading
    // and Failure draws nothing here.
    when (val action = state.deleteAccountAction) {
        // An empty onDismissRequest and no buttons keep the progress dialog up until
        // deleteAccountAction leaves Loading.
        AsyncAction.Loading -> AlertDialog(onDismissRequest = {}, confirmButton = {}, text = { CircularProgressIndicator() })
        is AsyncAction.Failure -> ErrorDialog(
            content = action.error.message.orEmpty(),
            onSubmit = { state.eventSink(AccountDeactivationEvents.CloseDialogs) },
        )
        else -> Unit
    }
}
