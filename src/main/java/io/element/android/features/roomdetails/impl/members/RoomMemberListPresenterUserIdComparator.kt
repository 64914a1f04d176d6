/*
 * Orders room members by the natural ordering of their userId values, as compareValues defines it.
 */
package io.element.android.features.roomdetails.impl.members

import io.element.android.libraries.matrix.api.room.RoomMember

private class RoomMemberListPresenterUserIdComparator : Comparator<RoomMember> {
    override fun compare(o1: RoomMember, o2: RoomMember) = compareValues(o1.userId, o2.userId)
}
