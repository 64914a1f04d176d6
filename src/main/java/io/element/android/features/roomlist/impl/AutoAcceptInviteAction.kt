/*
 * Handles one invited room: it joins the room, and if the join fails with a message showing that
 * no server can be reached, it leaves through the pending room preview or, failing that, the
 * regular room object. execute calls acceptOrDecline, which returns a leave Result only when a
 * leave was attempted and null otherwise. leaveRoom handles the regular-room fallback. Both room
 * handles are closed by use after leaving.
 */
package io.element.android.features.roomlist.impl

import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.room.MatrixRoom
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Auto-accepts the invitation for a single room of the room list.
 *
 * The action tries to join the room, and for federation-unreachable rooms it falls back to the
 * room-preview or normal-room leave path so they do not linger in the list.
 */
internal class AutoAcceptInviteAction(
    private val presenter: RoomListPresenter,
    private val room: RoomListRoomSummary,
) {
    /**
     * Accepts or declines the invitation for the room.
     */
    suspend fun execute() {
        // Any Exception thrown while joining, looking up or leaving is logged here and not
        // rethrown.
        try {
            val joinResult = acceptOrDecline()
            // Despite its name, this holds the leave result, so the pause runs only after a
            // successful leave and never after a successful join.
            if (joinResult != null && joinResult.isSuccess) {
                Timber.d("AutoAcceptInvite: Successfully removed room ${room.roomId}, waiting for sync")
                // Give the sync a moment to reflect the removal.
                delay(100L)
            }
        } catch (e: Exception) {
            Timber.e(e, "AutoAcceptInvite: Exception while accepting invitation for room ${room.roomId}")
        }
    }

    private suspend fun acceptOrDecline(): Result<Unit>? {
        Timber.d("AutoAcceptInvite: Auto-accepting invitation for room ${room.name} (${room.roomId})")

        val joinResult = presenter.matrixClient.joinRoom(RoomId(room.roomId))
        if (joinResult.isSuccess) {
            Timber.d("AutoAcceptInvite: Successfully accepted invitation for room ${room.name}")
            presenter.notificationCleaner.clearMembershipNotificationForRoom(presenter.matrixClient.sessionId, room.roomId)
            // Null tells execute that nothing was removed, so it skips the wait.
            return null
        }

        val errorMessage = joinResult.exceptionOrNull()?.message.orEmpty()
        Timber.w("AutoAcceptInvite: Failed to accept invitation for room ${room.name}: $errorMessage")

        // Unreachability is judged only from the error text, by matching either phrase regardless
        // of case.
        val isUnreachable = errorMessage.contains("no servers that are in the room have been provided", ignoreCase = true) ||
            errorMessage.contains("Can't join remote room", ignoreCase = true)

        // Any other join failure leaves the invitation in place.
        if (!isUnreachable) {
            return null
        }

        Timber.d("AutoAcceptInvite: Room ${room.roomId} is unreachable, attempting to decline via pending room")

        // The pending-room preview is tried first, and the regular room is looked up only when no
        // preview exists.
        val roomPreview = presenter.matrixClient.getPendingRoom(RoomId(room.roomId))
        if (roomPreview != null) {
            return roomPreview.use { preview ->
                Timber.d("AutoAcceptInvite: Found pending room ${room.roomId}, attempting to leave")
                val leaveResult = preview.leave()
                if (leaveResult.isSuccess) {
                    Timber.d("AutoAcceptInvite: Left pending room ${room.roomId}")
                }
                leaveResult.onFailure { e ->
                    Timber.e(e, "AutoAcceptInvite: Failed to leave pending room ${room.roomId}")
                }
                // This is returned on failure too, so execute gets a non-null result but still
                // skips the delay.
                leaveResult
            }
        }
        Timber.d("AutoAcceptInvite: No pending room found for ${room.roomId}, trying to get normal room")
        return leaveRoom(presenter.matrixClient.getRoom(RoomId(room.roomId)))
    }

    private suspend fun leaveRoom(matrixRoom: MatrixRoom?): Result<Unit>? {
        // With no room object there is nothing to leave, so the invite stays and execute skips the
        // delay.
        if (matrixRoom == null) {
            Timber.w("AutoAcceptInvite: Could not find any room object for ${room.roomId}, cannot remove from list")
            return null
        }

        return matrixRoom.use { activeRoom ->
            Timber.d("AutoAcceptInvite: Found room ${room.roomId}, attempting to leave")
            val leaveResult = activeRoom.leave(true)
            if (leaveResult.isSuccess) {
                Timber.d("AutoAcceptInvite: Left room ${room.roomId}")
            }
            leaveResult.onFailure { e ->
                Timber.e(e, "AutoAcceptInvite: Failed to leave room ${room.roomId}")
            }
            leaveResult
        }
    }
}
