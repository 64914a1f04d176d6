package io.element.android.libraries.matrix.api.room

/** Which of a room's messages notify the user. */
enum class RoomNotificationMode { ALL_MESSAGES, MUTE }
