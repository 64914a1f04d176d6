package org.matrix.rustcomponents.sdk

/**
 * What a logged-in client needs to be restored later without the password.
 */
data class Session(
    var `accessToken`: String,
    var `refreshToken`: String?,
    var `userId`: String,
    var `deviceId`: String,
    var `homeserverUrl`: String,
)
