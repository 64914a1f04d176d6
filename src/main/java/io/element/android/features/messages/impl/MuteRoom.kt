package io.element.android.features.messages.impl

import io.element.android.libraries.matrix.impl.RustMatrixClient

/**
 * Mutes notifications for the current room.
 */
internal suspend fun MessagesPresenter.muteRoom() {
    (matrixClient as RustMatrixClient).notificationSettingsService.muteRoom(room.roomId)
}
