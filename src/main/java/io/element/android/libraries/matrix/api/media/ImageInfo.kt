package io.element.android.libraries.matrix.api.media

/** What is known of an image (an image message). */
data class ImageInfo(
    val height: Long?,
    val width: Long?,
    val mimetype: String?,
    val size: Long?,
    val thumbnailInfo: ThumbnailInfo?,
    val thumbnailSource: MediaSource?,
    val blurhash: String?,
)

/** What is known of a media's thumbnail. */
data class ThumbnailInfo(
    val height: Long?,
    val width: Long?,
    val mimetype: String?,
    val size: Long?,
)
