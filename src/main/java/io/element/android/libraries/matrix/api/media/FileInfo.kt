package io.element.android.libraries.matrix.api.media

/** What is known of a file (a file message). */
data class FileInfo(
    val mimetype: String?,
    val size: Long?,
    val thumbnailInfo: ThumbnailInfo?,
    val thumbnailSource: MediaSource?,
)
