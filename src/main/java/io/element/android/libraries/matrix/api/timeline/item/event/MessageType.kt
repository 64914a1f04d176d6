package io.element.android.libraries.matrix.api.timeline.item.event

import io.element.android.libraries.matrix.api.media.AudioInfo
import io.element.android.libraries.matrix.api.media.FileInfo
import io.element.android.libraries.matrix.api.media.ImageInfo
import io.element.android.libraries.matrix.api.media.MediaSource
import io.element.android.libraries.matrix.api.media.VideoInfo
import kotlin.time.Duration

/** The msgtype of a room message. */
sealed interface MessageType

/** A msgtype that the app has no type of its own for (io.pol.jitsi_call, say). */
data class OtherMessageType(val msgType: String, val body: String) : MessageType

/** A text message. */
data class TextMessageType(val body: String) : MessageType

/** An image message: its file's name, caption, where it is and what is known of it. */
data class ImageMessageType(val filename: String, val caption: String?, val source: MediaSource, val info: ImageInfo?) : MessageType

data class VideoMessageType(val filename: String, val caption: String?, val source: MediaSource, val info: VideoInfo?) : MessageType

data class FileMessageType(val filename: String, val caption: String?, val source: MediaSource, val info: FileInfo?) : MessageType

data class AudioMessageType(val filename: String, val caption: String?, val source: MediaSource, val info: AudioInfo?) : MessageType

/** A voice message: an audio message with its length and waveform (values 0..1). */
data class VoiceMessageType(val filename: String, val caption: String?, val source: MediaSource, val info: AudioInfo?, val details: AudioDetails?) : MessageType

data class AudioDetails(val duration: Duration, val waveform: List<Float>)

/** A shared location: its text and geo: URI. */
data class LocationMessageType(val body: String, val geoUri: String, val description: String?) : MessageType
