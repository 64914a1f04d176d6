package io.element.android.features.login.impl.screens.loginpassword

import io.element.android.features.login.impl.accountprovider.AccountProvider
import io.element.android.libraries.architecture.AsyncData
import models.VerifyPasswordResponse

data class LoginPasswordState(
    val accountProvider: AccountProvider,
    val formState: LoginFormState,
    val loginAction: AsyncData<Unit>,
    val eventSink: (LoginPasswordEvents) -> Unit,
    val otpRequestAction: AsyncData<Unit>,
    val verifyOtpAction: AsyncData<Unit>,
    val checkOtpAction: AsyncData<Boolean>,
    val verifyPasswordAction: AsyncData<VerifyPasswordResponse>,
    val twoFactorHint: String?,
    val isFirstTimeOtp: Boolean,
)
