/*
 * Defines the timeline's media, voice and location content models and maps a Matrix message
 * content onto them. Images, videos and files get their own types, and audio that isn't a voice
 * message becomes file content. Any other type becomes text content holding the message body. Each
 * media type takes its upload progress from the uploads map by filename, so uploads with the same
 * file name share an entry. Missing info falls back to a generic MIME type for the kind and a size
 * of 0 with an empty formatted size. A voice duration comes from details, then info, then zero.
 */
package io.element.android.features.messages.impl.timeline.model.event

import io.element.android.features.messages.impl.timeline.components.event.formatProgressBytes
import io.element.android.features.messages.impl.timeline.model.TimelineItemEventContent
import io.element.android.features.messages.impl.timeline.model.TimelineItemTextContent
import io.element.android.features.location.api.Location
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.media.MediaSource
import io.element.android.libraries.matrix.api.timeline.item.event.AudioMessageType
import io.element.android.libraries.matrix.api.timeline.item.event.FileMessageType
import io.element.android.libraries.matrix.api.timeline.item.event.ImageMessageType
import io.element.android.libraries.matrix.api.timeline.item.event.LocationMessageType
import io.element.android.libraries.matrix.api.timeline.item.event.MessageContent
import io.element.android.libraries.matrix.api.timeline.item.event.VideoMessageType
import io.element.android.libraries.matrix.api.timeline.item.event.VoiceMessageType
import io.element.android.libraries.mediaupload.api.MediaUploadProgress
import kotlin.time.Duration

/** A media of the timeline: where it is, its file's name, type and size. */
interface TimelineItemMediaContent : TimelineItemEventContent {
    /**
     * Also the key under which toTimelineItemContent looks up the upload progress.
     */
    val filename: String
    /**
     * Where the media's content is fetched from.
     */
    val mediaSource: MediaSource
    val mimeType: String
    /**
     * In bytes; 0 when the event's info gives no size, and the formatted size is then empty.
     */
    val totalSize: Long
}

/**
 * Width and height are the image's own, converted to Int, and null when the info omits them.
 */
data class TimelineItemImageContent(
    override val filename: String,
    val caption: String?,
    override val mediaSource: MediaSource,
    override val mimeType: String,
    val width: Int?,
    val height: Int?,
    val formattedFileSize: String,
    override val totalSize: Long,
    /** How far its upload has come, while it is sent. */
    val mediaUploadProgress: MediaUploadProgress?,
) : TimelineItemMediaContent

/**
 * The aspect ratio is the video's width over its height, so 1920 by 1080 gives about 1.78. It is
 * null when either is missing or the height is 0. The thumbnail's width and height are kept apart
 * from it.
 */
data class TimelineItemVideoContent(
    override val filename: String,
    val caption: String?,
    override val mediaSource: MediaSource,
    val thumbnailSource: MediaSource?,
    override val mimeType: String,
    val thumbnailWidth: Int?,
    val thumbnailHeight: Int?,
    val aspectRatio: Float?,
    val formattedFileSize: String,
    override val totalSize: Long,
    val mediaUploadProgress: MediaUploadProgress?,
) : TimelineItemMediaContent

/** A file, or an audio file that isn't a voice message. */
data class TimelineItemFileContent(
    override val filename: String,
    override val mediaSource: MediaSource,
    override val mimeType: String,
    val formattedFileSize: String,
    override val totalSize: Long,
    val mediaUploadProgress: MediaUploadProgress?,
) : TimelineItemMediaContent

/** A voice message: its event (the badge names it), its media, length and waveform. */
data class TimelineItemVoiceContent(
    val eventId: EventId?,
    val filename: String,
    val mediaSource: MediaSource,
    val mimeType: String,
    val duration: Duration,
    val waveform: List<Float>,
) : TimelineItemEventContent

/** A shared location: its body, where it is (null when its geo URI can't be read) and its description. */
data class TimelineItemLocationContent(val body: String, val location: Location?, val description: String?) : TimelineItemEventContent

/**
 * A message's content as the timeline shows it; [uploads] tell how far the session's uploads have
 * come, by file name; [eventId] is the message's.
 */
fun MessageContent.toTimelineItemContent(uploads: Map<String, MediaUploadProgress>, eventId: EventId? = null): TimelineItemEventContent = when (val type = type) {
    is ImageMessageType -> TimelineItemImageContent(
        type.filename, type.caption, type.source, type.info?.mimetype ?: "image/*", type.info?.width?.toInt(), type.info?.height?.toInt(),
        type.info?.size?.formatProgressBytes().orEmpty(), type.info?.size ?: 0, uploads[type.filename],
    )
    is VideoMessageType -> TimelineItemVideoContent(
        type.filename, type.caption, type.source, type.info?.thumbnailSource, type.info?.mimetype ?: "video/*",
        type.info?.thumbnailInfo?.width?.toInt(), type.info?.thumbnailInfo?.height?.toInt(),
        type.info?.let { info -> info.width?.let { width -> info.height?.takeIf { it > 0 }?.let { width.toFloat() / it } } },
        type.info?.size?.formatProgressBytes().orEmpty(), type.info?.size ?: 0, uploads[type.filename],
    )
    is FileMessageType -> TimelineItemFileContent(
        type.filename, type.source, type.info?.mimetype ?: "application/octet-stream", type.info?.size?.formatProgressBytes().orEmpty(),
        type.info?.size ?: 0, uploads[type.filename],
    )
    is AudioMessageType -> TimelineItemFileContent(
        type.filename, type.source, type.info?.mimetype ?: "audio/*", type.info?.size?.formatProgressBytes().orEmpty(), type.info?.size ?: 0, uploads[type.filename],
    )
    is VoiceMessageType -> TimelineItemVoiceContent(
        eventId, type.filename, type.source, type.info?.mimetype ?: "audio/ogg", type.details?.duration ?: type.info?.duration ?: Duration.ZERO,
        type.details?.waveform.orEmpty(),
    )
    is LocationMessageType -> TimelineItemLocationContent(type.body, Location.fromGeoUri(type.geoUri), type.description)
    else -> TimelineItemTextContent(body)
}
