/*
 * Holds the optional details of a video and carries them across the native boundary inside a
 * RustBuffer. The converter handles the eight fields in one fixed order: duration, height, width,
 * mimetype, size, thumbnail info, thumbnail source, blurhash. Its read, allocationSize and write
 * must keep that same order, or every field after the first mismatch is misread.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer
import java.time.Duration

/** What is known about a video (Timeline.sendVideo, a video message's info). Every field is optional. */
data class VideoInfo(
    val `duration`: Duration?,
    val `height`: ULong?,
    val `width`: ULong?,
    val `mimetype`: String?,
    val `size`: ULong?,
    val `thumbnailInfo`: ThumbnailInfo?,
    val `thumbnailSource`: MediaSource?,
    val `blurhash`: String?,
)

/** The fields in order, each optional. */
object FfiConverterTypeVideoInfo : FfiConverterRustBuffer<VideoInfo> {
    /**
     * Optional wrappers around the two nested record converters, built once and reused by every
     * read, size and write.
     */
    private val thumbnailInfo = FfiConverterOptional(FfiConverterTypeThumbnailInfo)
    private val thumbnailSource = FfiConverterOptional(FfiConverterTypeMediaSource)

    override fun read(buf: ByteBuffer) = VideoInfo(
        FfiConverterOptionalDuration.read(buf),
        FfiConverterOptionalULong.read(buf),
        FfiConverterOptionalULong.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalULong.read(buf),
        thumbnailInfo.read(buf),
        thumbnailSource.read(buf),
        FfiConverterOptionalString.read(buf),
    )

    /**
     * The total is each field's own optional size added up, so a null field adds only what its
     * optional converter sizes for an absent value; write must fill exactly this many bytes.
     */
    override fun allocationSize(value: VideoInfo) = FfiConverterOptionalDuration.allocationSize(value.duration) +
        FfiConverterOptionalULong.allocationSize(value.height) + FfiConverterOptionalULong.allocationSize(value.width) +
        FfiConverterOptionalString.allocationSize(value.mimetype) + FfiConverterOptionalULong.allocationSize(value.size) +
        thumbnailInfo.allocationSize(value.thumbnailInfo) + thumbnailSource.allocationSize(value.thumbnailSource) +
        FfiConverterOptionalString.allocationSize(value.blurhash)

    override fun write(value: VideoInfo, buf: ByteBuffer) {
        // Same order as read: swapping two writes of the same type, such as height and width,
        // would fail no check but hand each value to the other field.
        FfiConverterOptionalDuration.write(value.duration, buf)
        FfiConverterOptionalULong.write(value.height, buf)
        FfiConverterOptionalULong.write(value.width, buf)
        FfiConverterOptionalString.write(value.mimetype, buf)
        FfiConverterOptionalULong.write(value.size, buf)
        thumbnailInfo.write(value.thumbnailInfo, buf)
        thumbnailSource.write(value.thumbnailSource, buf)
        FfiConverterOptionalString.write(value.blurhash, buf)
    }
}
