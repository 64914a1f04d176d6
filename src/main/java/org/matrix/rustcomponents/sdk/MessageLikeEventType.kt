package org.matrix.rustcomponents.sdk

/**
 * A message-like event type, for Room.canUserSendMessage: a text message (ROOM_MESSAGE, 1).
 */
enum class MessageLikeEventType {
    ROOM_MESSAGE,
    ;

    companion object
}
