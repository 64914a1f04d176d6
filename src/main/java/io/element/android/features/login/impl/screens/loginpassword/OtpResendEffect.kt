package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

class OtpResendEffect(
    val isOnOtpPage: Boolean,
    val keyboardController: SoftwareKeyboardController?,
    val showResendOption: MutableState<Boolean>,
    val otpValue: MutableState<String>,
) {
    suspend operator fun invoke() {
        if (isOnOtpPage) {
            keyboardController?.hide()
            // Hide the resend option for two minutes, then clear the code and offer resending
            showResendOption.value = false
            // If this coroutine is cancelled during the delay, the two writes below never run and
            // the resend option stays hidden.
            delay(120000L)
            otpValue.value = ""
            showResendOption.value = true
        }
    }
}
