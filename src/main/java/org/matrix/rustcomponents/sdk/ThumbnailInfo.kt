package org.matrix.rustcomponents.sdk

/**
 * What is known about an image's thumbnail. The fields are the ones FfiConverterTypeImageInfo
 * sizes, in wire order.
 */
data class ThumbnailInfo(
    var `height`: ULong?,
    var `width`: ULong?,
    var `mimetype`: String?,
    var `size`: ULong?,
) {
    companion object
}
