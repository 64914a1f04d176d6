/*
 * Defines the pieces of a timeline event item and the converters that carry them, and the whole
 * item, through a RustBuffer. Each sealed class crosses as an Int tag counted from 1, followed by
 * its variant's fields. Records cross with no tag, only their fields in order. In each converter,
 * read, write and allocationSize must walk the same fields in the same order. Any drift shifts
 * every byte after it, and liftFromRustBuffer then either misreads the data or finds bytes left
 * over.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer
import uniffi.matrix_sdk_ui.EventItemOrigin
import uniffi.matrix_sdk_ui.FfiConverterTypeEventItemOrigin

/** What the timeline knows of a sender's profile. */
sealed class ProfileDetails {
    data object Unavailable : ProfileDetails()

    /**
     * On the wire displayNameAmbiguous sits between the two optional strings, so moving it would
     * shift where avatarUrl is read from.
     */
    data class Ready(val `displayName`: String?, val `displayNameAmbiguous`: Boolean, val `avatarUrl`: String?) : ProfileDetails()
}

/** One reaction key on an event and the users who reacted with it, in order. */
data class EventTimelineItemReactions(val `key`: String, val `senders`: List<String>)

/** Where a local echo stands: not sent yet, failed (with why), or sent as eventId. */
sealed class EventSendState {
    data object NotSentYet : EventSendState()

    /**
     * error is written before isRecoverable, and read back in that order.
     */
    data class SendingFailed(val `error`: String, val `isRecoverable`: Boolean) : EventSendState()

    data class Sent(val `eventId`: String) : EventSendState()
}

/** When a user read up to an event. */
data class Receipt(val `timestamp`: ULong?)

