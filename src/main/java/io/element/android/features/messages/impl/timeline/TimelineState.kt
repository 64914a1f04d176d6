package io.element.android.features.messages.impl.timeline

import io.element.android.features.messages.impl.timeline.model.TimelineItem
import kotlinx.collections.immutable.ImmutableList

/** The timeline as the screen shows it. */
data class TimelineState(
    val timelineItems: ImmutableList<TimelineItem>,
    val timelineRoomInfo: TimelineRoomInfo,
    val focusedEventId: String?,
    val focusRequestState: FocusRequestState,
    val hasMoreToLoad: Boolean,
    val eventSink: (TimelineEvents) -> Unit,
)

/** What the timeline knows of its room. */
data class TimelineRoomInfo(val isDm: Boolean, val name: String?, val userHasPermissionToSendMessage: Boolean)

/** Where moving to an event stands: asked for, or found (the list scrolls to it). */
sealed interface FocusRequestState {
    data object None : FocusRequestState
    data class Requested(val eventId: String) : FocusRequestState
    data class Success(val eventId: String) : FocusRequestState
}

sealed interface TimelineEvents {
    /** Loads older items. */
    data object LoadMore : TimelineEvents

    /** Moves to an event, loading older items until it is there. */
    data class FocusOnEvent(val eventId: String) : TimelineEvents

    data object ClearFocusRequestState : TimelineEvents

    /** The newest item is on screen: the user has read it. */
    data object OnNewestSeen : TimelineEvents
}
