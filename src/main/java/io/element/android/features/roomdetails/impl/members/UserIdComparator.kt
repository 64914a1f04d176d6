/*
 * Orders room members by user id with compareValues, so sorting follows the user id type's natural
 * ordering.
 */
package io.element.android.features.roomdetails.impl.members

import io.element.android.libraries.matrix.api.room.RoomMember

class UserIdComparator : Comparator<RoomMember> {
    override fun compare(o1: RoomMember, o2: RoomMember): Int {
        return compareValues(o1.userId, o2.userId)
    }
}
