/*
 * Leaves a duplicate saved-messages room in the background. It records the room's ID in
 * deletedDuplicates before leaving, and if an exception is thrown it removes that ID again.
 */
package io.element.android.features.roomlist.impl

import io.element.android.libraries.matrix.api.roomlist.RoomSummary
import io.element.android.libraries.matrix.impl.RustMatrixClient
import kotlinx.coroutines.launch
import timber.log.Timber

fun RoomListPresenter.removeDuplicateSavedMessageRoom(
    roomToRemove: RoomSummary,
    deletedDuplicates: androidx.compose.runtime.MutableState<Set<String>>
) {
    coroutineScope.launch {
        try {
            Timber.tag("SavedMessage").d("Deleting duplicate: ${roomToRemove.roomId}")
            // The ID is added before the leave call, so observers see the room as deleted while
            // the leave is still pending.
            deletedDuplicates.value = deletedDuplicates.value + roomToRemove.roomId.value

            val room = (matrixClient as RustMatrixClient).getRoom(roomToRemove.roomId)
            // If the client cannot find the room, the leave is skipped, yet the success message is
            // still logged.
            room?.leave(false)

            Timber.tag("SavedMessage").d("Successfully deleted duplicate: ${roomToRemove.roomId}")
        } catch (e: Exception) {
            Timber.tag("SavedMessage").e(e, "Failed to remove duplicate saved messages room")
            // Rolls back the early entry, so the room is no longer marked as deleted.
            deletedDuplicates.value = deletedDuplicates.value - roomToRemove.roomId.value
        }
    }
}
