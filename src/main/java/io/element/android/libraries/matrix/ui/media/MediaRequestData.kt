package io.element.android.libraries.matrix.ui.media

import io.element.android.libraries.matrix.api.media.MediaSource

/** A media file to load (an image loader's model): where it is, and in which form. */
data class MediaRequestData(val source: MediaSource?, val kind: Kind) {
    sealed interface Kind {
        data class File(val filename: String?, val mimeType: String) : Kind
    }
}
