/*
 * Converts RecoveryException to and from a 4-byte variant tag followed by the Generic variant's
 * message string, so the error can cross the boundary as a Kotlin exception.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An Int tag (1: Generic), then that variant's fields.
 */
object FfiConverterTypeRecoveryError : FfiConverterRustBuffer<RecoveryException> {
    override fun read(buf: ByteBuffer): RecoveryException =
        when (buf.getInt()) {
            // Tag 1 is the only one known, and the message string follows the tag directly.
            1 -> RecoveryException.Generic(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    /**
     * The total is 4 for the tag plus the string converter's size for the message.
     */
    override fun allocationSize(value: RecoveryException): ULong =
        when (value) {
            is RecoveryException.Generic -> 4UL + FfiConverterString.allocationSize(value.`msg`)
        }

    override fun write(value: RecoveryException, buf: ByteBuffer) {
        when (value) {
            is RecoveryException.Generic -> {
                buf.putInt(1)
                FfiConverterString.write(value.`msg`, buf)
            }
        }
    }
}
