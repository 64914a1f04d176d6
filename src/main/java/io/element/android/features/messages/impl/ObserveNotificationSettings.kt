package io.element.android.features.messages.impl

/**
 * Refreshes the notification settings of the current room.
 */
internal suspend fun MessagesPresenter.observeNotificationSettings() {
    room.updateRoomNotificationSettings()
}
