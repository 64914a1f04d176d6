package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.State
import io.element.android.libraries.matrix.impl.RustMatrixClient

internal class RoomDetailsUnmuteRoom(
    private val presenter: RoomDetailsPresenter,
    private val isEncrypted: State<Boolean>
) {
    /**
     * Uses the same cast as muting. The encryption flag is read at call time, and the one-to-one
     * flag comes from the room.
     */
    suspend operator fun invoke() {
        (presenter.client as RustMatrixClient).notificationSettingsService.unmuteRoom(presenter.room.roomId, isEncrypted.value, presenter.room.isOneToOne)
    }
}
