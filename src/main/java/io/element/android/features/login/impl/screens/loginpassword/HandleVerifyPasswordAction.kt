/*
 * Maps the two-factor password verification result onto the screen state. A success clears the
 * error and submits the login; a failure stops loading and hides the keyboard.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import io.element.android.libraries.architecture.AsyncData

internal fun handleVerifyPasswordAction(
    state: LoginPasswordState,
    errorText: MutableState<String>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    isLoading: MutableState<Boolean>,
    currentPage: MutableState<LoginOtpState>
) {
    when (val action = state.verifyPasswordAction) {
        is AsyncData.Success -> {
            errorText.value = ""
            // Focus is cleared before Submit so no text field keeps focus while the login runs,
            // and loading is turned off right after.
            focusManager.clearFocus(force = true)
            state.eventSink(LoginPasswordEvents.Submit)
            isLoading.value = false
        }
        is AsyncData.Failure -> {
            isLoading.value = false
            // The error is shown only on the two-factor page.
            if (currentPage.value == LoginOtpState.TwoFactorAuthPage) {
                // If the exception has no message, a fixed fallback message string is shown
                // instead.
                errorText.value = action.error.message ?: "رمز عبور دو مرحله\u200cای اشتباه است"
            }
            keyboardController?.hide()
        }
        is AsyncData.Loading -> {
            errorText.value = ""
            isLoading.value = true
        }
        else -> {
            isLoading.value = false
        }
    }
}
