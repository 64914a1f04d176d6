package io.element.android.libraries.matrix.api.roomlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * A list of rooms that the sync keeps up to date. summaries emits nothing before the first sync,
 * then each new list.
 */
interface RoomList {
    sealed interface LoadingState {
        data object NotLoaded : LoadingState
        data class Loaded(val numberOfRooms: Int) : LoadingState
    }

    val summaries: Flow<List<RoomSummary>>
    val loadingState: StateFlow<LoadingState>
}
