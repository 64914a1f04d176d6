package io.element.android.libraries.mediaviewer.api.local

import android.net.Uri
import android.os.Parcelable
import io.element.android.libraries.mediaviewer.api.MediaInfo
import kotlinx.parcelize.Parcelize

/** A media on the device (picked, taken, cropped or painted), with what is known of it. */
@Parcelize
data class LocalMedia(
    val uri: Uri,
    val info: MediaInfo,
) : Parcelable
