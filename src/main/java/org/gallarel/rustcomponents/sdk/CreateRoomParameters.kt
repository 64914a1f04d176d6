package org.gallarel.rustcomponents.sdk

/**
 * A new room as createRoom asks for it. The fields are the plain ones the app's room creation
 * passes (name, topic, avatar URL, whether it's a direct chat).
 */
data class CreateRoomParameters(
    var `name`: String?,
    var `topic`: String?,
    var `avatarUrl`: String?,
    var `isDirect`: Boolean,
) {
    companion object
}
