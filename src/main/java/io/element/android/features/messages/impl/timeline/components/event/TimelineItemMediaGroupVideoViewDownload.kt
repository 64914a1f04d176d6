/*
 * Fetches a video item's file through Coil's singleton image loader and reports progress through
 * two Compose states. isDownloading is set to true before the request and back to false once the
 * request returns. downloadFinished becomes true only on success, or when the file from
 * getMediaCacheFile for the cache directory and media URL already exists.
 */
package io.element.android.features.messages.impl.timeline.components.event

import android.content.Context
import androidx.compose.runtime.MutableState
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent
import io.element.android.libraries.architecture.getMediaCacheFile
import io.element.android.libraries.matrix.ui.media.MediaRequestData

internal suspend fun downloadTimelineItemVideo(
    context: Context,
    content: TimelineItemVideoContent,
    isDownloading: MutableState<Boolean>,
    downloadFinished: MutableState<Boolean>,
) {
    // The request data is MediaRequestData of kind File, built from the item's media source,
    // filename and MIME type.
    val imageRequest = ImageRequest
        .Builder(context)
        .data(
            MediaRequestData(
                                source = content.mediaSource,
                                kind = MediaRequestData.Kind.File(
                                    filename = content.filename,
                                    mimeType = content.mimeType,
                                ),
                            )
        )
        .build()

    isDownloading.value = true

    // execute suspends until the loader produces a result, either success or error.
    val result = SingletonImageLoader
        .get(context)
        .execute(imageRequest)

    // An error result still counts as finished if the cache file for this URL exists.
    if (result is SuccessResult ||
        getMediaCacheFile(
                context.cacheDir,
                url = content.mediaSource.url,
            )
            .exists()
    ) {
        isDownloading.value = false

        downloadFinished.value = true
    } else {
        isDownloading.value = false
    }
}
