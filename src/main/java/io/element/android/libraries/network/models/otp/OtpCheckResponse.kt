/*
 * Serializable check response whose otp field may hold null instead of OTP data.
 */
package io.element.android.libraries.network.models.otp

import kotlinx.serialization.Serializable

@Serializable
data class OtpCheckResponse(
    val otp: OtpData?
)
