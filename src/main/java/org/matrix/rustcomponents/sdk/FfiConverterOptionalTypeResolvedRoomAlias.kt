/*
 * Converts a nullable ResolvedRoomAlias to and from a shared byte buffer, leaving the encoding of
 * a present value to FfiConverterTypeResolvedRoomAlias.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the ResolvedRoomAlias only when present.
 */
object FfiConverterOptionalTypeResolvedRoomAlias : FfiConverterRustBuffer<ResolvedRoomAlias?> {
    override fun read(buf: ByteBuffer): ResolvedRoomAlias? {
        // Any nonzero flag means present, though write only ever emits 1; the flag is consumed
        // either way so that later fields stay aligned.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeResolvedRoomAlias.read(buf)
    }

    override fun allocationSize(value: ResolvedRoomAlias?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterTypeResolvedRoomAlias.allocationSize(value)

    override fun write(value: ResolvedRoomAlias?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeResolvedRoomAlias.write(value, buf)
        }
    }
}
