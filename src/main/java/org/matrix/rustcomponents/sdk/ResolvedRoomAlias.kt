package org.matrix.rustcomponents.sdk

/**
 * What a room alias points to: the room id and servers that can help to join it.
 */
data class ResolvedRoomAlias(
    var `roomId`: String,
    var `servers`: List<String>,
) {
    companion object
}
