package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Sends an OTP from the phone page, verifies it from the OTP page, or submits from the account
 * creation page. Each validation failure sets errorText and returns before any event is sent. On a
 * page matching none of the branches, nothing is sent.
 */
internal fun handlePrimaryAction(
    errorText: MutableState<String>,
    showResendOption: MutableState<Boolean>,
    state: LoginPasswordState,
    phoneNumber: MutableState<String>,
    otpValue: MutableState<String>,
    userName: MutableState<String>,
    invalidUsernameCharErrorText: String,
    keyboardController: SoftwareKeyboardController?,
    currentPage: MutableState<LoginOtpState>,
    invalidPhoneErrorText: String
) {
    // Clear any previous error and hide resend option at the start of any action
    errorText.value = ""
    val isResendFlow = showResendOption.value
    showResendOption.value = false

    // Data collection
    val cleanedPhoneNumber = phoneNumber.value.replace("[()-]".toRegex(), "")
        .replace(
            "\\s+".toRegex(),
            ""
        ) // Clean phone number for consistent use

    // Validation
    val isPhoneValid = cleanedPhoneNumber.length == 10
    // An empty name is rejected even if VALID_USERNAME_REGEX would match it.
    val isUsernameValid = userName.value.matches(VALID_USERNAME_REGEX) && userName.value.isNotEmpty()

    // --- Core Logic Start ---

    // 1. Phone Number Validation (Primary action from PhonePage or Resend flow)
    if (currentPage.value == LoginOtpState.PhonePage || (currentPage.value == LoginOtpState.OtpReceivedPage && isResendFlow)) {
        // Counts characters after parentheses, hyphens and whitespace are removed. For example,
        // "(555) 123-4567" becomes "5551234567", which is 10 long and valid. A leading "+" is
        // kept, so "+15551234567" fails.
        if (!isPhoneValid) {
            errorText.value = invalidPhoneErrorText
            return
        }
        // Send OTP logic
        val payload = CommonResponse(
            sub_service_name_en = "",
            service_child_id = "",
            sub_service_id = "",
            sub_service_name = "",
            msisdn = cleanedPhoneNumber,
            phone = cleanedPhoneNumber,
            service_id = ""
        )
        state.eventSink.invoke(LoginPasswordEvents.SendOtp(payload, isResend = isResendFlow))
    }

    // 2. OTP Verification (Primary action from OtpReceivedPage, not in resend flow)
    else if (currentPage.value == LoginOtpState.OtpReceivedPage && !isResendFlow) {
        // Only the length is checked, so six non-digit characters also pass.
        if (otpValue.value.length != 6) { // Basic OTP length validation
            errorText.value = "Please enter a valid 6-digit OTP."
            return
        }

        // The other fields stay empty. Only the cleaned number is carried into the verification
        // request as msisdn.
        val otpPayload = CommonResponse(
            sub_service_name_en = "",
            service_child_id = "",
            sub_service_id = "",
            sub_service_name = "",
            msisdn = cleanedPhoneNumber,
            phone = cleanedPhoneNumber,
            service_id = ""
        )

        val otpRequest = VerifyOtp(
            msisdn = otpPayload.msisdn,
            otp_code = otpValue.value
        )
        state.eventSink.invoke(LoginPasswordEvents.VerifyOtp(otpRequest))
    }

    // 3. Login/Create Password (Action from CreateAccountPage)
    else if (currentPage.value == LoginOtpState.CreateAccountPage) {
        if (!isUsernameValid) {
            errorText.value = invalidUsernameCharErrorText
            return
        }

        // Trigger the submit event
        state.eventSink.invoke(LoginPasswordEvents.Submit)
        // The keyboard is hidden only when a valid username leads to the submit.
        keyboardController?.hide()
    }

    // --- Core Logic End ---
}
