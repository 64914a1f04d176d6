package org.matrix.rustcomponents.sdk

/**
 * A new room as createRoom asks for it. The fields are the plain ones the app's room creation
 * passes (name, topic, avatar URL, whether it's a direct chat) and the users invited to it.
 */
data class CreateRoomParameters(
    var `name`: String?,
    var `topic`: String?,
    var `avatarUrl`: String?,
    var `isDirect`: Boolean,
    var `invite`: List<String> = emptyList(),
) {
    companion object
}
