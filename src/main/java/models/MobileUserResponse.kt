/*
 * Maps a snake_case JSON user record onto Kotlin properties.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to empty-string defaults; lastOnline is null only for an explicit JSON null.
 */
@Serializable
@Keep
data class MobileUserResponse(
    @SerialName("mobile_number") val mobileNumber: String = "",
    @SerialName("name") val name: String = "",
    @SerialName("full_username") val fullUsername: String = "",
    @SerialName("avatar_url") val avatarUrl: String = "",
    @SerialName("last_seen") val lastOnline: String? = ""
)
