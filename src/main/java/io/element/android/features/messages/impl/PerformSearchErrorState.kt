/*
 * Ends a search after a Retrofit response by clearing the searching flag and setting an error text
 * that includes the HTTP status code, for example 404.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.MutableState

import io.element.android.features.messages.impl.search.RoomSearchState

import retrofit2.Response

internal fun performSearchErrorState(
    response: Response<*>,
    searchState: MutableState<RoomSearchState>
) {
    // The copy keeps results, count and other fields as they were.
    searchState.value = searchState.value.copy(
        isSearching = false,
        error = "خطا: ${response.code()}"
    )
}
