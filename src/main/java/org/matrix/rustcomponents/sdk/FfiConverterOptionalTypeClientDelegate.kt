/*
 * Carries an optional ClientDelegate behind a presence byte. null crosses as the single byte 0. A
 * present delegate follows the byte 1 in FfiConverterTypeClientDelegate's form, which costs one
 * byte more than that converter counts.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the ClientDelegate only when present.
 */
object FfiConverterOptionalTypeClientDelegate : FfiConverterRustBuffer<ClientDelegate?> {
    override fun read(buf: ByteBuffer): ClientDelegate? {
        // Any nonzero byte leads to the inner read.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeClientDelegate.read(buf)
    }

    override fun allocationSize(value: ClientDelegate?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterTypeClientDelegate.allocationSize(value)

    override fun write(value: ClientDelegate?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeClientDelegate.write(value, buf)
        }
    }
}
