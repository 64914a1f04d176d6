/*
 * Waits 300 ms, then subscribes room sync to the rooms at a visible index range plus the next
 * twenty, and publishes their ids as visible.
 */
package io.element.android.features.roomlist.impl

import io.element.android.libraries.matrix.api.core.RoomId
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

suspend fun RoomListPresenter.updateVisibleRange(range: IntRange) {
    delay(300)
    if (range.isEmpty()) return
    val allRooms = roomListDataSource.allRooms.first()
    // Subscribe to the visible rooms plus the next 20 below them
    val roomIds = (range.first..range.last + 20)
        .mapNotNull { allRooms.getOrNull(it)?.roomId }
        .map { RoomId(it) }
    // Indices past the list end are dropped, so range 5..10 over 12 rooms subscribes indices
    // 5..11.
    roomListDataSource.roomListService.roomSyncSubscriber.batchSubscribe(roomIds)
    visibleRoomIdsFlow.value = roomIds.toSet()
}
