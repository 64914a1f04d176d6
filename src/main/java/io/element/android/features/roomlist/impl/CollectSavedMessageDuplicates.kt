/*
 * Watches the room summaries for rooms carrying the fixed saved-messages topic and reacts to every
 * emission. With no match it starts creating the room. Otherwise the first match becomes
 * savedMessagesRoomId, and any further matches are left after a pause. This function suspends for
 * as long as the summaries flow keeps emitting.
 */
package io.element.android.features.roomlist.impl

import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.impl.RustMatrixClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun RoomListPresenter.collectSavedMessageDuplicates(
    savedMessagesRoomId: androidx.compose.runtime.MutableState<RoomId?>,
    isCreatingSavedMessages: androidx.compose.runtime.MutableState<Boolean>,
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    deletedDuplicates: androidx.compose.runtime.MutableState<Set<String>>
) {
    (matrixClient as RustMatrixClient).roomListService.allRooms.summaries.collect { rooms ->
        rooms.filter { room ->
            room.info.topic == "123123243543235346443253454324u23423423"
        }.let { savedMessageRooms ->
            if (savedMessageRooms.isEmpty()) {
                // Runs once per creation; the flag stays set until a room with that topic appears
                // in the list.
                if (!isCreatingSavedMessages.value) {
                    isCreatingSavedMessages.value = true
                    createSavedMessageRoom(isCreatingSavedMessages, savedMessagesRoomId)
                }
            } else {
                isCreatingSavedMessages.value = false
                // The room kept is chosen by list order, so it depends on the order in which the
                // summaries arrive.
                val firstRoom = savedMessageRooms.first()
                savedMessagesRoomId.value = firstRoom.roomId

                // Check for duplicates and delete them after a delay
                if (savedMessageRooms.size > 1) {
                    val duplicates = savedMessageRooms.drop(1)
                    // Launched in the given scope, so the wait does not hold up collection of
                    // later emissions.
                    coroutineScope.launch {
                        Timber.tag("SavedMessage").d("Found ${duplicates.size} duplicates, will delete in 10 seconds")
                        // After ten seconds each duplicate is left; a later emission during this
                        // wait schedules its own removal pass.
                        delay(10000)
                        duplicates.forEach { duplicate ->
                            removeDuplicateSavedMessageRoom(duplicate, deletedDuplicates)
                        }
                    }
                }
            }
        }
    }
}
