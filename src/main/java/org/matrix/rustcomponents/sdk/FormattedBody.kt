/*
 * Defines FormattedBody and MessageFormat, plus a converter that writes MessageFormat as a 4-byte
 * tag. Html is tag 1, and Unknown is tag 2 followed by the format name.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/** A caption or body in a markup format (HTML), as FfiConverterTypeFormattedBody reads it. */
data class FormattedBody(
    val `format`: MessageFormat,
    val `body`: String,
)

sealed class MessageFormat {
    data object Html : MessageFormat()

    /**
     * Holds any format name other than Html, carried through as a string.
     */
    data class Unknown(val `format`: String) : MessageFormat()
}

/** Html 1; Unknown 2 with its name. */
object FfiConverterTypeMessageFormat : FfiConverterRustBuffer<MessageFormat> {
    /**
     * Tags other than 1 and 2 throw.
     */
    override fun read(buf: ByteBuffer): MessageFormat = when (buf.getInt()) {
        1 -> MessageFormat.Html
        2 -> MessageFormat.Unknown(FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Html is just its 4-byte tag. Unknown adds the size of its name.
     */
    override fun allocationSize(value: MessageFormat) = when (value) {
        MessageFormat.Html -> 4UL
        is MessageFormat.Unknown -> 4UL + FfiConverterString.allocationSize(value.format)
    }

    override fun write(value: MessageFormat, buf: ByteBuffer) {
        when (value) {
            MessageFormat.Html -> buf.putInt(1)
            is MessageFormat.Unknown -> {
                buf.putInt(2)
                FfiConverterString.write(value.format, buf)
            }
        }
    }
}

/**
 * Nullable FormattedBody, built on the generic optional converter over
 * FfiConverterTypeFormattedBody.
 */
object FfiConverterOptionalTypeFormattedBody : FfiConverterOptional<FormattedBody>(FfiConverterTypeFormattedBody)
