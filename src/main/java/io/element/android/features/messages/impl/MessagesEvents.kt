package io.element.android.features.messages.impl

import io.element.android.features.messages.impl.actionlist.model.TimelineItemAction
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.libraries.matrix.api.timeline.item.event.EventOrTransactionId

/** What the user does on the messages screen. */
sealed interface MessagesEvents {
    data class HandleAction(val action: TimelineItemAction, val event: TimelineItem.Event) : MessagesEvents

    data class ToggleReaction(val eventOrTransactionId: EventOrTransactionId, val emoji: String) : MessagesEvents

    /** In selection mode: a message joins the selection, or leaves it. */
    data class ToggleSelection(val event: TimelineItem.Event) : MessagesEvents

    /** Removes the selected messages. */
    data object DeleteSelection : MessagesEvents

    data object CancelSelection : MessagesEvents
}
