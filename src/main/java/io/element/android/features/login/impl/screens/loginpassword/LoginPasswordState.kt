/*
 * Immutable snapshot of the password login screen. It holds the selected account provider, the
 * entered form, and the progress of login, OTP request, OTP verification, OTP check and two-factor
 * password verification, each as optional AsyncData. It also carries the two-factor hint, a
 * first-time-OTP flag and the sink for UI events.
 */
package io.element.android.features.login.impl.screens.loginpassword

import io.element.android.features.login.impl.accountprovider.AccountProvider
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.matrix.api.core.UserId
import models.CheckOtpResponse
import models.RequestOtpResponse
import models.VerifyOtpResponse
import models.VerifyPasswordResponse

data class LoginPasswordState(
    val accountProvider: AccountProvider,
    val formState: LoginFormState,
    val loginAction: AsyncData<UserId?>?,
    val eventSink: (LoginPasswordEvents) -> Unit,
    val otpRequestAction: AsyncData<RequestOtpResponse?>?,
    val verifyOtpAction: AsyncData<VerifyOtpResponse>?,
    val checkOtpAction: AsyncData<CheckOtpResponse>?,
    val verifyPasswordAction: AsyncData<VerifyPasswordResponse>?,
    val twoFactorHint: String?,
    val isFirstTimeOtp: Boolean,
)
