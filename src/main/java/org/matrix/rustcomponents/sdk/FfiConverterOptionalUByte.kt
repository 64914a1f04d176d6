/*
 * Converts a nullable UByte to and from a shared byte buffer, delegating the present value to
 * FfiConverterUByte.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the UByte only when present.
 */
object FfiConverterOptionalUByte : FfiConverterRustBuffer<UByte?> {
    override fun read(buf: ByteBuffer): UByte? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterUByte.read(buf)
    }

    /**
     * For example, null reserves 1 byte, and 7u reserves 1 plus FfiConverterUByte's size for it.
     */
    override fun allocationSize(value: UByte?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterUByte.allocationSize(value)

    override fun write(value: UByte?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterUByte.write(value, buf)
        }
    }
}
