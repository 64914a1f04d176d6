/*
 * Maps SDK timeline items to the app's MatrixTimelineItem. Events carry their ids, send state,
 * reactions, sender profile and content, and virtual items become day dividers. A reply starts as
 * InReplyTo.NotLoaded holding only the target's event id. withReplyDetails then asks replyDetails
 * to find that target in the same list and, when it is found, swaps in a Ready reply with its
 * content, sender and profile. body reads the text back out of a Ready reply whose content is a
 * message.
 */
package io.element.android.libraries.matrix.impl.timeline

import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.TransactionId
import io.element.android.libraries.matrix.api.core.UniqueId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.timeline.MatrixTimelineItem
import io.element.android.libraries.matrix.api.timeline.item.event.AudioDetails
import io.element.android.libraries.matrix.api.timeline.item.event.AudioMessageType
import io.element.android.libraries.matrix.api.timeline.item.event.EventReaction
import io.element.android.libraries.matrix.api.timeline.item.event.FileMessageType
import io.element.android.libraries.matrix.api.timeline.item.event.ImageMessageType
import io.element.android.libraries.matrix.api.timeline.item.event.LocationMessageType
import io.element.android.libraries.matrix.api.timeline.item.event.VideoMessageType
import io.element.android.libraries.matrix.api.timeline.item.event.VoiceMessageType
import io.element.android.libraries.matrix.impl.media.map
import kotlin.time.toKotlinDuration
import io.element.android.libraries.matrix.api.timeline.item.event.EventTimelineItem
import io.element.android.libraries.matrix.api.timeline.item.event.InReplyTo
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.matrix.api.timeline.item.event.MessageContent
import io.element.android.libraries.matrix.api.timeline.item.event.OtherMessageType
import io.element.android.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import io.element.android.libraries.matrix.api.timeline.item.event.RedactedContent
import io.element.android.libraries.matrix.api.timeline.item.event.TextMessageType
import io.element.android.libraries.matrix.api.timeline.item.event.UnknownContent
import io.element.android.libraries.matrix.api.timeline.item.virtual.VirtualTimelineItem
import kotlinx.collections.immutable.toImmutableList
import org.matrix.rustcomponents.sdk.Disposable
import org.matrix.rustcomponents.sdk.EventOrTransactionId
import org.matrix.rustcomponents.sdk.EventSendState
import org.matrix.rustcomponents.sdk.MessageType
import org.matrix.rustcomponents.sdk.ProfileDetails
import org.matrix.rustcomponents.sdk.TimelineItem
import org.matrix.rustcomponents.sdk.TimelineItemContent
import org.matrix.rustcomponents.sdk.VirtualTimelineItem as InnerVirtualTimelineItem
import org.matrix.rustcomponents.sdk.EventTimelineItem as InnerEventTimelineItem

/** The SDK's timeline item as the app's; the SDK's objects it held are released. */
fun TimelineItem.toMatrixTimelineItem(): MatrixTimelineItem {
    // Read before branching, so events and virtual items both carry the SDK's unique id.
    val uniqueId = UniqueId(uniqueId().id)
    val event = asEvent()
    // The item is tried as an event first. The SDK event object is destroyed through also, only
    // after its fields have been copied into app types.
    if (event != null) {
        return MatrixTimelineItem.Event(uniqueId, event.toEventTimelineItem()).also { Disposable.destroy(event) }
    }
    val virtual = when (val inner = asVirtual()) {
        is InnerVirtualTimelineItem.DateDivider -> VirtualTimelineItem.DayDivider(inner.ts.toLong())
        // An item that is neither an event nor virtual throws IllegalStateException instead of
        // being skipped; the only virtual kind mapped is the date divider, whose ts becomes the
        // day divider's Long.
        null -> error("A timeline item that is neither an event nor virtual")
    }
    return MatrixTimelineItem.Virtual(uniqueId, virtual)
}

/**
 * Whichever kind eventOrTransactionId is fills one of the two ids and leaves the other null.
 */
