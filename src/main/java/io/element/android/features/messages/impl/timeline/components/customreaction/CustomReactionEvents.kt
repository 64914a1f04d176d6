package io.element.android.features.messages.impl.timeline.components.customreaction

import io.element.android.libraries.matrix.api.core.EventId

/** Opening and closing the emoji picker for a message. */
sealed interface CustomReactionEvents {
    data class ShowCustomReactionSheet(val eventId: EventId) : CustomReactionEvents

    data object DismissCustomReactionSheet : CustomReactionEvents
}
