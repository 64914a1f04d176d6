/*
 * Holds the optional fields of an OTP check reply and works out whether a password is set.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CheckOtpResponse(
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("has_password") val hasPassword: String? = null,
    @SerialName("has_step_password") val hasStepPassword: String? = null,
    @SerialName("step_password") val stepPassword: String? = null,
    val hint: String? = null,
) {
    fun isPasswordSet(): Boolean {
        // Only the first non-null flag counts, even if a later one says yes.
        val raw = hasPassword ?: hasStepPassword ?: stepPassword
        // For example, "YES", "1" or "True" give true, while "0", "no" or all-null flags give
        // false.
        return raw?.lowercase() == "yes" || raw == "1" || raw?.lowercase() == "true"
    }
}
