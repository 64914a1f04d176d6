/*
 * Creates a private, non-direct room with a fixed name, topic and avatar, and on success stores
 * its id in savedMessagesRoomId. The collector sets isCreatingSavedMessages to true before
 * launching this function, and this function clears the flag when it is done.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.createroom.CreateRoomParameters
import io.element.android.libraries.matrix.api.createroom.RoomPreset
import io.element.android.libraries.matrix.api.room.join.JoinRule
import io.element.android.libraries.matrix.api.roomdirectory.RoomVisibility
import timber.log.Timber

internal suspend fun createSavedMessagesRoom(
    presenter: RoomListPresenter,
    isCreatingSavedMessages: MutableState<Boolean>,
    savedMessagesRoomId: MutableState<RoomId?>,
) {
    try {
        // The topic must equal the one SavedMessagesRoomsCollector filters on; otherwise the new
        // room is not recognised, and a later emission would create another.
        presenter.matrixClient.createRoom(
            CreateRoomParameters(
                name = "پیام های ذخیره شده",
                topic = "123123243543235346443253454324u23423423",
                avatarUrl = "mxc://chat.example/bgjoEeuxyGhKeGYISFLGYCnh",
                isDirect = false,
                visibility = RoomVisibility.Private,
                preset = RoomPreset.PRIVATE_CHAT,
                joinRule = JoinRule.Private
            )
        ).onSuccess { roomId ->
            savedMessagesRoomId.value = roomId
            Timber.tag("SavedMessage").d("Created new saved message room: ${roomId.value}")
        }.onFailure { ex ->
            Timber.tag("SavedMessage").e(ex, "Failed to create saved message room")
        }
    } finally {
        // Clearing the flag in finally runs after success, a failed result or a thrown exception,
        // so a later emission with no match can start a new creation.
        isCreatingSavedMessages.value = false
    }
}
