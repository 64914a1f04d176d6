/*
 * Filters the full room list by a search query. setIsActive and setSearchQuery feed two state
 * flows that roomSummaries combines with RoomListDataSource.allRooms. combine emits nothing until
 * every input has a value, so no result appears before the room list's first emission. When search
 * is inactive or the query is blank, the result is an empty list. Otherwise the trimmed query is
 * matched in names ignoring case, rooms keep allRooms' order, and unnamed rooms never match.
 */
package io.element.android.features.roomlist.impl.search

import io.element.android.features.roomlist.impl.datasource.RoomListDataSource
import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/** The chats whose name holds the query, while the search is active and the query isn't blank. */
class RoomListSearchDataSource(
    private val roomListDataSource: RoomListDataSource,
) {
    private val isActive = MutableStateFlow(false)
    private val query = MutableStateFlow("")

    val roomSummaries: Flow<ImmutableList<RoomListRoomSummary>> =
        combine(isActive, query, roomListDataSource.allRooms) { active, query, rooms ->
            if (!active || query.isBlank()) {
                persistentListOf()
            } else {
                rooms.filter { it.name?.contains(query.trim(), ignoreCase = true) == true }.toImmutableList()
            }
        }

    fun setIsActive(isActive: Boolean) {
        this.isActive.value = isActive
    }

    fun setSearchQuery(searchQuery: String) {
        query.value = searchQuery
    }
}
