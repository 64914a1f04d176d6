package io.element.android.libraries.matrix.api.room

import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.user.MatrixUser
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** What a room is, as its session user sees it. */
data class MatrixRoomInfo(
    val id: RoomId,
    val name: String?,
    val rawName: String?,
    val topic: String?,
    val avatarUrl: String?,
    val isPublic: Boolean,
    val isDirect: Boolean,
    val isFavorite: Boolean,
    val isLowPriority: Boolean,
    val currentUserMembership: CurrentUserMembership,
    val inviter: MatrixUser?,
    val invitedMembersCount: Long,
    val joinedMembersCount: Long,
    val isMarkedUnread: Boolean,
    val numUnreadMessages: Long,
    val numUnreadNotifications: Long,
    val numUnreadMentions: Long,
    val heroes: ImmutableList<MatrixUser> = persistentListOf(),
) {
    /** A direct room of two people at most. */
    val isDm: Boolean get() = isDirect && joinedMembersCount + invitedMembersCount <= 2
}
