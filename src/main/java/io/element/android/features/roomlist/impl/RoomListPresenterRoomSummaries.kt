/*
 * Collects the data source's room flow. Each emission is mapped to UI summaries using the caller's
 * shared caches, sorted, and published as one whole list to the produceState scope. The function
 * suspends for as long as the flow keeps emitting.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.ProduceStateScope
import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.features.roomlist.impl.model.toRoomListRoomSummary

internal suspend fun RoomListPresenter.collectRoomSummaries(
    scope: ProduceStateScope<List<RoomListRoomSummary>>,
    onlineStatusCache: MutableMap<String, Boolean>,
    deletedAccountRooms: MutableSet<String>
) {
    // Both caches are passed by reference, so entries that toRoomListRoomSummary adds persist
    // across emissions.
    roomListDataSource.allRooms.collect { roomSummaries ->
        val rooms = roomSummaries
            .map { room -> room.toRoomListRoomSummary(onlineStatusCache, deletedAccountRooms) }
            .sortedWith(
                RoomListPresenterRoomListContentStateComparator()
                    .then(RoomListPresenterRoomListContentStateComparator2())
            )

        // sortedWith is stable, so rooms that tie on both keys keep their source order.
        scope.value = rooms
    }
}
