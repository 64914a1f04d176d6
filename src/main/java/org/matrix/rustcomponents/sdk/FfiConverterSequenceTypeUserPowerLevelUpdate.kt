/*
 * Encodes a list of UserPowerLevelUpdate values as a count, then each update through
 * FfiConverterTypeUserPowerLevelUpdate; write puts the count first so read knows how many elements
 * to take.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An Int count, then each UserPowerLevelUpdate in order.
 */
object FfiConverterSequenceTypeUserPowerLevelUpdate : FfiConverterRustBuffer<List<UserPowerLevelUpdate>> {
    override fun read(buf: ByteBuffer): List<UserPowerLevelUpdate> {
        val len = buf.getInt()
        return List(len) { FfiConverterTypeUserPowerLevelUpdate.read(buf) }
    }

    /**
     * An empty list still takes the 4-byte count.
     */
    override fun allocationSize(value: List<UserPowerLevelUpdate>): ULong =
        4UL + value.map { FfiConverterTypeUserPowerLevelUpdate.allocationSize(it) }.sum()

    override fun write(value: List<UserPowerLevelUpdate>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { FfiConverterTypeUserPowerLevelUpdate.write(it, buf) }
    }
}
