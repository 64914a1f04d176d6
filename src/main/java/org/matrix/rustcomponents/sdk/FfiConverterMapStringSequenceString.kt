/*
 * Encodes a map from String to string lists as a 4-byte entry count, then per entry the key, a
 * 4-byte list length and each element's string encoding; read walks the same order.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterMapStringSequenceString: FfiConverterRustBuffer<Map<String, List<String>>> {
    override fun read(buf: ByteBuffer): Map<String, List<String>> {
        val len = buf.getInt()
        return buildMap<String, List<String>>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val count = buf.getInt()
                // List(count) reads exactly count strings in sequence, so count must match the
                // v.size that write put before the elements.
                this[k] = List(count) { FfiConverterString.read(buf) }
            }
        }
    }

    override fun allocationSize(value: Map<String, List<String>>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
                4UL + v.map { FfiConverterString.allocationSize(it) }.sum()
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, List<String>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            buf.putInt(v.size)
            v.forEach { FfiConverterString.write(it, buf) }
        }
    }
}
