/*
 * Reacts to each new value of state.verifyOtpAction and maps its AsyncData phase onto the shared
 * isLoading and errorText holders. Success clears focus and sends Submit through the event sink.
 * Failure shows the error only while the OTP page is displayed and hides the keyboard. Loading
 * clears the error and turns loading on.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import io.element.android.libraries.architecture.AsyncData

@Composable
internal fun LoginPasswordViewVerifyOtpEffect(
    state : LoginPasswordState,
    errorText: MutableState<String>,
    errorVerifyingOtpText: String,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    isLoading: MutableState<Boolean>,
    currentPage: MutableState<LoginOtpState>
) {
    LaunchedEffect(state.verifyOtpAction) {
        when (val verifyOtpState = state.verifyOtpAction) {
            is AsyncData.Success -> {
                errorText.value = ""
                focusManager.clearFocus()
                state.eventSink(LoginPasswordEvents.Submit)
                // Unlike the login branch of the check-OTP effect, this turns loading off right
                // after Submit is sent.
                isLoading.value = false
            }

            is AsyncData.Failure -> {
                isLoading.value = false
                // Show error if on OTP page
                if (currentPage.value == LoginOtpState.OtpReceivedPage) {
                    val error = verifyOtpState.error
                    // If the exception has no message, the errorVerifyingOtpText passed in is
                    // shown instead.
                    errorText.value = error.message ?: errorVerifyingOtpText
                }
                keyboardController?.hide()
            }
            is AsyncData.Loading -> {
                // Keep UI in loading state
                errorText.value = ""
                isLoading.value = true
            }
            else -> {
                // Handle Uninitialized state - show normal UI
                isLoading.value = false
            }
        }
    }
}
