/*
 * Defines a timeline message and its kinds, and converts them to and from a byte buffer.
 * MessageContent is laid out as its kind, then its body, its optional reply details and its edited
 * flag. The kind is an Int tag followed by the variant's fields, and the media variants hand off
 * to the converters in MediaMessageContents. The tag numbers in read, allocationSize and write
 * must agree with one another.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/** A message as the timeline shows it: its kind, its text, the message it answers, whether edited. */
data class MessageContent(
    val `msgType`: MessageType,
    val `body`: String,
    val `inReplyTo`: InReplyToDetails?,
    val `isEdited`: Boolean,
)

/** The kind of a message (the others come with their features). */
sealed class MessageType {
    data class Text(val `content`: TextMessageContent) : MessageType()

    /** A msgtype that has no type of its own here (io.pol.jitsi_call, say). */
    data class Other(val `msgtype`: String, val `body`: String) : MessageType()

    data class Image(val `content`: ImageMessageContent) : MessageType()

    data class Video(val `content`: VideoMessageContent) : MessageType()

    data class File(val `content`: FileMessageContent) : MessageType()

    data class Audio(val `content`: AudioMessageContent) : MessageType()

    data class Location(val `content`: LocationContent) : MessageType()
}

/**
 * Text carries only its body in the buffer, so this holds a single string.
 */
data class TextMessageContent(val `body`: String)

object FfiConverterTypeMessageContent : FfiConverterRustBuffer<MessageContent> {
    override fun read(buf: ByteBuffer) = MessageContent(
        FfiConverterTypeMessageType.read(buf),
        FfiConverterString.read(buf),
        FfiConverterOptionalTypeInReplyToDetails.read(buf),
        FfiConverterBoolean.read(buf),
    )

    /**
     * The trailing 1 counts the edited flag as one byte.
     */
    override fun allocationSize(value: MessageContent) = FfiConverterTypeMessageType.allocationSize(value.msgType) +
        FfiConverterString.allocationSize(value.body) + FfiConverterOptionalTypeInReplyToDetails.allocationSize(value.inReplyTo) + 1UL

    override fun write(value: MessageContent, buf: ByteBuffer) {
        FfiConverterTypeMessageType.write(value.msgType, buf)
        FfiConverterString.write(value.body, buf)
        FfiConverterOptionalTypeInReplyToDetails.write(value.inReplyTo, buf)
        // The flag is written last, so it is the final byte of a message's encoding.
        FfiConverterBoolean.write(value.isEdited, buf)
    }
}

/** An Int tag (Text 1, Other 2, Image 3, Video 4, File 5, Audio 6, Location 7), then the variant's content. */
object FfiConverterTypeMessageType : FfiConverterRustBuffer<MessageType> {
    /**
     * The 4-byte tag picks the variant, and a tag outside 1 to 7 throws after those 4 bytes are
     * consumed; for example, a tag of 4 hands the rest of the buffer to the video converter.
     */
    override fun read(buf: ByteBuffer): MessageType = when (buf.getInt()) {
        1 -> MessageType.Text(TextMessageContent(FfiConverterString.read(buf)))
        // Other reads two strings in order: the msgtype name first, then the body.
        2 -> MessageType.Other(FfiConverterString.read(buf), FfiConverterString.read(buf))
        3 -> MessageType.Image(FfiConverterTypeImageMessageContent.read(buf))
        4 -> MessageType.Video(FfiConverterTypeVideoMessageContent.read(buf))
        5 -> MessageType.File(FfiConverterTypeFileMessageContent.read(buf))
        6 -> MessageType.Audio(FfiConverterTypeAudioMessageContent.read(buf))
        7 -> MessageType.Location(FfiConverterTypeLocationContent.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Each variant costs 4 bytes for its tag plus its content; Other adds both of its strings.
     */
    override fun allocationSize(value: MessageType) = when (value) {
        is MessageType.Text -> 4UL + FfiConverterString.allocationSize(value.content.body)
        is MessageType.Other -> 4UL + FfiConverterString.allocationSize(value.msgtype) + FfiConverterString.allocationSize(value.body)
        is MessageType.Image -> 4UL + FfiConverterTypeImageMessageContent.allocationSize(value.content)
        is MessageType.Video -> 4UL + FfiConverterTypeVideoMessageContent.allocationSize(value.content)
        is MessageType.File -> 4UL + FfiConverterTypeFileMessageContent.allocationSize(value.content)
        is MessageType.Audio -> 4UL + FfiConverterTypeAudioMessageContent.allocationSize(value.content)
        is MessageType.Location -> 4UL + FfiConverterTypeLocationContent.allocationSize(value.content)
    }

    /**
     * Writes the tag before the content, mirroring read; a new variant needs a matching branch in
     * all three methods and a tag not yet used.
     */
    override fun write(value: MessageType, buf: ByteBuffer) {
        when (value) {
            is MessageType.Text -> {
                buf.putInt(1)
                FfiConverterString.write(value.content.body, buf)
            }
            is MessageType.Other -> {
                // Tag 2 must be followed by msgtype then body, the order read takes them in.
                buf.putInt(2)
                FfiConverterString.write(value.msgtype, buf)
                FfiConverterString.write(value.body, buf)
            }
            is MessageType.Image -> {
                buf.putInt(3)
                FfiConverterTypeImageMessageContent.write(value.content, buf)
            }
            is MessageType.Video -> {
                buf.putInt(4)
                FfiConverterTypeVideoMessageContent.write(value.content, buf)
            }
            is MessageType.File -> {
                buf.putInt(5)
                FfiConverterTypeFileMessageContent.write(value.content, buf)
            }
            is MessageType.Audio -> {
                // Tag 6 is audio; its content ends with the voice presence byte.
                buf.putInt(6)
                FfiConverterTypeAudioMessageContent.write(value.content, buf)
            }
            is MessageType.Location -> {
                buf.putInt(7)
                FfiConverterTypeLocationContent.write(value.content, buf)
            }
        }
    }
}
