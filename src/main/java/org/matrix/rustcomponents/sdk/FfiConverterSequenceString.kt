/*
 * Encodes a list of strings as a count, then each string in list order.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An Int count, then each string in order.
 */
object FfiConverterSequenceString : FfiConverterRustBuffer<List<String>> {
    override fun read(buf: ByteBuffer): List<String> {
        val len = buf.getInt()
        return List(len) { FfiConverterString.read(buf) }
    }

    /**
     * Each string's size is an upper bound, so the total is too: ["ab", "c"] reserves 4 + (4 + 6)
     * + (4 + 3) = 21 bytes.
     */
    override fun allocationSize(value: List<String>): ULong =
        4UL + value.map { FfiConverterString.allocationSize(it) }.sum()

    override fun write(value: List<String>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { FfiConverterString.write(it, buf) }
    }
}
