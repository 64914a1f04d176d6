/*
 * Carries a nullable Double through FfiConverterDouble. null costs one byte, and a present value
 * costs nine: the presence byte plus eight.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the Double only when present.
 */
object FfiConverterOptionalDouble : FfiConverterRustBuffer<Double?> {
    override fun read(buf: ByteBuffer): Double? {
        // Any nonzero presence byte counts as present, not only the 1 that write puts.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterDouble.read(buf)
    }

    override fun allocationSize(value: Double?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterDouble.allocationSize(value)

    override fun write(value: Double?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterDouble.write(value, buf)
        }
    }
}
