package io.element.android.libraries.matrix.api.room

/** A room's notification mode for the user; isDefault when the user set none of its own. */
data class RoomNotificationSettings(val mode: RoomNotificationMode, val isDefault: Boolean)

/** A room's notification settings, once read. */
sealed interface MatrixRoomNotificationSettingsState {
    data object Unknown : MatrixRoomNotificationSettingsState

    data class Ready(val roomNotificationSettings: RoomNotificationSettings) : MatrixRoomNotificationSettingsState
}
