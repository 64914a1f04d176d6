package io.element.android.libraries.matrix.api.timeline.item.event

import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.TransactionId
import io.element.android.libraries.matrix.api.core.UserId
import kotlinx.collections.immutable.ImmutableList

/**
 * An event of a timeline, sent (eventId) or still the session's local echo (transactionId); its
 * debug info holds the event as the homeserver sent it, when known.
 */
data class EventTimelineItem(
    val eventId: EventId?,
    val transactionId: TransactionId?,
    val isEditable: Boolean,
    val canBeRepliedTo: Boolean,
    val isOwn: Boolean,
    val isRemote: Boolean,
    val localSendState: LocalEventSendState?,
    val reactions: ImmutableList<EventReaction>,
    val sender: UserId,
    val senderProfile: ProfileTimelineDetails,
    val timestamp: Long,
    val content: EventContent,
    val timelineItemDebugInfoProvider: () -> TimelineItemDebugInfo = { TimelineItemDebugInfo(null) },
) {
    val eventOrTransactionId: EventOrTransactionId
        get() = eventId?.let { EventOrTransactionId.Event(it) } ?: EventOrTransactionId.Transaction(transactionId!!)
}

/** One reaction key on an event and who reacted with it, in order. */
data class EventReaction(val key: String, val senders: ImmutableList<UserId>)

/** originalJson: the event as the homeserver sent it, if known. */
data class TimelineItemDebugInfo(val originalJson: String?)
