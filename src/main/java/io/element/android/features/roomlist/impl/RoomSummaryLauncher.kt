/*
 * Starts a separate IO coroutine for each room summary, each running a RoomSummaryObserver.
 * launchAll returns once they are started, and they live in scope rather than in the caller.
 */
package io.element.android.features.roomlist.impl

import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RoomSummaryLauncher(
    private val scope: CoroutineScope,
    private val presenter: RoomListPresenter
) {
    suspend fun launchAll(allRooms: ImmutableList<RoomListRoomSummary>) {
        allRooms.forEach { summary ->
            scope.launch(Dispatchers.IO) {
                RoomSummaryObserver(presenter, summary).observe()
            }
        }
    }
}
