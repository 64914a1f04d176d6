/*
 * Watches one room's topic and calls presenter.updateRoom with the summary and live room for the
 * first value and for each later change.
 */
package io.element.android.features.roomlist.impl

import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.libraries.matrix.api.core.RoomId
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class RoomSummaryObserver(
    private val presenter: RoomListPresenter,
    private val summary: RoomListRoomSummary
) {
    suspend fun observe() {
        // getRoom can give null, in which case nothing is observed and observe returns at once.
        val matrixRoom = presenter.client.getRoom(RoomId(summary.roomId))
        // The room is closed once observation ends
        matrixRoom?.use { room ->
            room
                .roomInfoFlow
                .map { it.topic }
                .distinctUntilChanged()
                .collectLatest {
                    // collectLatest cancels an updateRoom still running when a newer topic
                    // arrives.
                    presenter.updateRoom(summary, room)
                }
        }
    }
}
