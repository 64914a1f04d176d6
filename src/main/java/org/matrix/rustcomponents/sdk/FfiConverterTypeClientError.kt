/*
 * Converts ClientException to and from the shared buffer as a tag, then the message string; read
 * and write both handle only Generic.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An Int tag (1: Generic), then that variant's fields.
 */
object FfiConverterTypeClientError : FfiConverterRustBuffer<ClientException> {
    override fun read(buf: ByteBuffer): ClientException =
        when (buf.getInt()) {
            1 -> ClientException.Generic(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    /**
     * With no else branch, a new variant must be added here, in write, and in read's tag list.
     */
    override fun allocationSize(value: ClientException): ULong =
        when (value) {
            is ClientException.Generic -> 4UL + FfiConverterString.allocationSize(value.`msg`)
        }

    override fun write(value: ClientException, buf: ByteBuffer) {
        when (value) {
            is ClientException.Generic -> {
                buf.putInt(1)
                FfiConverterString.write(value.`msg`, buf)
            }
        }
    }
}
