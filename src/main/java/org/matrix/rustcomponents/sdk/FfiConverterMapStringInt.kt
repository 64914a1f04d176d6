/*
 * Encodes a String-to-Int map as a 4-byte entry count, then each key's string encoding followed by
 * its 4-byte value, and read parses that same layout back in order.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterMapStringInt: FfiConverterRustBuffer<Map<String, kotlin.Int>> {
    override fun read(buf: ByteBuffer): Map<String, kotlin.Int> {
        val len = buf.getInt()
        return buildMap<String, kotlin.Int>(len) {
            repeat(len) {
                // If the buffer repeats a key, the later value replaces the earlier one and the
                // map ends with fewer entries than len.
                this[FfiConverterString.read(buf)] = buf.getInt()
            }
        }
    }

    override fun allocationSize(value: Map<String, kotlin.Int>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
                4UL
        }.sum()
        // For two entries this is 4 plus both key sizes plus 8.
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, kotlin.Int>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            buf.putInt(v)
        }
    }
}
