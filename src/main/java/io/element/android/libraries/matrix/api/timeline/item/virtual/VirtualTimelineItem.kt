package io.element.android.libraries.matrix.api.timeline.item.virtual

/** An item the timeline adds between events. */
sealed interface VirtualTimelineItem {
    /** Starts the events of the day of [timestamp] (ms). */
    data class DayDivider(val timestamp: Long) : VirtualTimelineItem
}
