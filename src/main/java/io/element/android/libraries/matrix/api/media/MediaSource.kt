package io.element.android.libraries.matrix.api.media

/** Where a media lives: its mxc URL, and its encryption details as JSON when it is encrypted. */
data class MediaSource(
    val url: String,
    val json: String? = null,
)
