package io.element.android.libraries.matrix.api.auth

/** Why a login failed. */
sealed class AuthenticationException(message: String) : Exception(message) {
    class Generic(message: String) : AuthenticationException(message)
}

/** Error codes of the homeserver that the login screen tells apart, found in the error's text. */
enum class AuthErrorCode(val value: String) {
    UNKNOWN("M_UNKNOWN"),
    USER_DEACTIVATED("M_USER_DEACTIVATED"),
    FORBIDDEN("M_FORBIDDEN"),
}
