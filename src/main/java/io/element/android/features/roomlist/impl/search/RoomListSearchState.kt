package io.element.android.features.roomlist.impl.search

import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.libraries.matrix.api.room.recent.RecentDirectRoom
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

/** Searching the chats: the query, the rooms it finds, and the recent DMs and all rooms to start from. */
data class RoomListSearchState(
    val isSearchActive: Boolean,
    val searchQuery: String,
    val roomSummaries: ImmutableList<RoomListRoomSummary>,
    val recentDirectRooms: ImmutableList<RecentDirectRoom>,
    val allRooms: PersistentList<RoomListRoomSummary>,
    val eventSink: (RoomListSearchEvents) -> Unit,
)

sealed interface RoomListSearchEvents {
    data object ToggleSearchVisibility : RoomListSearchEvents
    data object ClearQuery : RoomListSearchEvents
    data class QueryChanged(val query: String) : RoomListSearchEvents
}
