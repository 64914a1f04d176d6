package io.element.android.features.messages.impl.actionlist

import io.element.android.features.messages.impl.actionlist.model.TimelineItemAction
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import kotlinx.collections.immutable.ImmutableList

/** The long-press menu of a message: the message and what can be done with it, or nothing. */
data class ActionListState(val target: Target, val eventSink: (ActionListEvents) -> Unit) {
    sealed interface Target {
        data object None : Target

        data class Success(val event: TimelineItem.Event, val actions: ImmutableList<TimelineItemAction>, val canReact: Boolean) : Target
    }
}

sealed interface ActionListEvents {
    data class ComputeForMessage(val event: TimelineItem.Event) : ActionListEvents

    data object Clear : ActionListEvents
}
