/*
 * Serializable request holding a phone and code, both nullable and defaulting to null.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CheckOtpRequest(
    val phone: String? = null,
    val code: String? = null
)
