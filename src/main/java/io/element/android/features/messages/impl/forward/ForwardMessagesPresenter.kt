/*
 * Forwards one message to the rooms chosen in the room select. onRoomSelected, called from the
 * node outside composition, writes the choice into a state field. present() watches that field
 * and, in an effect, calls the live timeline's forwardEvent on the IO dispatcher. The result
 * becomes the AsyncAction the view shows. ClearError empties both the choice and the action, so a
 * later choice starts over.
 */
package io.element.android.features.messages.impl.forward

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.room.MatrixRoom
import kotlinx.coroutines.withContext

/** Forwards the message [eventId] of [room]'s timeline to the rooms chosen. */
class ForwardMessagesPresenter(
    private val eventId: EventId,
    private val room: MatrixRoom,
    private val dispatchers: CoroutineDispatchers,
) : Presenter<ForwardMessagesState> {
    fun interface Factory {
        fun create(eventId: EventId): ForwardMessagesPresenter
    }

    /**
     * Held by the presenter rather than the composition, so a choice made outside composition
     * still recomposes present(). Null means nothing to forward.
     */
    private val roomsChosen = mutableStateOf<List<RoomId>?>(null)

    /** The rooms chosen in the room select: the message goes there. */
    fun onRoomSelected(roomIds: List<RoomId>) {
        roomsChosen.value = roomIds
    }

    @Composable
    override fun present(): ForwardMessagesState {
        val forwardAction = remember { mutableStateOf<AsyncAction<List<RoomId>>>(AsyncAction.Uninitialized) }
        // Keyed on the choice: each new list restarts the forward, and a null choice returns
        // before anything happens.
        LaunchedEffect(roomsChosen.value) {
            val roomIds = roomsChosen.value ?: return@LaunchedEffect
            forwardAction.value = AsyncAction.Loading
            val result = withContext(dispatchers.io) { room.liveTimeline.forwardEvent(eventId, roomIds) }
            // A success carries the very ids that were chosen, which the view passes on to the
            // callbacks.
            forwardAction.value = result.fold({ AsyncAction.Success(roomIds) }, { AsyncAction.Failure(it) })
        }
        return ForwardMessagesState(forwardAction.value) { event ->
            when (event) {
                ForwardMessagesEvents.ClearError -> {
                    // Resetting the choice to null changes the effect's key, so choosing the same
                    // rooms again starts a new attempt.
                    roomsChosen.value = null
                    forwardAction.value = AsyncAction.Uninitialized
                }
            }
        }
    }
}
