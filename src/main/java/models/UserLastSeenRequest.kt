/*
 * Serializable payload holding an optional name and phone number list, encoded under
 * "mobile_numbers".
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either may be missing when decoding.
 */
@Keep
@Serializable
data class UserLastSeenRequest(
    val name: String? = null,
    @SerialName("mobile_numbers") val mobileNumbers: List<String>? = null,
)
