package io.element.android.libraries.matrix.api.timeline.item.event

import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.UserId

/** The message that a message answers, as far as it is known. */
sealed interface InReplyTo {
    val eventId: EventId

    data class NotLoaded(override val eventId: EventId) : InReplyTo

    data class Ready(
        override val eventId: EventId,
        val content: EventContent,
        val senderId: UserId,
        val senderProfile: ProfileTimelineDetails,
    ) : InReplyTo
}
