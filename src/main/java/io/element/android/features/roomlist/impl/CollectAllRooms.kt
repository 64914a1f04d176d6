package io.element.android.features.roomlist.impl

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the full room-list stream.
 */
internal class CollectAllRooms(
    private val presenter: RoomListPresenter,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Collects all room summaries and forwards updates through the mapper and emitter.
     */
    suspend fun execute() {
        // Suspends until the allRooms flow completes or the calling coroutine is cancelled.
        presenter.roomListDataSource.allRooms.collect(
            RoomsFlowMapper(AllRoomsEmitter(coroutineScope, 19, presenter), 8)
        )
    }
}