/** Unavailable 1; Ready 2 with its optional name, whether ambiguous, optional avatar. */
object FfiConverterTypeProfileDetails : FfiConverterRustBuffer<ProfileDetails> {
    /**
     * The tag alone picks the variant. Any other tag throws, because the bytes after it can't be
     * read without knowing the variant.
     */
    override fun read(buf: ByteBuffer): ProfileDetails = when (buf.getInt()) {
        1 -> ProfileDetails.Unavailable
        // The arguments are read in the order write puts them: name, the ambiguity byte, then
        // avatar.
        2 -> ProfileDetails.Ready(FfiConverterOptionalString.read(buf), FfiConverterBoolean.read(buf), FfiConverterOptionalString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * 4UL is the tag and 5UL is the tag plus the one-byte Boolean. For example, Ready(null, false,
     * null) takes 4 + 1 + 1 + 1 = 7 bytes, with one presence byte for each absent string.
     */
    override fun allocationSize(value: ProfileDetails) = when (value) {
        ProfileDetails.Unavailable -> 4UL
        is ProfileDetails.Ready -> 5UL + FfiConverterOptionalString.allocationSize(value.displayName) + FfiConverterOptionalString.allocationSize(value.avatarUrl)
    }

    /**
     * Mirrors read: the tag first, then the Ready fields in constructor order.
     */
    override fun write(value: ProfileDetails, buf: ByteBuffer) {
        when (value) {
            ProfileDetails.Unavailable -> buf.putInt(1)
            is ProfileDetails.Ready -> {
                buf.putInt(2)
                FfiConverterOptionalString.write(value.displayName, buf)
                FfiConverterBoolean.write(value.displayNameAmbiguous, buf)
                FfiConverterOptionalString.write(value.avatarUrl, buf)
            }
        }
    }
}

/**
 * A record with no tag: the key string, then an Int count of senders followed by each sender
 * string.
 */
object FfiConverterTypeEventTimelineItemReactions : FfiConverterRustBuffer<EventTimelineItemReactions> {
    override fun read(buf: ByteBuffer) = EventTimelineItemReactions(FfiConverterString.read(buf), FfiConverterSequenceString.read(buf))

    /**
     * The size is the key's size plus the sender sequence's size, which is 4 bytes of count plus
     * each string.
     */
    override fun allocationSize(value: EventTimelineItemReactions) =
        FfiConverterString.allocationSize(value.key) + FfiConverterSequenceString.allocationSize(value.senders)

    override fun write(value: EventTimelineItemReactions, buf: ByteBuffer) {
        FfiConverterString.write(value.key, buf)
        FfiConverterSequenceString.write(value.senders, buf)
    }
}

/**
 * Carries the reactions list as an Int count followed by each reaction record. An empty list takes
 * 4 bytes.
 */
object FfiConverterSequenceTypeEventTimelineItemReactions : FfiConverterSequence<EventTimelineItemReactions>(FfiConverterTypeEventTimelineItemReactions)

/** NotSentYet 1; SendingFailed 2 with the error and whether it may be retried; Sent 3 with the event id. */
object FfiConverterTypeEventSendState : FfiConverterRustBuffer<EventSendState> {
    /**
     * Tags run from 1 to 3. Any other tag throws.
     */
    override fun read(buf: ByteBuffer): EventSendState = when (buf.getInt()) {
        1 -> EventSendState.NotSentYet
        2 -> EventSendState.SendingFailed(FfiConverterString.read(buf), FfiConverterBoolean.read(buf))
        3 -> EventSendState.Sent(FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * SendingFailed counts 5UL for the tag plus its Boolean, and Sent counts 4UL for the tag
     * alone. So Sent adds only its string's size.
     */
    override fun allocationSize(value: EventSendState) = when (value) {
        EventSendState.NotSentYet -> 4UL
        is EventSendState.SendingFailed -> 5UL + FfiConverterString.allocationSize(value.error)
        is EventSendState.Sent -> 4UL + FfiConverterString.allocationSize(value.eventId)
    }

    /**
     * The same order as read: the tag first, then that variant's fields.
     */
    override fun write(value: EventSendState, buf: ByteBuffer) {
        when (value) {
            EventSendState.NotSentYet -> buf.putInt(1)
            is EventSendState.SendingFailed -> {
                buf.putInt(2)
                FfiConverterString.write(value.error, buf)
                FfiConverterBoolean.write(value.isRecoverable, buf)
            }
            is EventSendState.Sent -> {
                buf.putInt(3)
                FfiConverterString.write(value.eventId, buf)
            }
        }
    }
}

/**
 * Carries localSendState: the byte 0 for null, otherwise 1 followed by the tagged state.
 */
object FfiConverterOptionalTypeEventSendState : FfiConverterOptional<EventSendState>(FfiConverterTypeEventSendState)

/**
 * Carries origin behind a presence byte. The inner form belongs to
 * FfiConverterTypeEventItemOrigin.
 */
object FfiConverterOptionalTypeEventItemOrigin : FfiConverterOptional<EventItemOrigin>(FfiConverterTypeEventItemOrigin)

/** The record's fields in EventTimelineItem's order. */
object FfiConverterTypeEventTimelineItem : FfiConverterRustBuffer<EventTimelineItem> {
    /**
     * The constructor arguments are read positionally, so this list must keep write's order.
     * Adding a field means changing read, write, allocationSize and EventTimelineItem.destroy
     * together.
     */
    override fun read(buf: ByteBuffer) = EventTimelineItem(
        FfiConverterBoolean.read(buf),
        FfiConverterTypeEventOrTransactionId.read(buf),
        FfiConverterString.read(buf),
        FfiConverterTypeProfileDetails.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterTypeTimelineItemContent.read(buf),
        FfiConverterULong.read(buf),
        FfiConverterSequenceTypeEventTimelineItemReactions.read(buf),
        FfiConverterOptionalTypeEventSendState.read(buf),
        FfiConverterOptionalULong.read(buf),
        FfiConverterMapStringTypeReceipt.read(buf),
        FfiConverterOptionalTypeEventItemOrigin.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterTypeLazyTimelineItemProvider.read(buf),
    )

    /**
     * The leading 4UL covers the four Booleans (isRemote, isOwn, isEditable, canBeRepliedTo) at
     * one byte each. The first 8UL is timestamp. The last 8UL stands in for lazyProvider, which
     * gets no allocationSize call of its own.
     */
    override fun allocationSize(value: EventTimelineItem) = 4UL + FfiConverterTypeEventOrTransactionId.allocationSize(value.eventOrTransactionId) +
        FfiConverterString.allocationSize(value.sender) + FfiConverterTypeProfileDetails.allocationSize(value.senderProfile) +
        FfiConverterTypeTimelineItemContent.allocationSize(value.content) + 8UL +
        FfiConverterSequenceTypeEventTimelineItemReactions.allocationSize(value.reactions) +
        FfiConverterOptionalTypeEventSendState.allocationSize(value.localSendState) + FfiConverterOptionalULong.allocationSize(value.localCreatedAt) +
        FfiConverterMapStringTypeReceipt.allocationSize(value.readReceipts) + FfiConverterOptionalTypeEventItemOrigin.allocationSize(value.origin) + 8UL

    /**
     * Writes every field in the order read expects. Each field's own converter sets its width and
     * any tag or presence byte.
     */
    override fun write(value: EventTimelineItem, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.isRemote, buf)
        FfiConverterTypeEventOrTransactionId.write(value.eventOrTransactionId, buf)
        FfiConverterString.write(value.sender, buf)
        FfiConverterTypeProfileDetails.write(value.senderProfile, buf)
        FfiConverterBoolean.write(value.isOwn, buf)
        FfiConverterBoolean.write(value.isEditable, buf)
        FfiConverterTypeTimelineItemContent.write(value.content, buf)
        FfiConverterULong.write(value.timestamp, buf)
        FfiConverterSequenceTypeEventTimelineItemReactions.write(value.reactions, buf)
        FfiConverterOptionalTypeEventSendState.write(value.localSendState, buf)
        FfiConverterOptionalULong.write(value.localCreatedAt, buf)
        FfiConverterMapStringTypeReceipt.write(value.readReceipts, buf)
        FfiConverterOptionalTypeEventItemOrigin.write(value.origin, buf)
        FfiConverterBoolean.write(value.canBeRepliedTo, buf)
        // lazyProvider is written last, matching the final argument that read takes.
        FfiConverterTypeLazyTimelineItemProvider.write(value.lazyProvider, buf)
    }
}

/** The compiling form of the mangled FfiConverterOptionalTypeEventTimelineItem.java, which stays out. */
object FfiConverterOptionalTypeEventTimelineItem : FfiConverterOptional<EventTimelineItem>(FfiConverterTypeEventTimelineItem)
