/*
 * A u64 crosses as a Long with the same bits.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A u64 crosses as a Long of the same bits.
 */
object FfiConverterULong : FfiConverter<ULong, Long> {
    /**
     * toULong reinterprets the bits, so -1 becomes 18446744073709551615.
     */
    override fun lift(value: Long): ULong = value.toULong()

    override fun read(buf: ByteBuffer): ULong = lift(buf.getLong())

    override fun lower(value: ULong): Long = value.toLong()

    override fun allocationSize(value: ULong) = 8UL

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}

/**
 * Nullable ULong, built on the generic optional converter wrapping FfiConverterULong.
 */
object FfiConverterOptionalULong : FfiConverterOptional<ULong>(FfiConverterULong)
