package io.element.android.libraries.matrix.api.media

/** Where a media file is (an mxc:// or a local URL), with its encryption details as JSON when encrypted. */
data class MediaSource(val url: String, val json: String? = null)
