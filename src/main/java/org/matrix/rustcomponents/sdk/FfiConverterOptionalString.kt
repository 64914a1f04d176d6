/*
 * Carries a nullable String behind a presence byte. null costs one byte, and a present string
 * costs one more than FfiConverterString counts for it.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the string only when present.
 */
object FfiConverterOptionalString : FfiConverterRustBuffer<String?> {
    override fun read(buf: ByteBuffer): String? {
        // An empty string still gets the byte 1, so it stays distinct from null. Any nonzero byte
        // reads as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterString.read(buf)
    }

    override fun allocationSize(value: String?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterString.allocationSize(value)

    override fun write(value: String?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.write(value, buf)
        }
    }
}
