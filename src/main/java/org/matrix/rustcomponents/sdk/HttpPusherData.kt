package org.matrix.rustcomponents.sdk

/**
 * Where an HTTP pusher delivers: the push gateway's URL.
 */
data class HttpPusherData(
    var `url`: String,
) {
    companion object
}
