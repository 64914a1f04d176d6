package models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

// -- OTP Models --
@Keep
@Serializable
data class VerifyOtpRequest(
    val phone: String? = null,
    val code: String? = null,
    val username: String? = null
)
