/*
 * Stores one page of search results in the room search state and, for a fresh search with hits,
 * focuses the timeline on the first hit. A page is either appended to the earlier results for
 * paging or replaces them, and the current index goes back to 0 only when results are replaced.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.MutableState

import io.element.android.features.messages.impl.search.RoomEventsResult
import io.element.android.features.messages.impl.search.RoomSearchResult
import io.element.android.features.messages.impl.search.RoomSearchState
import io.element.android.features.messages.impl.timeline.TimelineEvents
import io.element.android.features.messages.impl.timeline.TimelineState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

internal fun performSearchResults(
    appendResults: Boolean,
    newResults: List<RoomSearchResult>,
    roomEvents: RoomEventsResult?,
    timelineState: TimelineState,
    scope: CoroutineScope,
    searchState: MutableState<RoomSearchState>
) {
    // When appending, 20 existing results plus 10 new ones give 30; otherwise only the new page is
    // kept.
    val allResults = if (appendResults) {
        searchState.value.results + newResults
    } else {
        newResults
    }

    // The count uses the total from roomEvents and falls back to the list size; nextBatch becomes
    // null when roomEvents is null.
    searchState.value = searchState.value.copy(
        results = allResults,
        isSearching = false,
        count = roomEvents?.count ?: allResults.size,
        nextBatch = roomEvents?.nextBatch,
        currentIndex = if (appendResults) searchState.value.currentIndex else 0
    )

    // Only a fresh, non-empty search moves the focus, so appended pages leave the user's place in
    // the timeline alone.
    if (!appendResults && newResults.isNotEmpty()) {
        val firstEventId = newResults[0].eventId
        // Clears any earlier focus request before the new one is sent.
        timelineState.eventSink(TimelineEvents.ClearFocusRequestState)
        scope.launch {
            // Suspends once so that FocusOnEvent is sent later than the clear above, not in the
            // same step.
            yield()
            timelineState.eventSink(TimelineEvents.FocusOnEvent(firstEventId))
        }
    }
}
