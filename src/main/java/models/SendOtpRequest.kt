/*
 * Serializable request body with an optional phone that defaults to null; @Keep protects it from
 * code shrinking.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SendOtpRequest(
    val phone: String? = null
)
