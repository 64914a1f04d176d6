package io.element.android.features.messages.impl.search

/**
 * Room search result item.
 */
data class RoomSearchResult(
    val eventId: String,
    val sender: String,
    val snippet: String,
    val timestamp: Long,
)
