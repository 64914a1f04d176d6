/*
 * Draws the two-factor password form and turns the outcome of its save and disable actions into
 * one line of feedback. The three fields and two buttons hand their input to handlers built from
 * the state, and the state returns saveAction and disableAction. Each time one of those changes,
 * an effect keyed on it runs a result-message helper that is given the local success and error
 * holders. Whichever holder is set is drawn under the buttons. The error line clears itself on tap
 * and tells the state to clear its error too.
 */
package io.element.android.features.preferences.impl.twofactor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.components.preferences.PreferenceTopBar
import io.element.android.libraries.designsystem.theme.components.Button
import io.element.android.libraries.designsystem.theme.components.Scaffold
import io.element.android.libraries.designsystem.theme.components.Text
import io.element.android.libraries.designsystem.theme.components.UnderlineTextField
import ir.lannoren.messenger.R

/**
 * The two-factor password: the password, its confirmation and its hint, then save (or disable),
 * with the result's message under the buttons; a click on an error message dismisses it. (This
 * file isn't TwoFactorSettingsView.kt: the Compose compiler would name its lambdas' class after
 * that file, as the first commit's ComposableSingletons$TwoFactorSettingsViewKt is named.)
 */
@Composable
fun TwoFactorSettingsView(
    state: TwoFactorSettingsState,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both holders are local to this screen and kept across recompositions; each is null until a
    // result arrives, and null draws no message line.
    val successMessage = remember { mutableStateOf<String?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // stringResource is composable, so the texts are read here during composition and passed into
    // the effects below, whose coroutines can't call it.
    val saveOk = stringResource(R.string.screen_2fa_save_success)
    val disableOk = stringResource(R.string.screen_2fa_disable_success)
    val saveError = stringResource(R.string.screen_2fa_save_error)
    LaunchedEffect(state.saveAction) { SaveResultMessages(state, saveOk, saveError, successMessage, errorMessage).update() }
    // A disable failure is given the same saveError text as a save failure.
    LaunchedEffect(state.disableAction) { DisableResultMessages(state, disableOk, saveError, successMessage, errorMessage).update() }
    val focusManager = LocalFocusManager.current
    Scaffold(
        modifier = modifier,
        topBar = { PreferenceTopBar(title = `ComposableSingletons$TwoFactorSettingsViewKt`.lambda_1, onBackClick = onBackPressed) },
    ) { padding ->
        Column(
            Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Card(Modifier.fillMaxWidth(), content = `ComposableSingletons$TwoFactorSettingsViewKt`.lambda_2)
            val password = PasswordVisualTransformation()
            // The three fields' handlers differ only in the index passed, 0, 1 or 2. The password
            // and its confirmation share one masking transformation, while the hint below is shown
            // plainly.
            UnderlineTextField(state.password, TwoFactorSettingsFieldLambda(state, 0), Modifier.fillMaxWidth(), stringResource(R.string.screen_2fa_password), singleLine = true, visualTransformation = password)
            UnderlineTextField(state.confirmPassword, TwoFactorSettingsFieldLambda(state, 1), Modifier.fillMaxWidth(), stringResource(R.string.screen_2fa_confirm_password), singleLine = true, visualTransformation = password)
            UnderlineTextField(state.hint, TwoFactorSettingsFieldLambda(state, 2), Modifier.fillMaxWidth(), stringResource(R.string.screen_2fa_hint), singleLine = true)
            // The save button shows progress while saveAction is loading. It and the disable
            // button below differ only in the index, 0 or 1, given to TwoFactorSettingsViewLambda
            // along with the focus manager.
            Button(
                text = stringResource(R.string.screen_2fa_save),
                onClick = TwoFactorSettingsViewLambda(focusManager, state, 0),
                modifier = Modifier.fillMaxWidth(),
                showProgress = state.saveAction.isLoading(),
            )
            OutlinedButton(onClick = TwoFactorSettingsViewLambda(focusManager, state, 1), modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.screen_2fa_disable))
            }
            successMessage.value?.let { Text(it, color = ElementTheme.colors.textPrimary) }
            errorMessage.value?.let {
                Text(
                    it,
                    color = ElementTheme.colors.textCriticalPrimary,
                    modifier = Modifier.clickable {
                        // Clearing the local holder hides the line at once, before the state
                        // answers the ClearError event.
                        errorMessage.value = null
                        state.eventSink(TwoFactorSettingsEvents.ClearError)
                    },
                )
            }
        }
    }
}
