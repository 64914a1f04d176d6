package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * Serializes each variant as a 4-byte Int tag followed by that variant's fields. The tags 1 to 12
 * and the field order must match in read, allocationSize and write, because nothing else in the
 * buffer marks where a variant or field starts or ends.
 */
public object FfiConverterTypeTimelineItemContent : FfiConverterRustBuffer<TimelineItemContent> {
    /**
     * Consumes the tag first and then reads only that variant's fields, leaving the buffer
     * positioned after them. An unknown tag throws before any field is read.
     */
    override fun read(buf: ByteBuffer): TimelineItemContent = when(buf.getInt()) {
        1 -> TimelineItemContent.Message(
            FfiConverterTypeMessageContent.read(buf),
            )
        // This variant carries no fields, so only the tag is consumed. The same applies to tags 5
        // and 6.
        2 -> TimelineItemContent.RedactedMessage
        3 -> TimelineItemContent.Sticker(
            FfiConverterString.read(buf),
            FfiConverterTypeImageInfo.read(buf),
            FfiConverterTypeMediaSource.read(buf),
            )
        4 -> TimelineItemContent.Poll(
            FfiConverterString.read(buf),
            FfiConverterTypePollKind.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceTypePollAnswer.read(buf),
            FfiConverterMapStringSequenceString.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterBoolean.read(buf),
            )
        5 -> TimelineItemContent.CallInvite
        6 -> TimelineItemContent.CallNotify
        7 -> TimelineItemContent.UnableToDecrypt(
            FfiConverterTypeEncryptedMessage.read(buf),
            )
        // The three optional fields have their own converters, each of which encodes absence in
        // its own bytes. A null therefore still occupies space in the stream.
        8 -> TimelineItemContent.RoomMembership(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeMembershipChange.read(buf),
            FfiConverterOptionalString.read(buf),
            )
        // All four fields are optional strings with the same converter. The order alone decides
        // which value lands in which field, so swapping two reads here or in write silently mixes
        // them up rather than failing.
        9 -> TimelineItemContent.ProfileChange(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            )
        10 -> TimelineItemContent.State(
            FfiConverterString.read(buf),
            FfiConverterTypeOtherState.read(buf),
            )
        11 -> TimelineItemContent.FailedToParseMessageLike(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            )
        12 -> TimelineItemContent.FailedToParseState(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Returns the exact number of bytes write will produce. For example, RedactedMessage needs 4,
     * and Message needs 4 plus the size of its content. Underestimating makes the ByteBuffer puts
     * in write throw BufferOverflowException.
     */
    override fun allocationSize(value: TimelineItemContent) = when(value) {
        is TimelineItemContent.Message -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeMessageContent.allocationSize(value.content)
            )
        }
        is TimelineItemContent.RedactedMessage -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TimelineItemContent.Sticker -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.body)
                + FfiConverterTypeImageInfo.allocationSize(value.info)
                + FfiConverterTypeMediaSource.allocationSize(value.source)
            )
        }
        is TimelineItemContent.Poll -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.question)
                + FfiConverterTypePollKind.allocationSize(value.kind)
                + FfiConverterULong.allocationSize(value.maxSelections)
                + FfiConverterSequenceTypePollAnswer.allocationSize(value.answers)
                + FfiConverterMapStringSequenceString.allocationSize(value.votes)
                + FfiConverterOptionalULong.allocationSize(value.endTime)
                + FfiConverterBoolean.allocationSize(value.hasBeenEdited)
            )
        }
        is TimelineItemContent.CallInvite -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TimelineItemContent.CallNotify -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TimelineItemContent.UnableToDecrypt -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeEncryptedMessage.allocationSize(value.msg)
            )
        }
        is TimelineItemContent.RoomMembership -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.userId)
                + FfiConverterOptionalString.allocationSize(value.userDisplayName)
                + FfiConverterOptionalTypeMembershipChange.allocationSize(value.change)
                + FfiConverterOptionalString.allocationSize(value.reason)
            )
        }
        is TimelineItemContent.ProfileChange -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterOptionalString.allocationSize(value.displayName)
                + FfiConverterOptionalString.allocationSize(value.prevDisplayName)
                + FfiConverterOptionalString.allocationSize(value.avatarUrl)
                + FfiConverterOptionalString.allocationSize(value.prevAvatarUrl)
            )
        }
        is TimelineItemContent.State -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.stateKey)
                + FfiConverterTypeOtherState.allocationSize(value.content)
            )
        }
        is TimelineItemContent.FailedToParseMessageLike -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.eventType)
                + FfiConverterString.allocationSize(value.error)
            )
        }
        is TimelineItemContent.FailedToParseState -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.eventType)
                + FfiConverterString.allocationSize(value.stateKey)
                + FfiConverterString.allocationSize(value.error)
            )
        }
    }

    override fun write(value: TimelineItemContent, buf: ByteBuffer) {
        when(value) {
            is TimelineItemContent.Message -> {
                // The tag is written before any field so that read can choose the variant before
                // decoding the payload.
                buf.putInt(1)
                FfiConverterTypeMessageContent.write(value.content, buf)
                // Each branch ends in Unit so that all branches share one type for the enclosing
                // when expression.
                Unit
            }
            is TimelineItemContent.RedactedMessage -> {
                buf.putInt(2)
                Unit
            }
            is TimelineItemContent.Sticker -> {
                buf.putInt(3)
                FfiConverterString.write(value.body, buf)
                FfiConverterTypeImageInfo.write(value.info, buf)
                FfiConverterTypeMediaSource.write(value.source, buf)
                Unit
            }
            is TimelineItemContent.Poll -> {
                buf.putInt(4)
                FfiConverterString.write(value.question, buf)
                FfiConverterTypePollKind.write(value.kind, buf)
                FfiConverterULong.write(value.maxSelections, buf)
                FfiConverterSequenceTypePollAnswer.write(value.answers, buf)
                FfiConverterMapStringSequenceString.write(value.votes, buf)
                FfiConverterOptionalULong.write(value.endTime, buf)
                FfiConverterBoolean.write(value.hasBeenEdited, buf)
                Unit
            }
            is TimelineItemContent.CallInvite -> {
                buf.putInt(5)
                Unit
            }
            is TimelineItemContent.CallNotify -> {
                buf.putInt(6)
                Unit
            }
            is TimelineItemContent.UnableToDecrypt -> {
                buf.putInt(7)
                FfiConverterTypeEncryptedMessage.write(value.msg, buf)
                Unit
            }
            is TimelineItemContent.RoomMembership -> {
                buf.putInt(8)
                FfiConverterString.write(value.userId, buf)
                FfiConverterOptionalString.write(value.userDisplayName, buf)
                FfiConverterOptionalTypeMembershipChange.write(value.change, buf)
                FfiConverterOptionalString.write(value.reason, buf)
                Unit
            }
            is TimelineItemContent.ProfileChange -> {
                buf.putInt(9)
                FfiConverterOptionalString.write(value.displayName, buf)
                FfiConverterOptionalString.write(value.prevDisplayName, buf)
                FfiConverterOptionalString.write(value.avatarUrl, buf)
                FfiConverterOptionalString.write(value.prevAvatarUrl, buf)
                Unit
            }
            is TimelineItemContent.State -> {
                buf.putInt(10)
                FfiConverterString.write(value.stateKey, buf)
                FfiConverterTypeOtherState.write(value.content, buf)
                Unit
            }
            is TimelineItemContent.FailedToParseMessageLike -> {
                buf.putInt(11)
                FfiConverterString.write(value.eventType, buf)
                FfiConverterString.write(value.error, buf)
                Unit
            }
            is TimelineItemContent.FailedToParseState -> {
                buf.putInt(12)
                FfiConverterString.write(value.eventType, buf)
                FfiConverterString.write(value.stateKey, buf)
                FfiConverterString.write(value.error, buf)
                Unit
            }
        }.let { }
    }


}
