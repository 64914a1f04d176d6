/*
 * Holds the content of image, video, file and location messages, and moves these and audio content
 * through a flat byte buffer. Image, video, file and audio share one head (file name, optional
 * caption, optional formatted caption, source), which writeMediaHead writes and mediaHeadSize
 * sizes; each type's own optional fields follow it. Location has its own layout. In each
 * converter, read must take fields in the order write puts them, and allocationSize must add up
 * the same fields, or the next value in the buffer is misread.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/** An m.image message: its file name, caption, where the image is and what is known of it. */
data class ImageMessageContent(
    val `filename`: String,
    val `caption`: String?,
    val `formattedCaption`: FormattedBody?,
    val `source`: MediaSource,
    val `info`: ImageInfo?,
)

/** An m.video message. */
data class VideoMessageContent(
    val `filename`: String,
    val `caption`: String?,
    val `formattedCaption`: FormattedBody?,
    val `source`: MediaSource,
    val `info`: VideoInfo?,
)

/** An m.file message. */
data class FileMessageContent(
    val `filename`: String,
    val `caption`: String?,
    val `formattedCaption`: FormattedBody?,
    val `source`: MediaSource,
    val `info`: FileInfo?,
)

/** An m.location message: its text, its geo: URI and what it points at. */
data class LocationContent(
    val `body`: String,
    val `geoUri`: String,
    val `description`: String?,
    val `zoomLevel`: UByte?,
    val `asset`: AssetType?,
)

/** The fields every media message starts with: file name, caption?, formatted caption?, source. */
private fun writeMediaHead(filename: String, caption: String?, formattedCaption: FormattedBody?, source: MediaSource, buf: ByteBuffer) {
    FfiConverterString.write(filename, buf)
    FfiConverterOptionalString.write(caption, buf)
    FfiConverterOptionalTypeFormattedBody.write(formattedCaption, buf)
    /**
     * The source is the only head field without an optional marker; mediaHeadSize counts it as a
     * fixed 8 bytes.
     */
    FfiConverterTypeMediaSource.write(source, buf)
}

/**
 * Sizes the head without asking the source converter: 8 bytes are added for the source whatever it
 * holds, so a change to how MediaSource is written must change this constant too.
 */
private fun mediaHeadSize(filename: String, caption: String?, formattedCaption: FormattedBody?) =
    FfiConverterString.allocationSize(filename) + FfiConverterOptionalString.allocationSize(caption) +
        FfiConverterOptionalTypeFormattedBody.allocationSize(formattedCaption) + 8UL

object FfiConverterTypeImageMessageContent : FfiConverterRustBuffer<ImageMessageContent> {
    /**
     * Fields are read by position, so the argument order of this constructor call is the wire
     * order.
     */
    override fun read(buf: ByteBuffer) = ImageMessageContent(
        FfiConverterString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalTypeFormattedBody.read(buf),
        FfiConverterTypeMediaSource.read(buf),
        FfiConverterOptionalTypeImageInfo.read(buf),
    )

    override fun allocationSize(value: ImageMessageContent) =
        mediaHeadSize(value.filename, value.caption, value.formattedCaption) + FfiConverterOptionalTypeImageInfo.allocationSize(value.info)

    /**
     * Writing the head through the shared helper keeps image, video, file and audio in the same
     * leading order their read methods assume.
     */
    override fun write(value: ImageMessageContent, buf: ByteBuffer) {
        writeMediaHead(value.filename, value.caption, value.formattedCaption, value.source, buf)
        FfiConverterOptionalTypeImageInfo.write(value.info, buf)
    }
}

object FfiConverterTypeVideoMessageContent : FfiConverterRustBuffer<VideoMessageContent> {
    /**
     * A private optional wrapper around the video info converter, used the same way as the shared
     * optional one in the image converter.
     */
    private val info = FfiConverterOptional(FfiConverterTypeVideoInfo)

    override fun read(buf: ByteBuffer) = VideoMessageContent(
        FfiConverterString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalTypeFormattedBody.read(buf),
        FfiConverterTypeMediaSource.read(buf),
        info.read(buf),
    )

