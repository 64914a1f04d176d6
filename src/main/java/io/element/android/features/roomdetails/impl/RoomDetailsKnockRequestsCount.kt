/*
 * Mirrors the size of each knockRequestsFlow emission into a produced Int state; the room must be
 * a RustMatrixRoom, or the cast throws.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.ProduceStateScopeImpl
import io.element.android.libraries.matrix.impl.room.RustMatrixRoom

internal class RoomDetailsKnockRequestsCount(private val presenter: RoomDetailsPresenter) {
    suspend operator fun invoke(produceStateScope: ProduceStateScopeImpl<Int>) {
        (presenter.room as RustMatrixRoom).knockRequestsFlow.collect { produceStateScope.value = it.size }
    }
}
