package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The record's fields in declaration order (none yet).
 */
object FfiConverterTypeComposerDraft : FfiConverterRustBuffer<ComposerDraft> {
    override fun read(buf: ByteBuffer): ComposerDraft = ComposerDraft()

    override fun allocationSize(value: ComposerDraft) = 0UL

    override fun write(value: ComposerDraft, buf: ByteBuffer) {
    }
}
