/*
 * Orders timeline items for OtpTimeline by their event timestamp, oldest first.
 */
package io.element.android.libraries.matrix.impl.room

import io.element.android.libraries.matrix.api.timeline.MatrixTimelineItem

// Sorts timeline events by ascending timestamp
class OtpTimelineComparator : Comparator<MatrixTimelineItem> {
    override fun compare(a: MatrixTimelineItem, b: MatrixTimelineItem): Int {
        // Every item must be an Event; any other MatrixTimelineItem makes this cast throw
        // ClassCastException.
        val aEvent = a as MatrixTimelineItem.Event
        val bEvent = b as MatrixTimelineItem.Event
        return compareValues(
            aEvent.event.timestamp,
            bEvent.event.timestamp
        )
    }
}
