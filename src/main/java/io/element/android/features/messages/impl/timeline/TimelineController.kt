package io.element.android.features.messages.impl.timeline

import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.timeline.Timeline

/** Gives the timeline that the room's screen shows: the room's live timeline. */
class TimelineController(private val room: MatrixRoom) {
    fun activeTimeline(): Timeline = room.liveTimeline
}
