/*
 * Carries a nullable ImageInfo behind a presence byte. null is one byte. A present value adds one
 * byte to what FfiConverterTypeImageInfo counts and writes after that byte.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the ImageInfo only when present.
 */
object FfiConverterOptionalTypeImageInfo : FfiConverterRustBuffer<ImageInfo?> {
    override fun read(buf: ByteBuffer): ImageInfo? {
        // Any nonzero byte means an ImageInfo follows.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeImageInfo.read(buf)
    }

    override fun allocationSize(value: ImageInfo?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterTypeImageInfo.allocationSize(value)

    override fun write(value: ImageInfo?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeImageInfo.write(value, buf)
        }
    }
}
