/*
 * Bundles a phone, an access token and a code into one serializable request.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is absent.
 */
@Keep
@Serializable
data class DeleteAccountRequest(
    val phone: String,
    @SerialName("access_token") val accessToken: String,
    val code: String
)
