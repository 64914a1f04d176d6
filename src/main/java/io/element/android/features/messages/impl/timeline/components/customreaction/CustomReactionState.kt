/*
 * Holds what the custom reaction UI shows: which event is targeted, which emoji are already
 * selected, and a sink for user events.
 */
package io.element.android.features.messages.impl.timeline.components.customreaction

import io.element.android.libraries.matrix.api.core.EventId
import kotlinx.collections.immutable.ImmutableSet

data class CustomReactionState(
    val target: Target,
    val selectedEmoji: ImmutableSet<String>,
    val eventSink: (CustomReactionEvents) -> Unit,
) {
    /**
     * None means no event is targeted, and Loaded carries the event id.
     */
    sealed interface Target {
        data object None : Target
        data class Loaded(
            val eventId: EventId,
        ) : Target
    }
}
