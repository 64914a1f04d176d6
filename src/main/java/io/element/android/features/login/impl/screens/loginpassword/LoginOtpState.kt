package io.element.android.features.login.impl.screens.loginpassword

/** The pages of the login screen, in the order a new user meets them. */
enum class LoginOtpState {
    PhoneNumberPage,
    OtpReceivedPage,
    CreateAccountPage,
    TwoFactorAuthPage,
}
