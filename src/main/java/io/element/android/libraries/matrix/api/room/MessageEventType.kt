package io.element.android.libraries.matrix.api.room

/** A kind of message event, for the permission checks. */
enum class MessageEventType { ROOM_MESSAGE }
