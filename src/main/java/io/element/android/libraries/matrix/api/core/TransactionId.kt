package io.element.android.libraries.matrix.api.core

/** The id a client gives a message it sends, until the homeserver gives it an event id. */
@JvmInline
value class TransactionId(val value: String) : java.io.Serializable {
    override fun toString() = value
}
