package io.element.android.features.roomlist.impl.model

import io.element.android.libraries.designsystem.components.avatar.AvatarData
import kotlinx.collections.immutable.ImmutableList

/** One row of the chat list. */
data class RoomListRoomSummary(
    val roomId: String,
    val name: String?,
    val topic: String?,
    val displayType: RoomSummaryDisplayType,
    val isDm: Boolean,
    val isDirect: Boolean,
    val avatarData: AvatarData,
    val heroes: ImmutableList<AvatarData>,
    val inviteSender: InviteSender?,
    val lastMessage: String?,
    /** The latest message's time, as the list shows it. */
    val lastMessageTime: String?,
    val numberOfUnreadMessages: Long,
    val numberOfUnreadMentions: Long,
    val isMarkedUnread: Boolean,
    val isFavourite: Boolean,
    val isLowPriority: Boolean,
    val isOnline: Boolean = false,
) {
    data class InviteSender(val userId: String, val displayName: String?)

    val hasNewContent: Boolean
        get() = numberOfUnreadMessages > 0 || isMarkedUnread
}

enum class RoomSummaryDisplayType {
    ROOM,
    INVITE,
}

/** The row with what the list learnt beside the sync: whether the DM's peer is online (never for a deleted account). */
fun RoomListRoomSummary.toRoomListRoomSummary(onlineStatusCache: Map<String, Boolean>, deletedAccountRooms: Set<String>) =
    copy(isOnline = onlineStatusCache[roomId] == true && roomId !in deletedAccountRooms)
