/*
 * Provides the suspend helper that the image cell's LaunchedEffect calls to sync its cached-file
 * flag with the disk.
 */
package io.element.android.features.messages.impl.timeline.components.event

import io.element.android.libraries.architecture.getMediaCacheFile
import android.content.Context
import androidx.compose.runtime.MutableState
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemImageContent

// Refreshes the downloaded flag from the media cache once no download is running.
internal suspend fun checkImageDownloaded(
    isDownloading: Boolean,
    context: Context,
    content: TimelineItemImageContent,
    isDownloadedState: MutableState<Boolean>,
) {
    // While isDownloading is true the flag keeps its last value, and it is re-read from the cache
    // file only once the flag clears.
    if (isDownloading.not()) {
        val cacheDir = context.cacheDir
        val cachedFile = getMediaCacheFile(cacheDir, content.mediaSource.url)
        isDownloadedState.value = cachedFile.exists()
    }
}
