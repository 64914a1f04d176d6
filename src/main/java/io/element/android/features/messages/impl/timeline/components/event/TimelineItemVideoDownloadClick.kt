/*
 * A no-argument click handler that starts a download of the video's media source. It passes the
 * filename, MIME type and total size, and leaves saving to the gallery off.
 */
package io.element.android.features.messages.impl.timeline.components.event

import android.content.Context

import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent

class TimelineItemVideoDownloadClick(
    private val context: Context,
    private val content: TimelineItemVideoContent
) : Function0<Unit> {
    override fun invoke() {
        MediaDownloadTracker.startDownload(
            context = context,
            mediaSource = content.mediaSource,
            filename = content.filename,
            mimeType = content.mimeType,
            size = content.totalSize,
            saveToGallery = false,
        )
    }
}