private fun InnerEventTimelineItem.toEventTimelineItem() = EventTimelineItem(
    eventId = (eventOrTransactionId as? EventOrTransactionId.EventId)?.let { EventId(it.eventId) },
    transactionId = (eventOrTransactionId as? EventOrTransactionId.TransactionId)?.let { TransactionId(it.transactionId) },
    isEditable = isEditable,
    canBeRepliedTo = canBeRepliedTo,
    isOwn = isOwn,
    isRemote = isRemote,
    localSendState = when (val state = localSendState) {
        // With no SDK send state the result is null. NotSentYet shows as Sending, a failure keeps
        // its error, and Sent carries its event id.
        null -> null
        EventSendState.NotSentYet -> LocalEventSendState.Sending
        is EventSendState.SendingFailed -> LocalEventSendState.Failed(state.error)
        is EventSendState.Sent -> LocalEventSendState.Sent(EventId(state.eventId))
    },
    reactions = reactions.map { EventReaction(it.key, it.senders.map(::UserId).toImmutableList()) }.toImmutableList(),
    sender = UserId(sender),
    senderProfile = when (val profile = senderProfile) {
        ProfileDetails.Unavailable -> ProfileTimelineDetails.Unavailable
        is ProfileDetails.Ready -> ProfileTimelineDetails.Ready(profile.displayName, profile.displayNameAmbiguous, profile.avatarUrl)
    },
    timestamp = timestamp.toLong(),
    content = when (val content = content) {
        is TimelineItemContent.Message -> MessageContent(
            body = content.content.body,
            inReplyTo = content.content.inReplyTo?.let { InReplyTo.NotLoaded(EventId(it.eventId())) },
            isEdited = content.content.isEdited,
            type = when (val type = content.content.msgType) {
                is MessageType.Text -> TextMessageType(type.content.body)
                is MessageType.Other -> OtherMessageType(type.msgtype, type.body)
                is MessageType.Image -> type.content.run { ImageMessageType(filename, caption, source.map(), info?.map()) }
                is MessageType.Video -> type.content.run { VideoMessageType(filename, caption, source.map(), info?.map()) }
                is MessageType.File -> type.content.run { FileMessageType(filename, caption, source.map(), info?.map()) }
                is MessageType.Audio -> type.content.run {
                    // An audio message with a voice marker becomes a voice message, and one
                    // without it becomes plain audio.
                    if (voice == null) {
                        AudioMessageType(filename, caption, source.map(), info?.map())
                    } else {
                        // Voice details need the audio info; without it, details are null. Each
                        // waveform sample is divided by 1024, so a sample of 512 becomes 0.5.
                        val details = audio?.let { AudioDetails(it.duration.toKotlinDuration(), it.waveform.map { value -> value.toFloat() / 1024f }) }
                        VoiceMessageType(filename, caption, source.map(), info?.map(), details)
                    }
                }
                is MessageType.Location -> type.content.run { LocationMessageType(body, geoUri, description) }
            },
        )
        // Redacted messages map to the shared RedactedContent, and every other content kind
        // becomes UnknownContent.
        TimelineItemContent.RedactedMessage -> RedactedContent
        else -> UnknownContent
    },
)

/** The items, each reply naming a message of the list with that message's details. */
fun List<MatrixTimelineItem>.withReplyDetails(): List<MatrixTimelineItem> = map { item ->
    val content = (item as? MatrixTimelineItem.Event)?.event?.content as? MessageContent
    // Only events whose message reply is still NotLoaded are changed. Everything else, including a
    // reply that is already Ready, is returned as is.
    val inReplyTo = content?.inReplyTo as? InReplyTo.NotLoaded ?: return@map item
    // A target that isn't in this list leaves the reply NotLoaded. Each reply scans the whole
    // list, so the work grows with replies times items.
    val details = replyDetails(inReplyTo.eventId) ?: return@map item
    // Builds a new item whose content has the Ready reply in place of NotLoaded; the original
    // items are left untouched.
    item.copy(event = item.event.copy(content = content.copy(inReplyTo = details)))
}

/** The details of the event [eventId] of the list, if it holds it. */
fun List<MatrixTimelineItem>.replyDetails(eventId: EventId): InReplyTo.Ready? =
    filterIsInstance<MatrixTimelineItem.Event>().firstOrNull { it.event.eventId == eventId }?.event?.let {
        // If several items share the event id, the first one in list order supplies the details.
        InReplyTo.Ready(eventId, it.content, it.sender, it.senderProfile)
    }

/** The text of a message's details, or null for an event that isn't a message. */
fun InReplyTo.Ready.body(): String? = (content as? MessageContent)?.body
