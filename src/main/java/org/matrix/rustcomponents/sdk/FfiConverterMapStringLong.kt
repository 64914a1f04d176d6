/*
 * Encodes a String-to-Long map as a 4-byte entry count, then each key's string encoding followed
 * by its 8-byte value, and read parses that same layout back in order.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterMapStringLong: FfiConverterRustBuffer<Map<String, kotlin.Long>> {
    override fun read(buf: ByteBuffer): Map<String, kotlin.Long> {
        val len = buf.getInt()
        return buildMap<String, kotlin.Long>(len) {
            repeat(len) {
                // A repeated key keeps only its last value, so the result can be smaller than len.
                this[FfiConverterString.read(buf)] = buf.getLong()
            }
        }
    }

    override fun allocationSize(value: Map<String, kotlin.Long>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
                8UL
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, kotlin.Long>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            buf.putLong(v)
        }
    }
}
