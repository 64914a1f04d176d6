/*
 * Maps the current result of the OTP check request onto the screen's shared UI state: the error
 * text, the loading flag and which page is shown. It is meant to be called again whenever
 * state.checkOtpAction changes, and every branch sets isLoading, so the latest call decides the
 * spinner. A success leads to the two-factor page, to submitting the login, or to the account
 * creation page.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import io.element.android.libraries.architecture.AsyncData

internal fun handleCheckOtpAction(
    state: LoginPasswordState,
    errorText: MutableState<String>,
    isLoginFlow: MutableState<Boolean>,
    errorVerifyingOtpText: String,
    keyboardController: SoftwareKeyboardController?,
    isLoading: MutableState<Boolean>,
    currentPage: MutableState<LoginOtpState>,
    focusManager: FocusManager
) {
    when (val action = state.checkOtpAction) {
        is AsyncData.Success -> {
            errorText.value = ""
            val response = action.data
            // The password check comes first, so an account with a password set goes to the
            // two-factor page even during the login flow.
            if (response.isPasswordSet()) {
                isLoading.value = false
                currentPage.value = LoginOtpState.TwoFactorAuthPage
            } else if (isLoginFlow.value) {
                // Jika ini alur login, lanjutkan proses login
                isLoading.value = true
                focusManager.clearFocus(force = true)
                // Loading stays true because Submit carries the work on; focus is cleared first so
                // no text field keeps focus during the login.
                state.eventSink(LoginPasswordEvents.Submit)
            } else {
                isLoading.value = false
                currentPage.value = LoginOtpState.CreateAccountPage
            }
        }
        is AsyncData.Failure -> {
            isLoading.value = false
            // The error text is shown only on the OTP entry page; on other pages a failure just
            // stops loading and hides the keyboard.
            if (currentPage.value == LoginOtpState.OtpReceivedPage) {
                errorText.value = action.error.message ?: errorVerifyingOtpText
            }
            keyboardController?.hide()
        }
        is AsyncData.Loading -> {
            errorText.value = ""
            isLoading.value = true
        }
        else -> {
            // Any state not matched above clears the loading flag.
            isLoading.value = false
        }
    }
}
