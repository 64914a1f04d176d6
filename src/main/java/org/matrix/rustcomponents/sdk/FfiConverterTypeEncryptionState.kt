/*
 * Maps the EncryptionState enum from matrix_sdk_base to a 4-byte number and back.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer
import uniffi.matrix_sdk_base.EncryptionState

/**
 * An Int: the variant's position counted from 1 (ENCRYPTED, NOT_ENCRYPTED, UNKNOWN).
 */
object FfiConverterTypeEncryptionState : FfiConverterRustBuffer<EncryptionState> {
    override fun read(buf: ByteBuffer) = try {
        // For example, 1 gives the first variant, while 0 gives index -1, which becomes a
        // RuntimeException.
        EncryptionState.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: EncryptionState) = 4UL

    override fun write(value: EncryptionState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
