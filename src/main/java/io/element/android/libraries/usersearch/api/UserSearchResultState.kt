package io.element.android.libraries.usersearch.api

/**
 * State of a user search.
 *
 * @property results The list of found users.
 * @property isSearching Whether the search is currently running.
 */
data class UserSearchResultState(
    val results: List<UserSearchResult>,
    val isSearching: Boolean,
)
