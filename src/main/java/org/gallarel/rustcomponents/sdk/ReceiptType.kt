package org.gallarel.rustcomponents.sdk

/**
 * The kind of read receipt (Room.markAsRead, Timeline.sendReadReceipt). No caller in the repo names a variant yet, so it has none: reading one fails.
 */
enum class ReceiptType {
    ;

    companion object
}
