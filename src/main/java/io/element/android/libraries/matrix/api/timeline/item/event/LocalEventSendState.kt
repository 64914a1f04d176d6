/*
 * Three states: Sending; Failed, which carries an error text; and Sent, which carries the
 * message's event id.
 */
package io.element.android.libraries.matrix.api.timeline.item.event

import io.element.android.libraries.matrix.api.core.EventId

/** Where a message the session sends stands. */
sealed interface LocalEventSendState {
    data object Sending : LocalEventSendState

    data class Failed(val error: String) : LocalEventSendState

    data class Sent(val eventId: EventId) : LocalEventSendState
}
