package io.element.android.features.login.impl.screens.loginpassword

/**
 * Sealed, so a when over these events can be exhaustive.
 */
sealed interface LoginPasswordEvents {
    data class RequestOtp(
        val phoneNumber: String,
        val driver: String?,
    ) : LoginPasswordEvents

    data class VerifyTwoFactorPassword(
        val phone: String,
        val password: String
    ) : LoginPasswordEvents
}
