/*
 * Converts OidcException to and from the shared buffer as a 4-byte tag followed by the message
 * string.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An Int tag (1: Generic), then that variant's fields.
 */
object FfiConverterTypeOidcError : FfiConverterRustBuffer<OidcException> {
    override fun read(buf: ByteBuffer): OidcException =
        when (buf.getInt()) {
            1 -> OidcException.Generic(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    override fun allocationSize(value: OidcException): ULong =
        when (value) {
            is OidcException.Generic -> 4UL + FfiConverterString.allocationSize(value.`msg`)
        }

    override fun write(value: OidcException, buf: ByteBuffer) {
        // write puts the tag before the message, the order read expects, so the two calls cannot
        // be swapped.
        when (value) {
            is OidcException.Generic -> {
                buf.putInt(1)
                FfiConverterString.write(value.`msg`, buf)
            }
        }
    }
}
