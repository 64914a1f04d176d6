/*
 * Converts ImageInfo to and from a byte buffer in one fixed order shared by read, allocationSize
 * and write: height, width, mimetype, size, thumbnailInfo, thumbnailSource, blurhash, isAnimated.
 * Every field is optional and preceded by a one-byte flag, where zero means null. Numbers are
 * 8-byte longs, strings are a 4-byte length plus UTF-8 bytes, the thumbnail source is an 8-byte
 * native address and isAnimated is a single byte. allocationSize sizes the buffer before write
 * fills it.
 */
package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

object FfiConverterTypeImageInfo: FfiConverterRustBuffer<ImageInfo> {
    // Each optional field is preceded by a one-byte presence flag
    override fun read(buf: ByteBuffer): ImageInfo {
        return ImageInfo(
            if (buf.get().toInt() == 0) null else buf.getLong().toULong(),
            if (buf.get().toInt() == 0) null else buf.getLong().toULong(),
            if (buf.get().toInt() == 0) null else ByteArray(buf.getInt()).let { byteArr ->
                buf.get(byteArr)
                String(byteArr, Charsets.UTF_8)
            },
            if (buf.get().toInt() == 0) null else buf.getLong().toULong(),
            if (buf.get().toInt() == 0) null else FfiConverterTypeThumbnailInfo.read(buf),
            if (buf.get().toInt() == 0) null else MediaSource(Pointer(buf.getLong())),
            if (buf.get().toInt() == 0) null else ByteArray(buf.getInt()).let { byteArr ->
                buf.get(byteArr)
                String(byteArr, Charsets.UTF_8)
            },
            if (buf.get().toInt() == 0) null else buf.get().toInt() != 0,
        )
    }

    /**
     * Each present number costs 9 bytes and each present string 5 plus 3 per char. For example,
     * with only height and width set this gives 9 + 9 + six 1-byte flags = 24.
     */
    override fun allocationSize(value: ImageInfo): ULong {
        val thumbnailInfo = value.`thumbnailInfo`
        val thumbnailInfoSize = if (thumbnailInfo == null) {
            1UL
        } else {
            (if (thumbnailInfo.`height` == null) 1UL else 9UL) +
                (if (thumbnailInfo.`width` == null) 1UL else 9UL) +
                (thumbnailInfo.`mimetype`?.let { 1UL + 4UL + it.length.toULong() * 3UL } ?: 1UL) +
                (if (thumbnailInfo.`size` == null) 1UL else 9UL) + 1UL
        }
        return (if (value.`height` == null) 1UL else 9UL) +
            (if (value.`width` == null) 1UL else 9UL) +
            (value.`mimetype`?.let { 1UL + 4UL + it.length.toULong() * 3UL } ?: 1UL) +
            (if (value.`size` == null) 1UL else 9UL) +
            thumbnailInfoSize +
            (if (value.`thumbnailSource` == null) 1UL else 9UL) +
            (value.`blurhash`?.let { 1UL + 4UL + it.length.toULong() * 3UL } ?: 1UL) +
            (if (value.`isAnimated` == null) 1UL else 2UL)
    }

    override fun write(value: ImageInfo, buf: ByteBuffer) {
        val height = value.`height`
        if (height == null) {
            buf.put(0)
        } else {
            buf.put(1)
            // Unsigned values go out as their raw 64-bit pattern through toLong, and read restores
            // them with toULong, so values above Long.MAX_VALUE survive the round trip.
            buf.putLong(height.toLong())
        }
        val width = value.`width`
        if (width == null) {
            buf.put(0)
        } else {
            buf.put(1)
            buf.putLong(width.toLong())
        }
        FfiConverterOptionalString.write(value.`mimetype`, buf)
        val size = value.`size`
        if (size == null) {
            buf.put(0)
        } else {
            buf.put(1)
            buf.putLong(size.toLong())
        }
        val thumbnailInfo = value.`thumbnailInfo`
        if (thumbnailInfo == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeThumbnailInfo.write(thumbnailInfo, buf)
        }
        val thumbnailSource = value.`thumbnailSource`
        if (thumbnailSource == null) {
            buf.put(0)
        } else {
            buf.put(1)
            // Only the native address of the cloned pointer is stored, and read wraps those 8
            // bytes back into a MediaSource.
            buf.putLong(Pointer.nativeValue(thumbnailSource.uniffiClonePointer()))
        }
        FfiConverterOptionalString.write(value.`blurhash`, buf)
        val isAnimated = value.`isAnimated`
        if (isAnimated == null) {
            buf.put(0)
        } else {
            buf.put(1)
            buf.put(if (isAnimated) 1.toByte() else 0.toByte())
        }
    }
}
