/*
 * Two comparators over room summaries, chained in the room list sort. The first orders rooms by
 * special-room priority. The second negates isSpecialRoom, so special rooms map to false and sort
 * ahead of ordinary rooms, because false orders before true.
 */
package io.element.android.features.roomlist.impl

import io.element.android.features.login.impl.util.getSpecialRoomPriority
import io.element.android.features.login.impl.util.isSpecialRoom
import io.element.android.features.roomlist.impl.model.RoomListRoomSummary

internal class RoomListPresenterRoomListContentStateComparator : Comparator<RoomListRoomSummary> {
    override fun compare(a: RoomListRoomSummary, b: RoomListRoomSummary): Int {
        return compareValues(
            a.getSpecialRoomPriority(),
            b.getSpecialRoomPriority()
        )
    }
}

internal class RoomListPresenterRoomListContentStateComparator2 : Comparator<RoomListRoomSummary> {
    override fun compare(a: RoomListRoomSummary, b: RoomListRoomSummary): Int {
        return compareValues(
            !a.isSpecialRoom(),
            !b.isSpecialRoom()
        )
    }
}
