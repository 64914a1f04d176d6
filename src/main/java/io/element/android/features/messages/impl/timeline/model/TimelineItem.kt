package io.element.android.features.messages.impl.timeline.model

import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.TransactionId
import io.element.android.libraries.matrix.api.core.UniqueId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.timeline.item.event.EventOrTransactionId
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import io.element.android.libraries.matrix.ui.messages.reply.InReplyToDetails
import kotlinx.collections.immutable.ImmutableList

/** An item of the timeline as the screen shows it. */
sealed interface TimelineItem {
    fun identifier(): UniqueId

    data class Virtual(val id: UniqueId, val model: TimelineItemDaySeparatorModel) : TimelineItem {
        override fun identifier() = id
    }

    data class Event(
        val id: UniqueId,
        val eventId: EventId?,
        val transactionId: TransactionId?,
        val senderId: UserId,
        val senderProfile: ProfileTimelineDetails,
        val content: TimelineItemEventContent,
        val sentTime: String,
        val isMine: Boolean,
        val isEditable: Boolean,
        val canBeRepliedTo: Boolean,
        val groupPosition: TimelineItemGroupPosition,
        val reactionsState: TimelineItemReactions,
        val localSendState: LocalEventSendState?,
        val inReplyTo: InReplyToDetails?,
    ) : TimelineItem {
        override fun identifier() = id

        val eventOrTransactionId: EventOrTransactionId
            get() = eventId?.let { EventOrTransactionId.Event(it) } ?: EventOrTransactionId.Transaction(transactionId!!)

        val senderName: String
            get() = (senderProfile as? ProfileTimelineDetails.Ready)?.displayName ?: senderId.extractedDisplayName

        /** The text of a text message, else null. */
        val textBody: String?
            get() = (content as? TimelineItemTextContent)?.body
    }
}

/** The start of a day, as a date to read. */
data class TimelineItemDaySeparatorModel(val formattedDate: String)

/** Where an event stands among the consecutive events of its sender. */
sealed interface TimelineItemGroupPosition {
    data object First : TimelineItemGroupPosition
    data object Middle : TimelineItemGroupPosition
    data object Last : TimelineItemGroupPosition
    data object None : TimelineItemGroupPosition
}

/** What an event shows (media in model.event). */
interface TimelineItemEventContent

data class TimelineItemTextContent(val body: String) : TimelineItemEventContent

data object TimelineItemRedactedContent : TimelineItemEventContent

data object TimelineItemUnknownContent : TimelineItemEventContent

/** The reactions under an event, by key. */
data class TimelineItemReactions(val reactions: ImmutableList<AggregatedReaction>)

/** One key's reactions; highlighted when the user is among their senders. */
data class AggregatedReaction(val currentUserId: UserId, val key: String, val senders: ImmutableList<UserId>) {
    val count: Int get() = senders.size
    val isHighlighted: Boolean get() = currentUserId in senders
}
