package org.matrix.rustcomponents.sdk

/**
 * The kind of read receipt (Room.markAsRead, Timeline.sendReadReceipt): public, private, or the
 * fully-read marker.
 */
enum class ReceiptType {
    READ,
    READ_PRIVATE,
    FULLY_READ,
    ;

    companion object
}