    override fun allocationSize(value: VideoMessageContent) =
        mediaHeadSize(value.filename, value.caption, value.formattedCaption) + info.allocationSize(value.info)

    override fun write(value: VideoMessageContent, buf: ByteBuffer) {
        writeMediaHead(value.filename, value.caption, value.formattedCaption, value.source, buf)
        info.write(value.info, buf)
    }
}

object FfiConverterTypeFileMessageContent : FfiConverterRustBuffer<FileMessageContent> {
    private val info = FfiConverterOptional(FfiConverterTypeFileInfo)

    override fun read(buf: ByteBuffer) = FileMessageContent(
        FfiConverterString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalTypeFormattedBody.read(buf),
        FfiConverterTypeMediaSource.read(buf),
        info.read(buf),
    )

    override fun allocationSize(value: FileMessageContent) =
        mediaHeadSize(value.filename, value.caption, value.formattedCaption) + info.allocationSize(value.info)

    override fun write(value: FileMessageContent, buf: ByteBuffer) {
        writeMediaHead(value.filename, value.caption, value.formattedCaption, value.source, buf)
        info.write(value.info, buf)
    }
}

/** The media head, then info?, audio details? and voice? (a presence byte alone). */
object FfiConverterTypeAudioMessageContent : FfiConverterRustBuffer<AudioMessageContent> {
    private val info = FfiConverterOptional(FfiConverterTypeAudioInfo)
    private val audio = FfiConverterOptional(FfiConverterTypeUnstableAudioDetailsContent)

    /**
     * The last field is a single byte: zero gives no voice content, and any other value gives a
     * fresh UnstableVoiceContent with nothing more read into it.
     */
    override fun read(buf: ByteBuffer) = AudioMessageContent(
        FfiConverterString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalTypeFormattedBody.read(buf),
        FfiConverterTypeMediaSource.read(buf),
        info.read(buf),
        audio.read(buf),
        if (buf.get().toInt() == 0) null else UnstableVoiceContent(),
    )

    /**
     * The trailing 1 is the voice presence byte, counted whether voice is set or not.
     */
    override fun allocationSize(value: AudioMessageContent) = mediaHeadSize(value.filename, value.caption, value.formattedCaption) +
        info.allocationSize(value.info) + audio.allocationSize(value.audio) + 1UL

    override fun write(value: AudioMessageContent, buf: ByteBuffer) {
        writeMediaHead(value.filename, value.caption, value.formattedCaption, value.source, buf)
        info.write(value.info, buf)
        audio.write(value.audio, buf)
        // Writes 1 for any voice content and 0 for none; nothing of the voice value itself goes
        // into the buffer.
        buf.put(if (value.voice == null) 0 else 1)
    }
}

/**
 * Location has no media head: two required strings, body then geo URI, come before the optional
 * description, zoom level and asset.
 */
object FfiConverterTypeLocationContent : FfiConverterRustBuffer<LocationContent> {
    override fun read(buf: ByteBuffer) = LocationContent(
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalUByte.read(buf),
        FfiConverterOptionalTypeAssetType.read(buf),
    )

    /**
     * Every field is sized through its converter here, so unlike the media types no size is fixed
     * by hand.
     */
    override fun allocationSize(value: LocationContent) = FfiConverterString.allocationSize(value.body) +
        FfiConverterString.allocationSize(value.geoUri) + FfiConverterOptionalString.allocationSize(value.description) +
        FfiConverterOptionalUByte.allocationSize(value.zoomLevel) + FfiConverterOptionalTypeAssetType.allocationSize(value.asset)

    override fun write(value: LocationContent, buf: ByteBuffer) {
        FfiConverterString.write(value.body, buf)
        FfiConverterString.write(value.geoUri, buf)
        FfiConverterOptionalString.write(value.description, buf)
        FfiConverterOptionalUByte.write(value.zoomLevel, buf)
        FfiConverterOptionalTypeAssetType.write(value.asset, buf)
    }
}
