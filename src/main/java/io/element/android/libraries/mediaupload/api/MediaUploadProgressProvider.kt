package io.element.android.libraries.mediaupload.api

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** How far the uploads under way have come, by their file's name. */
class MediaUploadProgressProvider {
    private val progress = MutableStateFlow<Map<String, MediaUploadProgress>>(emptyMap())
    val uploads: StateFlow<Map<String, MediaUploadProgress>> = progress

    fun updateProgress(total: Long, name: String, current: Long) = progress.update { it + (name to MediaUploadProgress(current, total)) }

    fun removeProgress(name: String) = progress.update { it - name }
}

/** Bytes uploaded so far of the total. */
data class MediaUploadProgress(val formattedUploadedBytes: Long, val totalBytes: Long)
