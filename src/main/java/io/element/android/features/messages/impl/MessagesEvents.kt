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

    data object OpenSearch : MessagesEvents

    data object CloseSearch : MessagesEvents

    data class SearchQueryChanged(val query: String) : MessagesEvents

    /** Focuses the search's hit before the focused one (newer). */
    data object SearchPrevious : MessagesEvents

    /** Focuses the search's hit after the focused one (older), loading the next page at the end. */
    data object SearchNext : MessagesEvents

    data object ClearCache : MessagesEvents

    /** Mutes the room, or unmutes it when muted. */
    data object MuteUnmute : MessagesEvents

    /** Blocks the DM's other member (ignores the user). */
    data object BlockDmUser : MessagesEvents

    data object UnblockDmUser : MessagesEvents

    /** Leaves the room, once the user confirms. */
    data object DeleteChat : MessagesEvents
}
