/*
 * A click handler that either reveals hidden media or downloads the video, but never does both on
 * one click.
 */
package io.element.android.features.messages.impl.timeline.components.event

import android.content.Context

import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent

class TimelineItemVideoShowOrDownloadClick(
    private val hideMediaContent: Boolean,
    private val onShowContentClick: (() -> Unit)?,
    private val context: Context,
    private val content: TimelineItemVideoContent
) : Function0<Unit> {
    override fun invoke() {
        if (hideMediaContent) {
            // If the callback is null, a click on hidden media does nothing, and no download
            // starts.
            onShowContentClick?.invoke()
        } else {
            // This is the same download as the plain download click, with gallery saving off.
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
}
