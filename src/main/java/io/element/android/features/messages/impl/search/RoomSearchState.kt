package io.element.android.features.messages.impl.search

/**
 * Room search state.
 */
data class RoomSearchState(
    val isVisible: Boolean = false,
    val query: String = "",
    val results: List<RoomSearchResult> = emptyList(),
    val isSearching: Boolean = false,
    val error: String? = null,

    val count: Int = 0,
    val currentIndex: Int = 0,
    val nextBatch: String? = null,
)
