package io.element.android.features.messages.impl.search

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Effect of the room search top bar: moves the focus to the search field while the search is visible.
 */
internal fun roomSearchTopBarFocusEffect(
    state: RoomSearchState,
    focusRequester: FocusRequester,
): suspend CoroutineScope.() -> Unit = {
    if (state.isVisible) {
        // Runs only while visible; a hidden search leaves focus untouched rather than clearing it.
        focusRequester.requestFocus()
    }
}
