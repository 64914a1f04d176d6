/*
 * Serializable body that sends a new password and hint, with the access token encoded under the
 * JSON key access_token.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SetPasswordRequest(
    @SerialName("access_token")
    val accessToken: String,
    val password: String,
    @SerialName("hint")
    val hint: String
)
