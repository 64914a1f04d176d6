package org.matrix.rustcomponents.sdk

/**
 * What is known about an image (Room.uploadAvatar). Every field is optional; the fields are the
 * ones FfiConverterTypeImageInfo reads and writes, in that order.
 */
data class ImageInfo(
    var `height`: ULong?,
    var `width`: ULong?,
    var `mimetype`: String?,
    var `size`: ULong?,
    var `thumbnailInfo`: ThumbnailInfo?,
    var `thumbnailSource`: MediaSource?,
    var `blurhash`: String?,
    var `isAnimated`: Boolean?,
) {
    companion object
}
