package org.matrix.rustcomponents.sdk

/**
 * A user's public profile, as getProfile and searchUsers return it.
 */
data class UserProfile(
    var `userId`: String,
    var `displayName`: String?,
    var `avatarUrl`: String?,
) {
    companion object
}
