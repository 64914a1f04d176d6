/*
 * Carries a nullable ComposerDraft behind a presence byte. null crosses as the single byte 0. A
 * draft follows the byte 1 in FfiConverterTypeComposerDraft's layout, so its size is that
 * converter's count plus one.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the ComposerDraft only when present.
 */
object FfiConverterOptionalTypeComposerDraft : FfiConverterRustBuffer<ComposerDraft?> {
    override fun read(buf: ByteBuffer): ComposerDraft? {
        // Any nonzero byte counts as a draft being present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeComposerDraft.read(buf)
    }

    override fun allocationSize(value: ComposerDraft?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterTypeComposerDraft.allocationSize(value)

    override fun write(value: ComposerDraft?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeComposerDraft.write(value, buf)
        }
    }
}
