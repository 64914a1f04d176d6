/*
 * Serializable password-check reply; has_password and access_token keys map to camelCase fields,
 * and isPasswordSet turns the text flag into a Boolean.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VerifyPasswordResponse(
    @SerialName("has_password")
    val hasPassword:String? = null,
    val hint:String? = null,
    val status:Boolean? = null,
    val message:String? = null,
    @SerialName("access_token")
    val accessToken:String? = null
) {
    /**
     * True for "yes" or "true" in any case, or exactly "1"; null or any other value gives false.
     */
    val isPasswordSet: Boolean
        get() = hasPassword?.lowercase() == "yes" || hasPassword == "1" || hasPassword?.lowercase() == "true"
}
