package org.gallarel.rustcomponents.sdk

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
}

data class TextMessageContent(val `body`: String)

object FfiConverterTypeMessageContent : FfiConverterRustBuffer<MessageContent> {
    override fun read(buf: ByteBuffer) = MessageContent(
        FfiConverterTypeMessageType.read(buf),
        FfiConverterString.read(buf),
        FfiConverterOptionalTypeInReplyToDetails.read(buf),
        FfiConverterBoolean.read(buf),
    )

    override fun allocationSize(value: MessageContent) = FfiConverterTypeMessageType.allocationSize(value.msgType) +
        FfiConverterString.allocationSize(value.body) + FfiConverterOptionalTypeInReplyToDetails.allocationSize(value.inReplyTo) + 1UL

    override fun write(value: MessageContent, buf: ByteBuffer) {
        FfiConverterTypeMessageType.write(value.msgType, buf)
        FfiConverterString.write(value.body, buf)
        FfiConverterOptionalTypeInReplyToDetails.write(value.inReplyTo, buf)
        FfiConverterBoolean.write(value.isEdited, buf)
    }
}

/** An Int tag (Text 1, Other 2), then the variant's content. */
object FfiConverterTypeMessageType : FfiConverterRustBuffer<MessageType> {
    override fun read(buf: ByteBuffer): MessageType = when (buf.getInt()) {
        1 -> MessageType.Text(TextMessageContent(FfiConverterString.read(buf)))
        2 -> MessageType.Other(FfiConverterString.read(buf), FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    override fun allocationSize(value: MessageType) = when (value) {
        is MessageType.Text -> 4UL + FfiConverterString.allocationSize(value.content.body)
        is MessageType.Other -> 4UL + FfiConverterString.allocationSize(value.msgtype) + FfiConverterString.allocationSize(value.body)
    }

    override fun write(value: MessageType, buf: ByteBuffer) {
        when (value) {
            is MessageType.Text -> {
                buf.putInt(1)
                FfiConverterString.write(value.content.body, buf)
            }
            is MessageType.Other -> {
                buf.putInt(2)
                FfiConverterString.write(value.msgtype, buf)
                FfiConverterString.write(value.body, buf)
            }
        }
    }
}
