/*
 * Deferred click handler for a member row: when invoked, it reads the user id from the captured
 * member state and passes it to the callback, returning Unit.
 */
package io.element.android.features.roomdetails.impl

import io.element.android.features.roomdetails.impl.members.RoomMemberWithIdentityState
import io.element.android.libraries.matrix.api.core.UserId

// Passes the member's user id to the click callback; every classId does the same.
class ContentPagerViewKtExternalSyntheticLambda8(
    val onClick: (UserId) -> Unit,
    val member: RoomMemberWithIdentityState,
    val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                onClick(member.roomMember.userId)
                return Unit
            }
            1 -> {
                onClick(member.roomMember.userId)
                return Unit
            }
            else -> {
                onClick(member.roomMember.userId)
                return Unit
            }
        }
    }
}
