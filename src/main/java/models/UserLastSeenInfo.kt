/*
 * Carries a user's presence and profile fields, using the property names as JSON keys.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Defaults let absent JSON keys decode as null or false.
 */
@Serializable
@Keep
data class UserLastSeenInfo(
    val userId: String? = null,
    val mobileNumber: String? = null,
    val lastSeen: String? = null,
    val isOnline: Boolean = false,
    val username: String? = null,
    val displayName: String? = null,
    val name: String? = null,
    val fullUsername: String? = null,
    val bio: String? = null
)
