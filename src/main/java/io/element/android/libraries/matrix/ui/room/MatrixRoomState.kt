package io.element.android.libraries.matrix.ui.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.MatrixRoomMembersState
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.room.roomMembers

/** Whether the session user may invite to the room, asked again when [updateKey] changes. */
@Composable
fun MatrixRoom.canInviteAsState(updateKey: Long): State<Boolean> = produceState(false, updateKey) {
    value = canUserInvite(sessionId).getOrElse { false }
}

/** Whether the room is a direct chat, as its info says now. */
@Composable
fun MatrixRoom.isDmAsState(): State<Boolean> {
    val info = roomInfoFlow.collectAsState()
    return remember { derivedStateOf { info.value.isDm } }
}

/** In a direct chat, the other member (joined or invited); null in other rooms. */
@Composable
fun MatrixRoom.getDirectRoomMember(roomMembersState: MatrixRoomMembersState): State<RoomMember?> {
    val isDm = isDmAsState()
    return remember(roomMembersState) {
        derivedStateOf {
            roomMembersState.roomMembers()?.takeIf { isDm.value }?.firstOrNull { it.userId != sessionId && it.membership.isActive() }
        }
    }
}
