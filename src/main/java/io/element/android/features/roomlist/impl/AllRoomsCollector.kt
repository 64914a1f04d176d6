/*
 * For every room list the data source emits, starts one observer coroutine per room in the scope
 * given to collect.
 */
package io.element.android.features.roomlist.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class AllRoomsCollector(private val presenter: RoomListPresenter) {
    suspend fun collect(scope: CoroutineScope) {
        presenter.roomListDataSource.allRooms.collectLatest { allRooms ->
            RoomSummaryLauncher(scope, presenter).launchAll(allRooms)
        }
    }
}
