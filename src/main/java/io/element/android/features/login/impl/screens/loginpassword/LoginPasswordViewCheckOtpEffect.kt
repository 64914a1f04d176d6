/*
 * Reacts to each new value of state.checkOtpAction and turns its AsyncData phase into updates to
 * the shared isLoading, errorText and currentPage holders. On success, isLoginFlow picks the
 * branch: the login path sends Submit through the event sink, and otherwise the UI moves to the
 * create-account page. A failure writes an error message only while the OTP page is showing, and
 * it always hides the keyboard.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import io.element.android.libraries.architecture.AsyncData

@Composable
internal fun LoginPasswordViewCheckOtpEffect(
    state: LoginPasswordState,
    errorText: MutableState<String>,
    isLoginFlow: MutableState<Boolean>,
    errorVerifyingOtpText: String,
    keyboardController: SoftwareKeyboardController?,
    isLoading: MutableState<Boolean>,
    focusManager: FocusManager,
    currentPage : MutableState<LoginOtpState>
) {
    // Effect to handle check Otp state
    LaunchedEffect(state.checkOtpAction) {
        // LaunchedEffect restarts whenever checkOtpAction changes, so each new state is handled
        // once.
        when (val checkOtpState = state.checkOtpAction) {
            is AsyncData.Success -> {
                errorText.value = ""

                // isLoading is set to true before Submit is sent, so the button stays in its
                // loading state after the check succeeds.
                if (isLoginFlow.value) {
                    // Proceed to login flow
                    isLoading.value = true
                    focusManager.clearFocus()
                    state.eventSink(LoginPasswordEvents.Submit)
                } else {
                    // Proceed to the create account page
                    isLoading.value = false
                    currentPage.value = LoginOtpState.CreateAccountPage
                }
            }

            is AsyncData.Failure -> {
                isLoading.value = false
                // Show error if on OTP page
                if (currentPage.value == LoginOtpState.OtpReceivedPage) {
                    val error = checkOtpState.error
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
