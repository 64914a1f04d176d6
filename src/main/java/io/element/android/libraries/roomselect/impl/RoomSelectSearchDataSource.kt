package io.element.android.libraries.roomselect.impl

import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.roomlist.RoomListService
import io.element.android.libraries.matrix.ui.model.SelectRoomInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/** The session's rooms whose name holds the search query (all of them for an empty query). */
class RoomSelectSearchDataSource(
    private val roomListService: RoomListService,
    private val dispatchers: CoroutineDispatchers,
) {
    private val rooms = MutableStateFlow<List<SelectRoomInfo>>(emptyList())
    private val query = MutableStateFlow("")

    val roomInfoList: Flow<ImmutableList<SelectRoomInfo>> = combine(rooms, query) { rooms, query ->
        rooms.filter { query.isBlank() || it.name?.contains(query.trim(), ignoreCase = true) == true }.toImmutableList()
    }.flowOn(dispatchers.computation)

    /** Follows the room list until the caller is cancelled. */
    suspend fun load() = withContext(dispatchers.io) {
        roomListService.allRooms.summaries.collect { summaries ->
            rooms.value = summaries.map { summary ->
                val info = summary.info
                SelectRoomInfo(
                    roomId = RoomId(summary.roomId),
                    name = info.name,
                    avatarUrl = info.avatarUrl,
                    isDirect = info.isDirect,
                    heroes = info.heroes,
                    // The channels of MessagesPresenterLambda2 (id 0): a channel's marker or the announcement channel.
                    isSpecialChannel = info.topic?.let { "*1\$^^*&" in it || "ANNOUNCEMENT_CHANNEL_IDENTIFIER_2024" in it } == true,
                )
            }
        }
    }

    suspend fun setSearchQuery(searchQuery: String) {
        query.value = searchQuery
    }
}
