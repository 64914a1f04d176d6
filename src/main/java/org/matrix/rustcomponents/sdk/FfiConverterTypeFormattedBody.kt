/*
 * Converts a FormattedBody to and from a byte buffer. The format goes first as an int tag: 1 is
 * Html and 2 is Unknown, which carries its own length-prefixed string. The body follows as a
 * 4-byte length and UTF-8 bytes, with no presence flag because it is never null.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction

object FfiConverterTypeFormattedBody: FfiConverterRustBuffer<FormattedBody> {
    override fun read(buf: ByteBuffer): FormattedBody {
        return FormattedBody(
            when (buf.getInt()) {
                1 -> MessageFormat.Html
                2 -> MessageFormat.Unknown(
                    ByteArray(buf.getInt()).let { byteArr ->
                        buf.get(byteArr)
                        String(byteArr, Charsets.UTF_8)
                    }
                )
                else -> throw RuntimeException("invalid enum value, something is very wrong!!")
            },
            ByteArray(buf.getInt()).let { byteArr ->
                buf.get(byteArr)
                String(byteArr, Charsets.UTF_8)
            },
        )
    }

    /**
     * For example, Html with body "hi" gives 4 + 4 + 6 = 14 bytes. This is an upper bound, since
     * the real UTF-8 size can be smaller.
     */
    override fun allocationSize(value: FormattedBody): ULong {
        val formatSize = when (val format = value.`format`) {
            is MessageFormat.Html -> 4UL
            is MessageFormat.Unknown -> 4UL + 4UL + format.format.length.toULong() * 3UL
        }
        // Length prefix plus worst-case UTF-8 size of the body
        return formatSize + 4UL + value.`body`.length.toULong() * 3UL
    }

    override fun write(value: FormattedBody, buf: ByteBuffer) {
        FfiConverterTypeMessageFormat.write(value.`format`, buf)
        // REPORT makes malformed input raise an exception instead of being replaced, and the
        // prefix written next is the real encoded length, not the estimate.
        val byteBuf = Charsets.UTF_8.newEncoder().run {
            onMalformedInput(CodingErrorAction.REPORT)
            encode(CharBuffer.wrap(value.`body`))
        }
        buf.putInt(byteBuf.limit())
        buf.put(byteBuf)
    }
}
