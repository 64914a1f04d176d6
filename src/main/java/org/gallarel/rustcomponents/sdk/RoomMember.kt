package org.gallarel.rustcomponents.sdk

/**
 * One member of a room (Room.member, RoomMembersIterator.nextChunk): who, how named, and the
 * membership. Fields in wire order; add more (after these) when a caller needs them.
 */
data class RoomMember(
    var `userId`: String,
    var `displayName`: String?,
    var `avatarUrl`: String?,
    var `membership`: Membership,
) {
    companion object
}
