package io.element.android.features.roomdetails.impl

import io.element.android.libraries.matrix.impl.RustMatrixClient

internal class RoomDetailsMuteRoom(private val presenter: RoomDetailsPresenter) {
    /**
     * The client is cast to the Rust implementation; any other implementation throws
     * ClassCastException. The room is any room (the OTP room too).
     */
    suspend operator fun invoke() {
        (presenter.client as RustMatrixClient).notificationSettingsService.muteRoom(presenter.room.roomId)
    }
}
