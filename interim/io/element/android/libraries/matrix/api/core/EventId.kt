// INTERIM (issue 13, first phase): a placeholder for a class that the chat-list work (issue 7)
// writes (see README, "interim/"). Delete this folder when that lands.
package io.element.android.libraries.matrix.api.core

@JvmInline
value class EventId(val value: String) : java.io.Serializable {
    override fun toString() = value
}
