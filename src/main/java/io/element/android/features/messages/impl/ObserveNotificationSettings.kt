package io.element.android.features.messages.impl

import io.element.android.libraries.matrix.impl.room.RustMatrixRoom

/**
 * Refreshes the notification settings of the current room.
 */
internal suspend fun MessagesPresenter.observeNotificationSettings() {
    (room as RustMatrixRoom).updateRoomNotificationSettings()
}
