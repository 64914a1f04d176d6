/*
 * Carries a nullable AccountManagementAction behind a presence byte. AccountManagementAction
 * declares no entries, so no non-null value can exist. write therefore only ever puts the byte 0,
 * allocationSize returns 1, and read returns null unless the byte it gets is nonzero.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the AccountManagementAction only when present.
 */
object FfiConverterOptionalTypeAccountManagementAction : FfiConverterRustBuffer<AccountManagementAction?> {
    /**
     * A nonzero byte hands the rest to FfiConverterTypeAccountManagementAction.
     */
    override fun read(buf: ByteBuffer): AccountManagementAction? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeAccountManagementAction.read(buf)
    }

    override fun allocationSize(value: AccountManagementAction?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterTypeAccountManagementAction.allocationSize(value)

    override fun write(value: AccountManagementAction?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeAccountManagementAction.write(value, buf)
        }
    }
}
