package io.element.android.libraries.matrix.api.createroom

import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.room.join.JoinRule
import io.element.android.libraries.matrix.api.roomdirectory.RoomVisibility

/** A new room as MatrixClient.createRoom asks for it. */
data class CreateRoomParameters(
    val name: String?,
    val topic: String? = null,
    val avatarUrl: String? = null,
    val isDirect: Boolean,
    val visibility: RoomVisibility,
    val preset: RoomPreset,
    val joinRule: JoinRule? = null,
    val invite: List<UserId>? = null,
)
