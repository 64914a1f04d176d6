package io.element.android.libraries.matrix.api.timeline.item.event

import io.element.android.libraries.matrix.api.core.EventId

/** An event of a room's timeline; its debug info holds the event as the homeserver sent it. */
data class EventTimelineItem(
    val eventId: EventId?,
    val content: EventContent,
    val timelineItemDebugInfoProvider: () -> TimelineItemDebugInfo,
)

/** originalJson: the event as the homeserver sent it, if known. */
data class TimelineItemDebugInfo(val originalJson: String?)
