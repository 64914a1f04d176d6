/*
 * Carries an optional BackupSteadyStateListener behind a presence byte. null crosses as the single
 * byte 0. A present listener follows the byte 1 in the form
 * FfiConverterTypeBackupSteadyStateListener writes, and its size is one more than that converter
 * counts.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the BackupSteadyStateListener only when present.
 */
object FfiConverterOptionalTypeBackupSteadyStateListener : FfiConverterRustBuffer<BackupSteadyStateListener?> {
    override fun read(buf: ByteBuffer): BackupSteadyStateListener? {
        // Only 0 means no listener. Any other byte makes the inner converter read one.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeBackupSteadyStateListener.read(buf)
    }

    override fun allocationSize(value: BackupSteadyStateListener?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterTypeBackupSteadyStateListener.allocationSize(value)

    override fun write(value: BackupSteadyStateListener?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeBackupSteadyStateListener.write(value, buf)
        }
    }
}
