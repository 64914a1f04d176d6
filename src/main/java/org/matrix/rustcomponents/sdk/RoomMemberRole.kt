package org.matrix.rustcomponents.sdk

/**
 * A member's role in a room, as Room.suggestedRoleForUser reports it. No caller in the repo names a variant yet, so it has none: reading one fails.
 */
enum class RoomMemberRole {
    ;

    companion object
}
