/*
 * Maps an SDK member field by field: the role is ADMIN at power level 100 or more (150 is admin,
 * 99 is a user). The normalized level copies the raw one, and the ambiguity and ignore flags are
 * always false.
 */
package io.element.android.libraries.matrix.impl.room

import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.room.RoomMembershipState
import org.matrix.rustcomponents.sdk.Membership
import org.matrix.rustcomponents.sdk.RoomMember as InnerRoomMember

/** A member as the SDK gives it, in the app's form: power level 100 is an admin. */
fun InnerRoomMember.toRoomMember() = RoomMember(
    userId = UserId(userId),
    displayName = displayName,
    avatarUrl = avatarUrl,
    membership = when (membership) {
        // As an expression over the enum, this when needs a branch for every Membership constant
        // to compile.
        Membership.INVITED -> RoomMembershipState.INVITE
        Membership.JOINED -> RoomMembershipState.JOIN
        Membership.LEFT -> RoomMembershipState.LEAVE
        Membership.KNOCKED -> RoomMembershipState.KNOCK
        Membership.BANNED -> RoomMembershipState.BAN
    },
    isNameAmbiguous = false,
    powerLevel = powerLevel,
    normalizedPowerLevel = powerLevel,
    isIgnored = false,
    role = if (powerLevel >= 100) RoomMember.Role.ADMIN else RoomMember.Role.USER,
    membershipChangeReason = null,
)
