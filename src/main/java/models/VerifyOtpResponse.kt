/*
 * Decodes the OTP verification reply, mapping snake_case JSON keys onto properties and reducing
 * three optional password flags to one boolean.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so the reply still decodes when any key is absent.
 */
@Serializable
@Keep
data class VerifyOtpResponse(
    @SerialName("username")
    val userName: String = "",
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("has_password")
    val hasPassword: String? = null,
    @SerialName("has_step_password")
    val hasStepPassword: String? = null,
    @SerialName("step_password")
    val stepPassword: String? = null,
    val hint: String? = null
) {
    // The first non-null password flag counts as set when it reads "yes", "1" or "true".
    val isPasswordSet: Boolean
        get() {
            // A null flag defers to the next one, but a non-null flag stops the search, so
            // hasPassword "no" with stepPassword "yes" gives false.
            val value = hasPassword ?: hasStepPassword ?: stepPassword
            return value?.lowercase() == "yes" || 
                   value == "1" || 
                   value?.lowercase() == "true"
        }
}
