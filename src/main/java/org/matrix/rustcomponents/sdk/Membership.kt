package org.matrix.rustcomponents.sdk

/**
 * The user's membership of a room (RoomInfo.membership; RoomListError names it too).
 */
enum class Membership {
    INVITED,
    JOINED,
    LEFT,
    KNOCKED,
    BANNED,
    ;

    companion object
}
