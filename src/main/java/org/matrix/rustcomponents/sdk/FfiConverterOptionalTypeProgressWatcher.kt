/*
 * Carries an optional ProgressWatcher behind a presence byte. null crosses as the single byte 0. A
 * present watcher is the byte 1 followed by FfiConverterTypeProgressWatcher's form, and its size
 * is that converter's count plus one.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the ProgressWatcher only when present.
 */
object FfiConverterOptionalTypeProgressWatcher : FfiConverterRustBuffer<ProgressWatcher?> {
    override fun read(buf: ByteBuffer): ProgressWatcher? {
        // Only 0 means no watcher. Any other byte leads to the inner read.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeProgressWatcher.read(buf)
    }

    override fun allocationSize(value: ProgressWatcher?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterTypeProgressWatcher.allocationSize(value)

    override fun write(value: ProgressWatcher?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeProgressWatcher.write(value, buf)
        }
    }
}
