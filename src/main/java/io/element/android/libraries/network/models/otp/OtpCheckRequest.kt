/*
 * Serializable request body whose single access token is sent under the JSON key access_token.
 */
package io.element.android.libraries.network.models.otp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OtpCheckRequest (

    @SerialName("access_token")
    val accessToken : String
)
