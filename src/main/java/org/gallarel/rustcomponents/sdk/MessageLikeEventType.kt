package org.gallarel.rustcomponents.sdk

/**
 * A message-like event type, for Room.canUserSendMessage. No caller in the repo names a variant yet, so it has none: reading one fails.
 */
enum class MessageLikeEventType {
    ;

    companion object
}
