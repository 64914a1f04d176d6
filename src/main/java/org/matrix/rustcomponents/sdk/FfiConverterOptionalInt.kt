/*
 * Carries a nullable Int through FfiConverterInt. null takes 1 byte and 7 takes 5: the byte 1,
 * then the four-byte Int.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the Int only when present.
 */
object FfiConverterOptionalInt : FfiConverterRustBuffer<Int?> {
    override fun read(buf: ByteBuffer): Int? {
        // Only 0 means absent. Any other byte makes the next four bytes be read as the Int.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterInt.read(buf)
    }

    override fun allocationSize(value: Int?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterInt.allocationSize(value)

    override fun write(value: Int?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterInt.write(value, buf)
        }
    }
}
