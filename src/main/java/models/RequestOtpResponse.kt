/*
 * Decodes a serialized reply with username, state and password fields, and reduces the loosely
 * typed password fields to one hint and a boolean.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RequestOtpResponse(
    val username: String? = null,
    val state: String? = "",
    @SerialName("has_password") val hasPassword: String? = null,
    @SerialName("password_hint") val passwordHint: String? = null,
    val hint: String? = null
) {
    /**
     * Prefers password_hint and falls back to hint, so the result is null only when both are
     * absent.
     */
    fun getTwoFactorHint(): String? {
        return passwordHint ?: hint
    }
    
    /**
     * Accepts yes or true in any letter case, or exactly 1; any other value, including null, gives
     * false.
     */
    fun isPasswordSet(): Boolean {
        return hasPassword?.lowercase() == "yes" || 
               hasPassword == "1" || 
               hasPassword?.lowercase() == "true"
    }
}
