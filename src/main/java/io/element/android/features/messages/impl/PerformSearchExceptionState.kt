/*
 * Ends a search after an exception by clearing the searching flag and using the exception message
 * as the error, which may be null.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.MutableState

import io.element.android.features.messages.impl.search.RoomSearchState

internal fun performSearchExceptionState(
    e: Exception,
    searchState: MutableState<RoomSearchState>
) {
    searchState.value = searchState.value.copy(
        isSearching = false,
        error = e.message
    )
}
