/*
 * A click handler that chooses how a video reaches the gallery, based on whether the current user
 * sent it.
 */
package io.element.android.features.messages.impl.timeline.components.event

import android.content.Context

import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent

class TimelineItemVideoSaveOrDownloadClick(
    private val isMine: Boolean,
    private val context: Context,
    private val content: TimelineItemVideoContent
) : Function0<Unit> {
    override fun invoke() {
        // The user's own videos are saved straight from the media source URL, and no size is
        // passed. Other videos go through a tracked download with saveToGallery set to true.
        if (isMine) {
            MediaDownloadTracker.saveToGallery(
                context = context,
                url = content.mediaSource.url,
                filename = content.filename,
                mimeType = content.mimeType,
            )
        } else {
            MediaDownloadTracker.startDownload(
                context = context,
                mediaSource = content.mediaSource,
                filename = content.filename,
                mimeType = content.mimeType,
                size = content.totalSize,
                saveToGallery = true,
            )
        }
    }
}
