package org.matrix.rustcomponents.sdk

/**
 * Who may read a room's history (Room.updateHistoryVisibility). No caller in the repo names a variant yet, so it has none: reading one fails.
 */
enum class RoomHistoryVisibility {
    ;

    companion object
}
