/*
 * Maps a snake_case JSON profile onto Kotlin properties.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without defaults, default Json decoding fails if any key is missing, nullable ones included.
 */
@Serializable
@Keep
data class Profile(
    @SerialName("user_id")
    val userId: String,
    val displayname: String,
    @SerialName("avatar_url")
    val avatarUrl: String?,
    @SerialName("full_user_id")
    val fullUserId: String,
    @SerialName("last_seen")
    val lastOnline: String?,
)
