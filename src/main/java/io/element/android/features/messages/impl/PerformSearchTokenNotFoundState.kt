/*
 * Ends a search with a fixed error text, clears the searching flag and keeps the other state
 * fields.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.MutableState

import io.element.android.features.messages.impl.search.RoomSearchState

internal fun performSearchTokenNotFoundState(searchState: MutableState<RoomSearchState>) {
    searchState.value = searchState.value.copy(
        isSearching = false,
        error = "توکن یافت نشد"
    )
}
