/*
 * Maps the OTP request status onto the screen's shared state: loading flag, error text,
 * login-versus-registration flag, user name and current page. Success advances to the OTP page,
 * failure reports an error only while the phone number page is shown.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.element.android.libraries.architecture.AsyncData

class OtpRequestEffect(
    val state: LoginPasswordState,
    val errorText: MutableState<String>,
    val isLoginFlow: MutableState<Boolean>,
    val userName: MutableState<String>,
    val errorSendingOtpText: String,
    val pleaseTryAgainText: String,
    val keyboardController: SoftwareKeyboardController?,
    val isLoading: MutableState<Boolean>,
    val currentPage: MutableState<LoginOtpState>,
) {
    operator fun invoke() {
        val otpRequestAction = state.otpRequestAction
        when (otpRequestAction) {
            is AsyncData.Success -> {
                isLoading.value = false
                errorText.value = ""
                // The server reports "login" for an existing account, anything else means registration
                val flowState = otpRequestAction.data?.state
                // With the trimmed comparison, " login " gives true, while "register" or a null
                // state gives false.
                isLoginFlow.value = flowState != null && flowState.trim() == "login"
                // A null payload leaves an empty user name.
                userName.value = otpRequestAction.data?.username ?: ""
                currentPage.value = LoginOtpState.OtpReceivedPage
            }
            is AsyncData.Failure -> {
                isLoading.value = false
                if (currentPage.value == LoginOtpState.PhoneNumberPage) {
                    val message = otpRequestAction.error.message
                    // The format text takes the error message, or the retry text when the message
                    // is null.
                    errorText.value = String.format(errorSendingOtpText, message ?: pleaseTryAgainText)
                }
                keyboardController?.hide()
            }
            is AsyncData.Loading -> {
                isLoading.value = true
                errorText.value = ""
            }
            else -> {
                // Any other status only clears the loading flag.
                isLoading.value = false
            }
        }
    }
}
