package io.element.android.features.roomdetails.impl

import io.element.android.features.leaveroom.api.LeaveRoomState
import io.element.android.features.roomcall.api.RoomCallState
import io.element.android.features.roomdetails.impl.members.RoomMemberListState
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.room.RoomNotificationSettings

/**
 * A room's details as the screen shows them. For a DM: the other member, the name and number the
 * contacts database gives that user, and the user's bio; for a room: its name and member count.
 */
data class RoomDetailsState(
    val roomId: RoomId,
    val roomName: String,
    val roomAvatarUrl: String?,
    val roomType: RoomDetailsType,
    val contactDisplayName: String?,
    val phoneNumber: String?,
    val userBio: String?,
    val topic: String?,
    val memberCount: Long,
    val roomMemberState: RoomMemberListState,
    val isChannelRoom: Boolean,
    val isSpecialRoom: Boolean,
    val isSavedMessageRoom: Boolean,
    val canEdit: Boolean,
    val canInvite: Boolean,
    val canViewMembers: Boolean,
    val isDmUserBlocked: Boolean,
    val leaveRoomState: LeaveRoomState,
    val permalinkData: String,
    val isPublicRoom: Boolean,
    val isKnockingConfigEnabled: Boolean,
    val roomSharedFilesCount: Int,
    val roomNotificationSettings: RoomNotificationSettings?,
    val canShowNotificationSettings: Boolean,
    val roomCallState: RoomCallState,
    val eventSink: (RoomDetailsEvent) -> Unit,
)

sealed interface RoomDetailsType {
    data object Room : RoomDetailsType

    data class Dm(val otherMember: RoomMember) : RoomDetailsType
}

sealed interface RoomDetailsEvent {
    data object MuteNotification : RoomDetailsEvent
    data object UnmuteNotification : RoomDetailsEvent
    data class KickUser(val userId: UserId) : RoomDetailsEvent
    data class BanUser(val userId: UserId) : RoomDetailsEvent

    /** Blocks (ignores) or unblocks the other member of a DM. */
    data object BlockUser : RoomDetailsEvent
    data object UnblockUser : RoomDetailsEvent
}

/** What the header and top bar ask for besides the details: the room's media. */
sealed interface RoomTextMessage {
    data class MediaMessage(val openGallery: Boolean) : RoomTextMessage
}
