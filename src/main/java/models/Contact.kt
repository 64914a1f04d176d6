/*
 * Describes a contact that kotlinx.serialization converts to and from JSON objects.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs first_name and mobile_name; the other keys may be absent and then become empty
 * strings.
 */
@Keep
@Serializable
data class Contact(
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String? = "",
    @SerialName("mobile_name") val mobileName: String,
    val email: String? = "",
    val address: String? = "",
    val username: String? = ""
)
