/*
 * Builds the room-list search screen state from three sources: the search data source, driven by
 * the active flag and query held in Compose state; up to five recent direct rooms loaded once on
 * the IO dispatcher; and every room from the room list data source. Direct-message names in both
 * lists are replaced by the name the injected lookup returns for the other user, when there is
 * one. UI events only change the active flag and the query, and effects keyed on those values pass
 * them on to the search data source.
 */
package io.element.android.features.roomlist.impl.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import io.element.android.features.login.impl.util.getSpecialRoomPriority
import io.element.android.features.login.impl.util.isAnnouncementChannel
import io.element.android.features.login.impl.util.isSavedMessage
import io.element.android.features.login.impl.util.isSpecialRoom
import io.element.android.features.roomlist.impl.datasource.RoomListDataSource
import io.element.android.features.roomlist.impl.getRecentDirectRooms
import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.room.recent.RecentDirectRoom
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class RoomListSearchPresenter(
    private val dataSource: RoomListSearchDataSource,
    private val matrixClient: MatrixClient,
    private val roomListDataSource: RoomListDataSource,
    // The device contacts' names by user id (ContactDBRepositoryImpl.getNetworkContactWithId's
    // deviceContact.displayName, once the contacts database is built).
    private val contactDBRepository: suspend (String) -> String?,
) : Presenter<RoomListSearchState> {

    /**
     * Returns the summary unchanged unless it is a DM that is not a special, saved-message or
     * announcement room. It looks up the first hero's id, and a missing hero, id or contact name
     * also returns the original summary.
     */
    private suspend fun mapToDeviceContactNameIfExist(summary: RoomListRoomSummary): RoomListRoomSummary {
        return if (!summary.isDm || summary.isSpecialRoom() || summary.isSavedMessage() || summary.isAnnouncementChannel()) {
            summary
        } else {
            val user = summary.heroes.firstOrNull() ?: return summary
            val deviceContactName = contactDBRepository(user.id ?: return summary) ?: return summary
            summary.copy(name = deviceContactName)
        }
    }

    /**
     * Unlike the summary overload, a blank name is ignored here too, so a lookup result of "  "
     * keeps the Matrix display name.
     */
    private suspend fun mapToDeviceContactNameIfExist(room: RecentDirectRoom): RecentDirectRoom {
        val matrixUser = room.matrixUser

        val newName = contactDBRepository(matrixUser.userId.value)
        return if (newName != null && newName.isNotBlank()) {
            room.copy(matrixUser = matrixUser.copy(displayName = newName))
        } else {
            room
        }
    }

    @Composable
    override fun present(): RoomListSearchState {
        val recentDirectRooms = remember { mutableStateOf<List<RecentDirectRoom>>(emptyList()) }
        val coroutineScope = rememberCoroutineScope()

        // Keyed on Unit, so it runs once while the presenter stays in composition, and the room
        // list data source runs in this effect's scope.
        LaunchedEffect(Unit) {
            roomListDataSource.launchIn(this)
            // Any exception, including a failed contact lookup for a single room, discards the
            // whole list and leaves it empty.
            coroutineScope.launch(Dispatchers.IO) {
                try {
                    recentDirectRooms.value = getRecentDirectRooms(matrixClient, 5)
                        .map { room ->
                            mapToDeviceContactNameIfExist(room)
                        }
                } catch (e: Exception) {
                    Timber.w(e, "Failed to load recent direct rooms")
                    recentDirectRooms.value = emptyList()
                }
            }
        }

        // Stays Loading until the first emission. Each emission re-maps every room, and sortedWith
        // is stable, so rooms with equal priority keep the data source order.
        val allRoomsState: State<AsyncData<List<RoomListRoomSummary>>> = produceState<AsyncData<List<RoomListRoomSummary>>>(AsyncData.Loading()) {
            roomListDataSource.allRooms.collect { rooms ->
                // Replace DM names with device contact names, then put special rooms in priority order
                value = AsyncData.Success(
                    rooms
                        .map { mapToDeviceContactNameIfExist(it) }
                        .sortedWith(compareBy<RoomListRoomSummary> { it.getSpecialRoomPriority() })
                )
            }
        }

        val isSearchActive = remember { mutableStateOf(false) }
        val searchQuery = remember { mutableStateOf("") }

        // Keyed on the value, so each change cancels and restarts the effect, forwarding only the
        // latest value.
        LaunchedEffect(isSearchActive.value) {
            dataSource.setIsActive(isSearchActive.value)
        }
        LaunchedEffect(searchQuery.value) {
            dataSource.setSearchQuery(searchQuery.value)
        }

        val roomSummariesState = dataSource.roomSummaries.collectAsState(persistentListOf())

        fun handleEvents(event: RoomListSearchEvents) {
            when (event) {
                // Both opening and closing search clear the query, so search always reopens empty.
                RoomListSearchEvents.ToggleSearchVisibility -> {
                    isSearchActive.value = !isSearchActive.value
                    searchQuery.value = ""
                }

                RoomListSearchEvents.ClearQuery -> searchQuery.value = ""
                is RoomListSearchEvents.QueryChanged -> searchQuery.value = event.query
            }
        }

        // While allRooms is still Loading, an empty list is exposed, the same as when there are no
        // rooms.
        return RoomListSearchState(
            isSearchActive = isSearchActive.value,
            searchQuery = searchQuery.value,
            roomSummaries = roomSummariesState.value,
            recentDirectRooms = recentDirectRooms.value.toImmutableList(),
            allRooms = (allRoomsState.value.dataOrNull() ?: emptyList()).toPersistentList(),
            eventSink = ::handleEvents,
        )
    }
}
