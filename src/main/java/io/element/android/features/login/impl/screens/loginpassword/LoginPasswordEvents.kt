package io.element.android.features.login.impl.screens.loginpassword

/**
 * Events the view sends through LoginPasswordState.eventSink. Sealed, so a when over these
 * events can be exhaustive.
 */
sealed interface LoginPasswordEvents {
    data class SetLogin(val login: String) : LoginPasswordEvents
    data class SetPassword(val password: String) : LoginPasswordEvents
    data class RequestOtp(
        val phoneNumber: String,
        val driver: String?,
    ) : LoginPasswordEvents
    /**
     * Unlike CheckOtp, this event also carries a userName along with the phone and code.
     */
    data class VerifyOtp(val phone: String, val code: String, val userName: String) : LoginPasswordEvents
    data class CheckOtp(val phone: String, val code: String) : LoginPasswordEvents

    data class VerifyTwoFactorPassword(
        val phone: String,
        val password: String
    ) : LoginPasswordEvents

    /** Logs in to the homeserver with the user name and code that the panel accepted. */
    data object Submit : LoginPasswordEvents

    /** Dismisses the login error. */
    data object ClearError : LoginPasswordEvents
}
