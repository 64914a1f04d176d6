/*
 * Serializes FileInfo to and from a byte buffer for the native boundary. read, allocationSize and
 * write share one field order: mimetype, size, thumbnailInfo, thumbnailSource. Every field is
 * optional and is preceded by a one-byte flag, where zero means null. allocationSize gives an
 * upper bound used to size the buffer before write fills it.
 */
package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

object FfiConverterTypeFileInfo: FfiConverterRustBuffer<FileInfo> {
    // Each optional field is preceded by a one-byte presence flag
    override fun read(buf: ByteBuffer): FileInfo {
        return FileInfo(
            if (buf.get().toInt() == 0) null else ByteArray(buf.getInt()).let { byteArr ->
                buf.get(byteArr)
                String(byteArr, Charsets.UTF_8)
            },
            if (buf.get().toInt() == 0) null else buf.getLong().toULong(),
            if (buf.get().toInt() == 0) null else FfiConverterTypeThumbnailInfo.read(buf),
            if (buf.get().toInt() == 0) null else MediaSource(Pointer(buf.getLong())),
        )
    }

    /**
     * Each string costs a flag, a 4-byte length and 3 bytes per UTF-16 char. For example, mimetype
     * "image/png" with size set and everything else null gives 32 + 9 + 1 + 1 = 43.
     */
    override fun allocationSize(value: FileInfo): ULong {
        val thumbnailInfo = value.`thumbnailInfo`
        val thumbnailInfoSize = if (thumbnailInfo == null) {
            1UL
        } else {
            (if (thumbnailInfo.`height` == null) 1UL else 9UL) +
                (if (thumbnailInfo.`width` == null) 1UL else 9UL) +
                (thumbnailInfo.`mimetype`?.let { 1UL + 4UL + it.length.toULong() * 3UL } ?: 1UL) +
                (if (thumbnailInfo.`size` == null) 1UL else 9UL) + 1UL
        }
        return (value.`mimetype`?.let { 1UL + 4UL + it.length.toULong() * 3UL } ?: 1UL) +
            (if (value.`size` == null) 1UL else 9UL) +
            thumbnailInfoSize +
            (if (value.`thumbnailSource` == null) 1UL else 9UL)
    }

    override fun write(value: FileInfo, buf: ByteBuffer) {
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
            // Only the native address of the cloned pointer goes into the buffer: 8 bytes, which
            // with the flag matches the 9 counted in allocationSize.
            buf.putLong(Pointer.nativeValue(thumbnailSource.uniffiClonePointer()))
        }
    }
}
