/*
 * Debounces search input by suspending before it starts a fresh search on the presenter with the
 * query from the event.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.MutableState

import io.element.android.features.messages.impl.search.RoomSearchState
import io.element.android.features.messages.impl.timeline.TimelineState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun handleSearchQueryChanged(
    event: MessagesEvents,
    scope: CoroutineScope,
    presenter: MessagesPresenter,
    searchState: MutableState<RoomSearchState>,
    timelineState: TimelineState
) {
    // The 400 ms pause comes before any work, so cancelling this call during the pause means no
    // search runs.
    delay(400)
    // Throws ClassCastException for any event other than SearchQueryChanged.
    val query = (event as MessagesEvents.SearchQueryChanged).query
    presenter.performSearch(scope, searchState, timelineState, query, null, false)
}
