package org.matrix.rustcomponents.sdk

/**
 * How a pusher delivers notifications. setPusher takes the Http kind.
 */
sealed class PusherKind {
    data class Http(
        val `data`: HttpPusherData,
    ) : PusherKind() {
        companion object
    }

    companion object
}
