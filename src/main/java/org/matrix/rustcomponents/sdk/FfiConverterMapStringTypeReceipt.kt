/*
 * Converts a map from string keys to Receipt values to and from a byte buffer. All three methods
 * share one layout: a 4-byte entry count, then for each entry the key string, a flag byte and,
 * only when the flag is 1, an 8-byte timestamp.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterMapStringTypeReceipt: FfiConverterRustBuffer<Map<String, Receipt>> {
    override fun read(buf: ByteBuffer): Map<String, Receipt> {
        val len = buf.getInt()
        return buildMap<String, Receipt>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                // A zero flag byte marks an absent timestamp.
                val timestamp = if (buf.get().toInt() == 0) null else buf.getLong().toULong()
                this[k] = Receipt(timestamp)
            }
        }
    }

    /**
     * Must match write byte for byte: one entry with a timestamp and one without take 4 + both key
     * sizes + 9 + 1.
     */
    override fun allocationSize(value: Map<String, Receipt>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
                (if (v.timestamp == null) 1UL else 9UL)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, Receipt>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            val timestamp = v.timestamp
            if (timestamp == null) {
                // An absent timestamp writes only the flag byte, which is the 1 byte
                // allocationSize counts.
                buf.put(0)
            } else {
                buf.put(1)
                // Same 64 bits in signed form; read turns them back with toULong.
                buf.putLong(timestamp.toLong())
            }
        }
    }
}
