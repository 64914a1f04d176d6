/*
 * Carries an optional IdentityResetHandle behind a presence byte. null is the single byte 0. A
 * present handle is the byte 1 followed by what FfiConverterTypeIdentityResetHandle writes, so the
 * size counted is that converter's count plus one.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the IdentityResetHandle only when present.
 */
object FfiConverterOptionalTypeIdentityResetHandle : FfiConverterRustBuffer<IdentityResetHandle?> {
    override fun read(buf: ByteBuffer): IdentityResetHandle? {
        // Only the byte 0 yields null. Any other byte makes the inner converter read a handle.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeIdentityResetHandle.read(buf)
    }

    override fun allocationSize(value: IdentityResetHandle?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterTypeIdentityResetHandle.allocationSize(value)

    override fun write(value: IdentityResetHandle?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeIdentityResetHandle.write(value, buf)
        }
    }
}
