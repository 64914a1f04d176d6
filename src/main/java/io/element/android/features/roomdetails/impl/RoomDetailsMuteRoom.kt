package io.element.android.features.roomdetails.impl

import io.element.android.libraries.matrix.impl.RustMatrixClient
import io.element.android.libraries.matrix.impl.room.RustMatrixRoom

internal class RoomDetailsMuteRoom(private val presenter: RoomDetailsPresenter) {
    /**
     * Client and room are cast to the Rust implementations; any other implementation throws
     * ClassCastException.
     */
    suspend operator fun invoke() {
        (presenter.client as RustMatrixClient).notificationSettingsService.muteRoom((presenter.room as RustMatrixRoom).roomId)
    }
}
