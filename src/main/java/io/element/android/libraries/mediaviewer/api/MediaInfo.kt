package io.element.android.libraries.mediaviewer.api

/** What a shown media file is: its name and type. */
data class MediaInfo(val filename: String, val mimeType: String)
