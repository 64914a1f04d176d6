package io.element.android.libraries.roomselect.impl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.designsystem.theme.components.SearchBarResultState
import io.element.android.libraries.matrix.ui.model.SelectRoomInfo
import io.element.android.libraries.roomselect.api.RoomSelectMode
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** Chooses a room among the session's: the list, its search, and the chosen room. */
class RoomSelectPresenter(
    private val mode: RoomSelectMode,
    val dataSource: RoomSelectSearchDataSource,
    // The device contacts' names by user id, as the chat list's search takes them.
    private val contactDBRepository: suspend (String) -> String?,
) : Presenter<RoomSelectState> {
    fun interface Factory {
        fun create(mode: RoomSelectMode): RoomSelectPresenter
    }

    /** A DM shows under the name the device's contacts give its other member, if they have one. */
    suspend fun mapToDeviceContactNameIfExist(summary: SelectRoomInfo): SelectRoomInfo {
        if (!summary.isDirect) return summary
        val user = summary.heroes.firstOrNull() ?: return summary
        val name = contactDBRepository(user.userId.value)?.takeIf { it.isNotBlank() } ?: return summary
        return summary.copy(name = name)
    }

    @Composable
    override fun present(): RoomSelectState {
        val searchQuery = remember { mutableStateOf("") }
        val isSearchActive = remember { mutableStateOf(false) }
        val selectedRooms = remember { mutableStateOf<ImmutableList<SelectRoomInfo>>(persistentListOf()) }
        val searchResults = remember { mutableStateOf<SearchBarResultState<ImmutableList<SelectRoomInfo>>>(SearchBarResultState.Initial()) }
        val roomSummaryDetailsList = remember { mutableStateOf<ImmutableList<SelectRoomInfo>>(persistentListOf()) }

        LaunchedEffect(Unit) { loadRoomSelectSearchDataSource(this@RoomSelectPresenter) }
        LaunchedEffect(Unit) { dataSource.roomInfoList.collect { roomSummaryDetailsList.value = it } }
        LaunchedEffect(searchQuery.value) { setSearchQueryFromState(searchQuery, this@RoomSelectPresenter) }
        LaunchedEffect(roomSummaryDetailsList.value, isSearchActive.value) {
            presentSearchResults(roomSummaryDetailsList, this@RoomSelectPresenter, isSearchActive, searchResults)
        }

        return RoomSelectState(
            mode = mode,
            resultState = searchResults.value,
            query = searchQuery.value,
            selectedRooms = selectedRooms.value,
        ) { event ->
            when (event) {
                is RoomSelectEvents.SetSelectedRoom -> selectedRooms.value = persistentListOf(event.room)
                is RoomSelectEvents.UpdateQuery -> {
                    searchQuery.value = event.query
                    isSearchActive.value = event.query.isNotEmpty()
                }
            }
        }
    }
}
