/*
 * Keeps the saved-messages room state in step with the room list. Each list of room summaries from
 * the all-rooms flow goes to a SavedMessagesRoomsCollector, which reads and writes the shared
 * MutableState holders passed in here.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.matrix.api.core.RoomId
import kotlinx.coroutines.CoroutineScope

/**
 * Collects saved message rooms from the room list and manages their creation/deletion.
 */
internal suspend fun collectSavedMessagesRooms(
    presenter: RoomListPresenter,
    savedMessagesRoomId: MutableState<RoomId?>,
    isCreatingSavedMessages: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    deletedDuplicates: MutableState<Set<String>>,
) {
    // collect suspends while the flow emits, so this returns only when the flow completes or the
    // calling coroutine is cancelled.
    presenter.matrixClient.roomListService.allRooms.summaries.collect(
        SavedMessagesRoomsCollector(
            savedMessagesRoomId = savedMessagesRoomId,
            isCreatingSavedMessages = isCreatingSavedMessages,
            coroutineScope = coroutineScope,
            deletedDuplicates = deletedDuplicates,
            presenter = presenter,
        )
    )
}
