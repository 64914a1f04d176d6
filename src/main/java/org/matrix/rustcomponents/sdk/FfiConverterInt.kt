/*
 * Passes an Int unchanged as a call value. In a buffer it takes four bytes, so 7 becomes 00 00 00
 * 07 in the big-endian order lowerIntoRustBuffer sets.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An i32 crosses as itself.
 */
object FfiConverterInt : FfiConverter<Int, Int> {
    override fun lift(value: Int): Int = value

    override fun read(buf: ByteBuffer): Int = lift(buf.getInt())

    override fun lower(value: Int): Int = value

    override fun allocationSize(value: Int) = 4UL

    override fun write(value: Int, buf: ByteBuffer) {
        buf.putInt(value)
    }
}
