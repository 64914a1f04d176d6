package io.element.android.libraries.matrix.ui.media

import io.element.android.libraries.matrix.api.media.MediaSource

/** What an image loader is asked for: a media, whole (as a file of its name and type) or as a thumbnail. */
data class MediaRequestData(
    val source: MediaSource?,
    val kind: Kind,
) {
    sealed interface Kind {
        data object Content : Kind

        data class File(val filename: String?, val mimeType: String) : Kind

        data class Thumbnail(val width: Long, val height: Long) : Kind
    }
}
