package io.element.android.libraries.mediaupload.api

import io.element.android.libraries.matrix.api.media.AudioInfo
import io.element.android.libraries.matrix.api.media.FileInfo
import io.element.android.libraries.matrix.api.media.ImageInfo
import io.element.android.libraries.matrix.api.media.VideoInfo
import java.io.File

/** A file made ready to upload, with what is known of it. */
sealed interface MediaUploadInfo {
    val file: File

    /** The bytes to upload: the file's and its thumbnail's. */
    val totalSize: Long
        get() = file.length() + when (this) {
            is Image -> thumbnailFile?.length() ?: 0
            is Video -> thumbnailFile?.length() ?: 0
            else -> 0
        }

    data class Image(override val file: File, val imageInfo: ImageInfo, val thumbnailFile: File?) : MediaUploadInfo

    data class Video(override val file: File, val videoInfo: VideoInfo, val thumbnailFile: File?) : MediaUploadInfo

    data class Audio(override val file: File, val audioInfo: AudioInfo) : MediaUploadInfo

    data class VoiceMessage(override val file: File, val audioInfo: AudioInfo, val waveform: List<Float>) : MediaUploadInfo

    /** Any other file, sent as it was picked. */
    data class AnyFile(override val file: File, val fileInfo: FileInfo) : MediaUploadInfo
}
