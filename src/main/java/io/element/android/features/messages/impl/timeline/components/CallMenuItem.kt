/*
 * Chooses the top bar's call control from the room's call state. StandBy gives an icon button that
 * is enabled only when a call may be started. OnGoing gives a labelled join button with a rotated
 * phone icon, whose text depends on whether the room is a DM.
 */
package io.element.android.features.messages.impl.timeline.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import io.element.android.features.roomcall.api.RoomCallState
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import ir.lannoren.messenger.R

/** The room's call item in the top bar: a call button while no call goes on, else the button that joins it. */
@Composable
fun CallMenuItem(isRoomDm: Boolean, roomCallState: RoomCallState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    when (roomCallState) {
        is RoomCallState.StandBy -> StandByCallMenuItem(roomCallState, onClick, modifier)
        is RoomCallState.OnGoing -> AudioCallMenuItem(isRoomDm, roomCallState, onClick, modifier)
    }
}

/** Starts a call, if the user may. */
@Composable
fun StandByCallMenuItem(roomCallState: RoomCallState.StandBy, onClick: (() -> Unit)?, modifier: Modifier = Modifier) {
    // onClick may be null, and then a tap does nothing. The button is disabled whenever
    // canStartCall is false.
    IconButton(onClick = { onClick?.invoke() }, modifier = modifier, enabled = roomCallState.canStartCall) {
        Icon(ImageVector.vectorResource(R.drawable.ic_compound_voice_call), contentDescription = stringResource(R.string.action_call))
    }
}

/** Joins the room's call: in a DM it answers the other member's call (CallMenuItemContentLambda, id 0). */
@Composable
fun AudioCallMenuItem(isRoomDm: Boolean, roomCallState: RoomCallState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Any state other than OnGoing leaves the button enabled. From CallMenuItem it only ever
    // receives OnGoing, so canJoinCall decides.
    Button(onClick = onClick, modifier = modifier, enabled = roomCallState !is RoomCallState.OnGoing || roomCallState.canJoinCall) {
        Icon(ImageVector.vectorResource(R.drawable.ic_compound_voice_call), null, Modifier.size(20.dp).rotate(180f))
        Spacer(Modifier.width(8.dp))
        // A DM uses a fixed literal label, and other rooms use the join string resource.
        Text(if (isRoomDm) "پاسخ تماس" else stringResource(R.string.action_join), style = CustomTypographyTokens.fontBodyMdMedium)
        Spacer(Modifier.width(8.dp))
    }
}
