/*
 * Settles on a single saved-messages room from each room-list emission, matching rooms by a fixed
 * topic and ignoring ids already marked as deleted. With several matches it keeps one and launches
 * removeDuplicateRoom for each of the others. With one match it records that room, and with none
 * it launches createSavedMessagesRoom, guarded by isCreatingSavedMessages. All state is shared
 * through MutableState holders that those helpers also write.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.roomlist.RoomSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SavedMessagesRoomsCollector(
    private val savedMessagesRoomId: MutableState<RoomId?>,
    private val isCreatingSavedMessages: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val deletedDuplicates: MutableState<Set<String>>,
    private val presenter: RoomListPresenter,
) : FlowCollector<List<RoomSummary>> {
    /**
     * Runs once per emitted list. Creation and removal run in coroutines launched on
     * coroutineScope, so this returns without waiting for them.
     */
    override suspend fun emit(value: List<RoomSummary>) {
        // Find all saved message rooms by topic
        val allSavedMessageRooms = value.filter { room ->
            room.info.topic == "123123243543235346443253454324u23423423" &&
                    !deletedDuplicates.value.contains(room.roomId)
        }

        when {
            allSavedMessageRooms.size > 1 -> {
                // Multiple rooms found - keep one with messages, delete others
                Timber.tag("SavedMessage").d("Found ${allSavedMessageRooms.size} saved message rooms")

                
                // Prefer room with lastMessage, otherwise keep first
                val roomToKeep = allSavedMessageRooms.firstOrNull { it.lastMessage != null }
                    ?: allSavedMessageRooms.first()
                // Example: for matches A (no last message), B (has one) and C, B is kept and A and
                // C are deleted; if none has a last message, A, the first in list order, is kept.
                val roomsToDelete = allSavedMessageRooms.filter { it.roomId != roomToKeep.roomId }

                // Always use the room we're keeping
                savedMessagesRoomId.value = RoomId(roomToKeep.roomId)
                Timber.tag("SavedMessage").d("Keeping room: ${roomToKeep.roomId} (hasMessages: ${roomToKeep.lastMessage != null})")
                
                // Each removal runs in its own coroutine; once one starts, it marks its id, and
                // later emissions stop counting that room.
                roomsToDelete.forEach { duplicate ->
                    coroutineScope.launch {
                        removeDuplicateRoom(duplicate, deletedDuplicates, presenter)
                    }
                }
            }
            allSavedMessageRooms.size == 1 -> {
                val foundRoom = allSavedMessageRooms.first()
                savedMessagesRoomId.value = RoomId(foundRoom.roomId)
                Timber.tag("SavedMessage").d("Found single saved message room: ${foundRoom.roomId}")
            }
            // Reached only when nothing matched. An empty list is skipped, and the flag stops a
            // second creation from launching while one is pending.
            !isCreatingSavedMessages.value && value.isNotEmpty() -> {
                // No saved messages room found, create one silently
                Timber.tag("SavedMessage").d("No saved message room found, creating new one")
                // Set before launching, so the flag is already true if another emission arrives
                // before the coroutine starts.
                isCreatingSavedMessages.value = true
                
                coroutineScope.launch {
                    createSavedMessagesRoom(presenter, isCreatingSavedMessages, savedMessagesRoomId)
                }
            }
        }
    }
}
