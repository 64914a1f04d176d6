package io.element.android.libraries.matrix.api.timeline.item.event

import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.TransactionId

/** Names an event by its event id, or a local echo by its transaction id. */
sealed interface EventOrTransactionId {
    data class Event(val eventId: EventId) : EventOrTransactionId

    data class Transaction(val id: TransactionId) : EventOrTransactionId
}
