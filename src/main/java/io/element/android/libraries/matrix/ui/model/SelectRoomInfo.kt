package io.element.android.libraries.matrix.ui.model

import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.user.MatrixUser

/** A room offered for choosing (as a message's forward target): how it shows, and whether it is a channel of the app's own. */
data class SelectRoomInfo(
    val roomId: RoomId,
    val name: String?,
    val avatarUrl: String?,
    val isDirect: Boolean,
    val heroes: List<MatrixUser>,
    val isSpecialChannel: Boolean,
)
