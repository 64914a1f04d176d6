/*
 * Yields upload progress as uploaded bytes over total bytes, or 0 when no progress is present. For
 * example, 512 of 2048 gives 0.25.
 */
package io.element.android.features.messages.impl.timeline.components.event

import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent

class TimelineItemVideoUploadProgressFraction(
    private val content: TimelineItemVideoContent
) : Function0<Float> {
    override fun invoke(): Float {
        return content.mediaUploadProgress?.run { formattedUploadedBytes / totalBytes.toFloat() } ?: 0f
    }
}
