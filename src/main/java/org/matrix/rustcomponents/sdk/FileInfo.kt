package org.matrix.rustcomponents.sdk

/** What is known about a file (Timeline.sendFile, a file message's info), in FfiConverterTypeFileInfo's order. */
data class FileInfo(
    val `mimetype`: String?,
    val `size`: ULong?,
    val `thumbnailInfo`: ThumbnailInfo?,
    val `thumbnailSource`: MediaSource?,
)
