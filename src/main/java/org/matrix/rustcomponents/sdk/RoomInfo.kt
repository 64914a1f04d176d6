package org.matrix.rustcomponents.sdk

/**
 * What Room.roomInfo and the room list report about a room, seen by the client's user. The fields
 * are the ones the app's room summaries and room info read, in wire order.
 */
data class RoomInfo(
    var `id`: String,
    var `displayName`: String?,
    var `rawName`: String?,
    var `topic`: String?,
    var `avatarUrl`: String?,
    var `isDirect`: Boolean,
    var `isPublic`: Boolean,
    var `isFavourite`: Boolean,
    var `isLowPriority`: Boolean,
    var `isMarkedUnread`: Boolean,
    var `membership`: Membership,
    var `inviter`: UserProfile?,
    var `heroes`: List<UserProfile>,
    var `joinedMembersCount`: Long,
    var `invitedMembersCount`: Long,
    var `numUnreadMessages`: Long,
    var `numUnreadNotifications`: Long,
    var `numUnreadMentions`: Long,
    var `pinnedEventIds`: List<String>,
) {
    companion object
}
