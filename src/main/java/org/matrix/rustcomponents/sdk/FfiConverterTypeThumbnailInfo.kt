/*
 * Converts ThumbnailInfo with two private helpers for its three optional unsigned longs. Each of
 * those is a presence byte followed, when present, by 8 bytes, while mimetype goes through the
 * optional string converter.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * height, width, mimetype, size: each a presence byte, then an 8-byte number or a string when
 * present (the layout FfiConverterTypeImageInfo sizes).
 */
object FfiConverterTypeThumbnailInfo : FfiConverterRustBuffer<ThumbnailInfo> {
    override fun read(buf: ByteBuffer): ThumbnailInfo =
        ThumbnailInfo(
            readULong(buf),
            readULong(buf),
            FfiConverterOptionalString.read(buf),
            readULong(buf),
        )

    /**
     * Each optional number costs 1 byte when null and 9 when set. For example, height and width
     * set with size null gives 9 + 9 + the mimetype's size + 1.
     */
    override fun allocationSize(value: ThumbnailInfo): ULong =
        (if (value.`height` == null) 1UL else 9UL) +
            (if (value.`width` == null) 1UL else 9UL) +
            FfiConverterOptionalString.allocationSize(value.`mimetype`) +
            (if (value.`size` == null) 1UL else 9UL)

    override fun write(value: ThumbnailInfo, buf: ByteBuffer) {
        writeULong(value.`height`, buf)
        writeULong(value.`width`, buf)
        FfiConverterOptionalString.write(value.`mimetype`, buf)
        writeULong(value.`size`, buf)
    }

    /**
     * A zero byte means null. Any other byte is taken as present, and the next 8 bytes are read.
     */
    private fun readULong(buf: ByteBuffer): ULong? =
        if (buf.get().toInt() == 0) null else buf.getLong().toULong()

    private fun writeULong(value: ULong?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            // toLong keeps the bits, so a value above Long.MAX_VALUE goes out as a negative long
            // and comes back unchanged through toULong.
            buf.putLong(value.toLong())
        }
    }
}
