package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.Immutable

/** What a search bar shows under it: nothing yet, no match, or the [Results]. */
@Immutable
sealed interface SearchBarResultState<in T> {
    class Initial<T> : SearchBarResultState<T>

    class NoResultsFound<T> : SearchBarResultState<T>

    data class Results<T>(val results: T) : SearchBarResultState<T>
}
