package org.gallarel.rustcomponents.sdk

/**
 * What Room.roomInfo reports about a room. No caller in the repo reads or builds its fields yet, so it has none
 * and crosses as zero bytes; add fields (in wire order) when a caller needs them.
 */
class RoomInfo {
    companion object
}
