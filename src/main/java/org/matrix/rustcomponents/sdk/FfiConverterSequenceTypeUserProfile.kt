/*
 * Encodes a list of UserProfile values as a count, then each profile through
 * FfiConverterTypeUserProfile.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An Int count, then each profile in order.
 */
object FfiConverterSequenceTypeUserProfile : FfiConverterRustBuffer<List<UserProfile>> {
    override fun read(buf: ByteBuffer): List<UserProfile> {
        val len = buf.getInt()
        // The count is read before any element, so List builds the profiles in the order write
        // emitted them.
        return List(len) { FfiConverterTypeUserProfile.read(buf) }
    }

    override fun allocationSize(value: List<UserProfile>): ULong =
        4UL + value.map { FfiConverterTypeUserProfile.allocationSize(it) }.sum()

    override fun write(value: List<UserProfile>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { FfiConverterTypeUserProfile.write(it, buf) }
    }
}
