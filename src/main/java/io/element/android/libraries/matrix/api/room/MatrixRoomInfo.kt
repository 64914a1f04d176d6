package io.element.android.libraries.matrix.api.room

import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.RoomAlias
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.room.history.RoomHistoryVisibility
import io.element.android.libraries.matrix.api.room.join.JoinRule
import io.element.android.libraries.matrix.api.user.MatrixUser
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * What a room is, as its session user sees it. The first 33 parameters are in the order that
 * OtpMatrixRoom gives them; what the homeserver doesn't tell yet has a default.
 */
data class MatrixRoomInfo(
    val id: RoomId,
    val name: String?,
    val rawName: String?,
    val topic: String?,
    val avatarUrl: String?,
    val isPublic: Boolean,
    val isDirect: Boolean,
    val isEncrypted: Boolean? = null,
    val joinRule: JoinRule? = null,
    val isSpace: Boolean = false,
    val isTombstoned: Boolean = false,
    val isFavorite: Boolean,
    val canonicalAlias: RoomAlias? = null,
    val alternativeAliases: ImmutableList<RoomAlias> = persistentListOf(),
    val currentUserMembership: CurrentUserMembership,
    val inviter: MatrixUser?,
    val activeMembersCount: Long = 0,
    val invitedMembersCount: Long,
    val joinedMembersCount: Long,
    val userPowerLevels: ImmutableMap<UserId, Long> = persistentMapOf(),
    val highlightCount: Long = 0,
    val notificationCount: Long = 0,
    val userDefinedNotificationMode: RoomNotificationMode? = null,
    val hasRoomCall: Boolean = false,
    val activeRoomCallParticipants: ImmutableList<UserId> = persistentListOf(),
    val isMarkedUnread: Boolean,
    val numUnreadMessages: Long,
    val numUnreadNotifications: Long,
    val numUnreadMentions: Long,
    val heroes: ImmutableList<MatrixUser> = persistentListOf(),
    val pinnedEventIds: ImmutableList<EventId> = persistentListOf(),
    val creator: UserId? = null,
    val historyVisibility: RoomHistoryVisibility = RoomHistoryVisibility.Joined,
    val isLowPriority: Boolean = false,
) {
    /** A direct room of two people at most. */
    val isDm: Boolean get() = isDirect && joinedMembersCount + invitedMembersCount <= 2
}
