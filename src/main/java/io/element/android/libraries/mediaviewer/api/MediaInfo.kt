package io.element.android.libraries.mediaviewer.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What is shown of a media: its file's name, size and type, and who sent it when, with its caption. */
@Parcelize
data class MediaInfo(
    val filename: String,
    val fileSize: Long?,
    val mimeType: String,
    val formattedFileSize: String,
    val caption: String?,
    val senderName: String?,
    val dateSentFull: String?,
) : Parcelable
