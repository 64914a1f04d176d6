/*
 * Turns the current room list into a search bar result state and writes it into searchResults.
 */
package io.element.android.libraries.roomselect.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.designsystem.theme.components.SearchBarResultState
import io.element.android.libraries.matrix.ui.model.SelectRoomInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

suspend fun presentSearchResults(roomSummaryDetailsList: MutableState<ImmutableList<SelectRoomInfo>>, presenter: RoomSelectPresenter, isSearchActive: MutableState<Boolean>, searchResults: MutableState<SearchBarResultState<ImmutableList<SelectRoomInfo>>>) {
    roomSummaryDetailsList.value.let {
        // An empty list gives NoResultsFound while search is active and Initial otherwise. A
        // non-empty list gives Results after it drops special channels and any room whose name is
        // null or contains "Empty Room", then maps each remaining room through
        // mapToDeviceContactNameIfExist. If every room is dropped, Results holds an empty list.
        searchResults.value = when {
            it.isEmpty() -> if (isSearchActive.value) {
                SearchBarResultState.NoResultsFound()
            } else {
                SearchBarResultState.Initial()
            }
            else -> SearchBarResultState.Results(
                it
                    .filter { summary ->
                        summary.isSpecialChannel.not() &&
                                summary.name?.contains("Empty Room") == false
                    }
                    .map { summary ->
                        presenter.mapToDeviceContactNameIfExist(summary)
                    }
                    .toImmutableList()
            )
        }
    }
}
