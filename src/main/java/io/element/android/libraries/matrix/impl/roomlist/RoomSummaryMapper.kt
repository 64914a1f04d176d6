/*
 * Converts SDK room list entries, room info and user profiles into the app's RoomSummary,
 * MatrixRoomInfo and MatrixUser, field by field. RustRoomList applies toRoomSummary to every entry
 * list the SDK pushes, so these run on each room list update.
 */
package io.element.android.libraries.matrix.impl.roomlist

import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.room.CurrentUserMembership
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import io.element.android.libraries.matrix.api.roomlist.RoomSummary
import io.element.android.libraries.matrix.api.user.MatrixUser
import kotlinx.collections.immutable.toImmutableList
import org.matrix.rustcomponents.sdk.Membership
import org.matrix.rustcomponents.sdk.RoomInfo
import org.matrix.rustcomponents.sdk.RoomListEntry
import org.matrix.rustcomponents.sdk.UserProfile

fun RoomListEntry.toRoomSummary(): RoomSummary = RoomSummary(
    roomId = roomInfo.id,
    info = roomInfo.toMatrixRoomInfo(),
    lastMessage = if (latestMessageBody != null && latestMessageSender != null) {
        // Reached only when body and sender are both present. A missing timestamp becomes 0, while
        // the event id and content pass through even when null.
        RoomSummary.LatestMessage(latestMessageSender!!, latestMessageBody!!, latestMessageTimestamp ?: 0L, latestMessageEventId, latestMessageContent)
    } else {
        // If either body or sender is missing, the whole latest message is dropped, even when the
        // other one is set.
        null
    },
)

fun RoomInfo.toMatrixRoomInfo(): MatrixRoomInfo = MatrixRoomInfo(
    id = RoomId(id),
    name = displayName,
    rawName = rawName,
    topic = topic,
    avatarUrl = avatarUrl,
    isPublic = isPublic,
    isDirect = isDirect,
    isFavorite = isFavourite,
    isLowPriority = isLowPriority,
    currentUserMembership = when (membership) {
        // The when is an exhaustive expression over the SDK enum, so a new Membership constant
        // stops compilation here until it is mapped.
        Membership.INVITED -> CurrentUserMembership.INVITED
        Membership.JOINED -> CurrentUserMembership.JOINED
        Membership.LEFT -> CurrentUserMembership.LEFT
        Membership.KNOCKED -> CurrentUserMembership.KNOCKED
        Membership.BANNED -> CurrentUserMembership.BANNED
    },
    inviter = inviter?.toMatrixUser(),
    invitedMembersCount = invitedMembersCount,
    joinedMembersCount = joinedMembersCount,
    isMarkedUnread = isMarkedUnread,
    numUnreadMessages = numUnreadMessages,
    numUnreadNotifications = numUnreadNotifications,
    numUnreadMentions = numUnreadMentions,
    heroes = heroes.map { it.toMatrixUser() }.toImmutableList(),
    pinnedEventIds = pinnedEventIds.map(::EventId).toImmutableList(),
)

/**
 * Wraps the SDK id string in UserId; the display name and avatar URL pass through unchanged, null
 * included.
 */
fun UserProfile.toMatrixUser() = MatrixUser(UserId(userId), displayName, avatarUrl)
