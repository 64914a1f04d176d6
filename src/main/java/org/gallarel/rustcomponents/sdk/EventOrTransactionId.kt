package org.gallarel.rustcomponents.sdk

/**
 * An event by its id, or a local echo by its transaction id (Timeline.edit, redactEvent, toggleReaction). No caller in the repo names a variant yet, so it has none: reading one fails.
 */
enum class EventOrTransactionId {
    ;

    companion object
}
