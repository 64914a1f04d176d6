/*
 * Serializable request holding an optional phone number and password, both defaulting to null.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VerifyPasswordRequest(
    val phone:String? = null,
    val password:String? = null,
)
