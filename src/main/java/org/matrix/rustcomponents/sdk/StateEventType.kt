package org.matrix.rustcomponents.sdk

/**
 * A state event type, for Room.canUserSendState. No caller in the repo names a variant yet, so it has none: reading one fails.
 */
enum class StateEventType {
    ;

    companion object
}
