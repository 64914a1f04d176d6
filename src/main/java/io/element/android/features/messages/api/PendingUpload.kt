package io.element.android.features.messages.api

import android.net.Uri

/** An attachment the composer has sent on its way and not seen sent yet. */
data class PendingUpload(
    val id: String,
    val uri: Uri,
    val mimeType: String,
    val filename: String,
    val fileSize: Long?,
    val thumbnailUri: Uri?,
    val width: Int?,
    val height: Int?,
)
