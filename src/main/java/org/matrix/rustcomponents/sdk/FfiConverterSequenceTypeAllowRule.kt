/*
 * Encodes a list of AllowRule values as a count, then each rule through FfiConverterTypeAllowRule.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An Int count, then each AllowRule in order.
 */
object FfiConverterSequenceTypeAllowRule : FfiConverterRustBuffer<List<AllowRule>> {
    override fun read(buf: ByteBuffer): List<AllowRule> {
        val len = buf.getInt()
        return List(len) { FfiConverterTypeAllowRule.read(buf) }
    }

    /**
     * Each rule reserves what FfiConverterTypeAllowRule reports, which is 4 bytes, so three rules
     * take 4 + 12 = 16.
     */
    override fun allocationSize(value: List<AllowRule>): ULong =
        4UL + value.map { FfiConverterTypeAllowRule.allocationSize(it) }.sum()

    override fun write(value: List<AllowRule>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { FfiConverterTypeAllowRule.write(it, buf) }
    }
}
