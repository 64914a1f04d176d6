package io.element.android.libraries.matrix.api.room

import io.element.android.libraries.matrix.api.core.UserId
import kotlinx.collections.immutable.ImmutableList

/** A member of a room. */
data class RoomMember(
    val userId: UserId,
    val displayName: String?,
    val avatarUrl: String?,
    val membership: RoomMembershipState,
    val isNameAmbiguous: Boolean,
    val powerLevel: Long,
    val normalizedPowerLevel: Long,
    val isIgnored: Boolean,
    val role: Role,
    val membershipChangeReason: String?,
) {
    /** ADMIN from power level 100 (a room's creator), USER below. */
    enum class Role { ADMIN, USER }
}

/** A member's membership of a room. */
enum class RoomMembershipState {
    BAN, INVITE, JOIN, KNOCK, LEAVE;

    fun isActive() = this == JOIN || this == INVITE
}

/** A room's members, once read. */
sealed interface MatrixRoomMembersState {
    data object Unknown : MatrixRoomMembersState

    data class Ready(val roomMembers: ImmutableList<RoomMember>) : MatrixRoomMembersState
}

fun MatrixRoomMembersState.roomMembers(): List<RoomMember>? = (this as? MatrixRoomMembersState.Ready)?.roomMembers
