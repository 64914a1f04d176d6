package org.matrix.rustcomponents.sdk

/**
 * Whether a room is listed in the server's room directory (Room.getRoomVisibility, updateRoomVisibility). No caller in the repo names a variant yet, so it has none: reading one fails.
 */
enum class RoomVisibility {
    ;

    companion object
}
