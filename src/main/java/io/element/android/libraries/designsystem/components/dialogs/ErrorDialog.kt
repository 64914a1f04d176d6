/*
 * Shows an error message in a Material alert dialog whose one button and whose dismissal both end
 * in the same callback.
 */
package io.element.android.libraries.designsystem.components.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ir.lannoren.messenger.R

/** Tells the user what went wrong; [onSubmit] runs when the user dismisses it. */
@Composable
fun ErrorDialog(
    content: String,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = stringResource(R.string.dialog_title_error),
    submitText: String = stringResource(R.string.action_ok),
) {
    // onSubmit serves both dismissal and the button, so back, an outside tap and OK take one path;
    // a null title leaves the title slot out rather than showing empty text.
    AlertDialog(
        onDismissRequest = onSubmit,
        modifier = modifier,
        title = title?.let { { Text(it) } },
        text = { Text(content) },
        confirmButton = { TextButton(onClick = onSubmit) { Text(submitText) } },
    )
}
