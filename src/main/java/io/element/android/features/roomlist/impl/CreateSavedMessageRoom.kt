/*
 * Creates the private, encrypted saved-messages room with a fixed name, topic and avatar, and
 * stores its new ID in savedMessagesRoomId when creation succeeds. When the coroutine ends, it
 * always clears isCreatingSavedMessages. collectSavedMessageDuplicates finds this room by the same
 * topic literal, so the two values must stay identical or the created room will never be
 * recognised.
 */
package io.element.android.features.roomlist.impl

import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.createroom.CreateRoomParameters
import io.element.android.libraries.matrix.api.createroom.RoomPreset
import io.element.android.libraries.matrix.api.room.join.JoinRule
import io.element.android.libraries.matrix.api.roomdirectory.RoomVisibility
import io.element.android.libraries.matrix.impl.RustMatrixClient
import kotlinx.coroutines.launch
import timber.log.Timber

fun RoomListPresenter.createSavedMessageRoom(isCreatingSavedMessages: androidx.compose.runtime.MutableState<Boolean>, savedMessagesRoomId: androidx.compose.runtime.MutableState<io.element.android.libraries.matrix.api.core.RoomId?>) {
    coroutineScope.launch {
        try {
            // createRoom returns a Result, so a failure arrives as a value rather than an
            // exception and is handled by the two checks below.
            val result = (matrixClient as RustMatrixClient).createRoom(
                CreateRoomParameters(
                    name = "پیام های ذخیره شده",
                    topic = "123123243543235346443253454324u23423423",
                    isEncrypted = true,
                    visibility = RoomVisibility.Private,
                    preset = RoomPreset.PRIVATE_CHAT,
                    avatar = "mxc://matrix.chat.example/bgjoEeuxyGhKeGYISFLGYCnh",
                    joinRule = JoinRule.Private
                )
            )
            val error = result.exceptionOrNull()
            if (result.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked first. The ID's
                // string value is wrapped again as a RoomId.
                val roomIdString = result.getOrThrow().value
                savedMessagesRoomId.value = RoomId(roomIdString)
                Timber.tag("SavedMessage").d("Created new saved message room: $roomIdString")
            }

            // A failure is only logged, and savedMessagesRoomId keeps its previous value.
            if (error != null) {
                Timber.tag("SavedMessage").e(error, "Failed to create saved message room")
            }
        } finally {
            // The finally block resets the flag even if createRoom throws or the coroutine is
            // cancelled.
            isCreatingSavedMessages.value = false
        }
    }
}
