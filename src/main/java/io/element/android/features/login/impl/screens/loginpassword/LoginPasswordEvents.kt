package io.element.android.features.login.impl.screens.loginpassword

/**
 * Events the view sends through LoginPasswordState.eventSink.
 */
sealed interface LoginPasswordEvents {
    data class SetLogin(val login: String) : LoginPasswordEvents
    data class SetPassword(val password: String) : LoginPasswordEvents
    data class RequestOtp(val phoneNumber: String) : LoginPasswordEvents
    /**
     * Unlike CheckOtp, this event also carries a userName along with the phone and code.
     */
    data class VerifyOtp(val phone: String, val code: String, val userName: String) : LoginPasswordEvents
    data class CheckOtp(val phone: String, val code: String) : LoginPasswordEvents
}
