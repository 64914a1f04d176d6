package io.element.android.libraries.matrix.api.media

import kotlin.time.Duration

/** What is known of a video (a video message). */
data class VideoInfo(
    val duration: Duration?,
    val height: Long?,
    val width: Long?,
    val mimetype: String?,
    val size: Long?,
    val thumbnailInfo: ThumbnailInfo?,
    val thumbnailSource: MediaSource?,
    val blurhash: String?,
)
