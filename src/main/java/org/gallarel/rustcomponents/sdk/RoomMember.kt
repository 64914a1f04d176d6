package org.gallarel.rustcomponents.sdk

/**
 * One member of a room (Room.member). No caller in the repo reads or builds its fields yet, so it has none
 * and crosses as zero bytes; add fields (in wire order) when a caller needs them.
 */
class RoomMember {
    companion object
}
