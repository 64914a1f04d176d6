/*
 * Serializable OTP payload pairing an integer code with an expire value held as a Long.
 */
package io.element.android.libraries.network.models.otp

import kotlinx.serialization.Serializable

@Serializable
data class OtpData(
    val code:   Int,
    val expire: Long
)
