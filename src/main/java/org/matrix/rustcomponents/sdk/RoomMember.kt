package org.matrix.rustcomponents.sdk

/**
 * One member of a room (Room.member, RoomMembersIterator.nextChunk): the user, the name and avatar
 * shown in the room, the membership and the power level. The fields are those the app's member
 * mapper reads, in wire order.
 */
data class RoomMember(
    val `userId`: kotlin.String,
    val `displayName`: kotlin.String?,
    val `avatarUrl`: kotlin.String?,
    val `membership`: Membership,
    val `powerLevel`: kotlin.Long,
) {
    companion object
}
