package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.State
import io.element.android.libraries.matrix.impl.RustMatrixClient
import io.element.android.libraries.matrix.impl.room.RustMatrixRoom

internal class RoomDetailsUnmuteRoom(
    private val presenter: RoomDetailsPresenter,
    private val isEncrypted: State<Boolean>
) {
    /**
     * Uses the same casts as muting. The encryption flag is read at call time, and the one-to-one
     * flag comes from the room.
     */
    suspend operator fun invoke() {
        (presenter.client as RustMatrixClient).notificationSettingsService.unmuteRoom((presenter.room as RustMatrixRoom).roomId, isEncrypted.value, (presenter.room as RustMatrixRoom).isOneToOne)
    }
}
