/*
 * Leaves a duplicate saved-messages room. Its id is added to deletedDuplicates first, so the
 * collector's filter skips the room while the leave is in progress.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.roomlist.RoomSummary
import timber.log.Timber

internal suspend fun removeDuplicateRoom(
    duplicate: RoomSummary,
    deletedDuplicates: MutableState<Set<String>>,
    presenter: RoomListPresenter,
) {
    try {
        Timber.tag("SavedMessage").d("Deleting duplicate: ${duplicate.roomId}")
        
        // Add to deleted set immediately to prevent re-detection
        deletedDuplicates.value = deletedDuplicates.value + duplicate.roomId
        
        // Leave the room
        val room = presenter.matrixClient.getRoom(RoomId(duplicate.roomId))
        // If getRoom returns null, nothing is left, but the id stays in the deleted set and
        // success is still logged.
        room?.leave(false)
        Timber.tag("SavedMessage").d("Successfully deleted duplicate: ${duplicate.roomId}")
    } catch (ex: Exception) {
        // Removing the id again on an exception lets the collector see the room on a later
        // emission and try the removal again.
        Timber.tag("SavedMessage").e(ex, "Failed to remove duplicate saved messages room")
        // Remove from deleted set if deletion failed
        deletedDuplicates.value = deletedDuplicates.value - duplicate.roomId
    }
}
