/*
 * Converts SteadyStateException to and from a 4-byte variant tag followed by the Generic variant's
 * message string. read, allocationSize and write must agree on tag 1.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An Int tag (1: Generic), then that variant's fields.
 */
object FfiConverterTypeSteadyStateError : FfiConverterRustBuffer<SteadyStateException> {
    override fun read(buf: ByteBuffer): SteadyStateException =
        when (buf.getInt()) {
            // Only tag 1 is known, and the message string follows the tag directly; any other tag
            // throws.
            1 -> SteadyStateException.Generic(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    /**
     * 4 bytes for the tag plus the string converter's size for the message.
     */
    override fun allocationSize(value: SteadyStateException): ULong =
        when (value) {
            is SteadyStateException.Generic -> 4UL + FfiConverterString.allocationSize(value.`msg`)
        }

    override fun write(value: SteadyStateException, buf: ByteBuffer) {
        when (value) {
            is SteadyStateException.Generic -> {
                // Tag first, then the message, the order that read expects.
                buf.putInt(1)
                FfiConverterString.write(value.`msg`, buf)
            }
        }
    }
}
