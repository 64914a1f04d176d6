/*
 * Pages through a room's members, keeping a page counter and every member loaded so far; both
 * calls read and change these two fields, and paginateRoomMembers resets them first.
 */
package io.element.android.features.roomdetails.impl.members

import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.RoomMember
import kotlinx.coroutines.withContext

/** Pages through a room's members: the first page, then one more page at each loadMore. */
class RoomMemberListDataSource(
    private val room: MatrixRoom,
    private val coroutineDispatchers: CoroutineDispatchers,
) {
    private var nextPage = 0
    private val loaded = mutableListOf<RoomMember>()

    suspend fun paginateRoomMembers(): List<RoomMember> {
        nextPage = 0
        loaded.clear()
        return loadMore()
    }

    /**
     * Runs on the io dispatcher. The counter moves on only after a non-empty page, so an empty
     * page or a failure asks for the same page next time. A copy of all members loaded so far is
     * returned.
     */
    suspend fun loadMore(): List<RoomMember> = withContext(coroutineDispatchers.io) {
        room.getMembers(nextPage).onSuccess { page ->
            if (page.isNotEmpty()) nextPage++
            loaded += page
        }
        loaded.toList()
    }
}
