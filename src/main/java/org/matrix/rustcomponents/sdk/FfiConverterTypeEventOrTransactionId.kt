/*
 * Converts EventOrTransactionId to and from the shared buffer as a tag plus one id string; the
 * private id() helper lets the size and write code treat both variants alike.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An Int tag (EventId 1, TransactionId 2), then the id.
 */
object FfiConverterTypeEventOrTransactionId : FfiConverterRustBuffer<EventOrTransactionId> {
    override fun read(buf: ByteBuffer) = when (buf.getInt()) {
        1 -> EventOrTransactionId.EventId(FfiConverterString.read(buf))
        2 -> EventOrTransactionId.TransactionId(FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * This is the tag plus the id's upper bound, so a 5-character id reserves 4 + 4 + 15 = 23
     * bytes.
     */
    override fun allocationSize(value: EventOrTransactionId) = 4UL + FfiConverterString.allocationSize(value.id())

    override fun write(value: EventOrTransactionId, buf: ByteBuffer) {
        buf.putInt(if (value is EventOrTransactionId.EventId) 1 else 2)
        FfiConverterString.write(value.id(), buf)
    }

    private fun EventOrTransactionId.id() = when (this) {
        is EventOrTransactionId.EventId -> eventId
        is EventOrTransactionId.TransactionId -> transactionId
    }
}
