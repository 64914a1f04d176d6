package org.matrix.rustcomponents.sdk

/**
 * An event by its id, or a local echo by its transaction id (Timeline.edit, redactEvent, toggleReaction).
 */
sealed class EventOrTransactionId {
    data class EventId(val `eventId`: String) : EventOrTransactionId()

    data class TransactionId(val `transactionId`: String) : EventOrTransactionId()

    companion object
}
