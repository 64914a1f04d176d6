package org.matrix.rustcomponents.sdk

/**
 * What names a pusher on the homeserver: its push key and the app it belongs to.
 */
data class PusherIdentifiers(
    var `pushkey`: String,
    var `appId`: String,
) {
    companion object
}
