/*
 * Converts ClientBuildException to and from the shared buffer; Generic, the only variant listed,
 * carries just its message string.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An Int tag (1: Generic), then that variant's fields.
 */
object FfiConverterTypeClientBuildError : FfiConverterRustBuffer<ClientBuildException> {
    override fun read(buf: ByteBuffer): ClientBuildException =
        when (buf.getInt()) {
            // Any other tag throws rather than building an exception from misread bytes.
            1 -> ClientBuildException.Generic(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    /**
     * This is the 4-byte tag plus the message's upper bound, so "oops" reserves 4 + 4 + 12 = 20
     * bytes.
     */
    override fun allocationSize(value: ClientBuildException): ULong =
        when (value) {
            is ClientBuildException.Generic -> 4UL + FfiConverterString.allocationSize(value.`msg`)
        }

    override fun write(value: ClientBuildException, buf: ByteBuffer) {
        when (value) {
            is ClientBuildException.Generic -> {
                buf.putInt(1)
                FfiConverterString.write(value.`msg`, buf)
            }
        }
    }
}
