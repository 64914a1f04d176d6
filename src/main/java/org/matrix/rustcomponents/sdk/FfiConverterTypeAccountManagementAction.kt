/*
 * Maps AccountManagementAction to a 4-byte number and back, using the variant's declaration
 * position.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * An Int: the variant's position counted from 1.
 */
object FfiConverterTypeAccountManagementAction : FfiConverterRustBuffer<AccountManagementAction> {
    override fun read(buf: ByteBuffer) = try {
        // For example, 2 picks the second declared variant, while 0 gives index -1, whose
        // ArrayIndexOutOfBoundsException is caught and rethrown as a RuntimeException.
        AccountManagementAction.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: AccountManagementAction) = 4UL

    override fun write(value: AccountManagementAction, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
