/*
 * Serializable body pairing a required bio with a token written under the key access_token.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetBioRequest(
    val bio: String,
    @SerialName("access_token")
    val accessToken: String
)
