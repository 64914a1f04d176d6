/*
 * Holds one user record decoded by kotlinx.serialization; nullable properties accept JSON null,
 * while id, userId, firstName, mobileName and both timestamps must be present.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UserResponse(
    val id: Int,
    val userId: String,
    val firstName: String,
    val lastName: String?,
    val mobileName: String,
    val email: String?,
    val address: String?,
    val username: String?,
    val createdAt: String,
    val updatedAt: String,
    val profile: Profile?
)
