package io.element.android.libraries.mediaupload.api

import java.io.File

/** A file made ready to upload. */
sealed interface MediaUploadInfo {
    val file: File

    /** A file as it was picked, with its MIME type. */
    data class AnyFile(override val file: File, val mimeType: String) : MediaUploadInfo
}
