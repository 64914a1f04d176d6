/*
 * Draws the main action row of the room details screen: a centered, horizontally spaced row of up
 * to four buttons for mute or unmute, call, invite and message. Which buttons appear depends on
 * flags in RoomDetailsState and on isBlocked. Mute changes go through state.eventSink, while call,
 * invite and message invoke the callbacks passed in. The caller supplies buttonsCount, and it goes
 * unchanged to every button; nothing here checks it against how many buttons are actually drawn.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import io.element.android.libraries.matrix.api.room.RoomNotificationMode

import ir.lannoren.messenger.R

@Composable fun MainActionsSection(
    state: RoomDetailsState,
    onCall: () -> Unit,
    onInvitePeople: () -> Unit,
    isBlocked: Boolean,
    goBack: () -> Unit = {},
    buttonsCount: Int,

    ) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(space = 12.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        // Read once into a local so the null check and the mode read below use the same value.
        val room = state.roomNotificationSettings
        // The toggle shows only when notification settings may be shown and are loaded; a null
        // value hides it.
        if (state.canShowNotificationSettings && room != null) {
            // The button offers the opposite of the current mode, so a muted room gets Unmute and
            // any other mode gets Mute.
            if (room.mode == RoomNotificationMode.MUTE) {
                MainActionButton(
                    title = stringResource(id = R.string.common_unmute),
                    iconImageVector = ImageVector.vectorResource(id = R.drawable.ic_compound_notifications_solid),
                    isFullWidthButton = true,
                    size = buttonsCount,
                    onClick = {
                        state.eventSink(RoomDetailsEvent.UnmuteNotification)
                    }
                )
            } else {
                MainActionButton(
                    title = stringResource(id = R.string.common_mute),
                    iconImageVector = ImageVector.vectorResource(id = R.drawable.ic_compound_notifications_off_solid),
                    isFullWidthButton = true,
                    size = buttonsCount,
                    onClick = {
                        state.eventSink(RoomDetailsEvent.MuteNotification)
                    }
                )
            }
        }

        // Call needs join permission and is hidden for channel rooms, the saved-messages room and
        // blocked users; all four conditions must pass.
        if (hasPermissionToJoin(state.roomCallState) &&
            !state.isChannelRoom &&
            !state.isSavedMessageRoom &&
            !isBlocked
        ) {
            MainActionButton(
                title = stringResource(id = R.string.action_call),
                iconImageVector = ImageVector.vectorResource(id = R.drawable.ic_compound_video_call_solid),
                isFullWidthButton = true,
                size =buttonsCount,
                onClick = onCall,
            )
        }

        // Invite shows only for the Room details type when the user can invite, so other details
        // types never get it.
        if (state.roomType is RoomDetailsType.Room && state.canInvite) {
            MainActionButton(
                title = stringResource(id = R.string.action_invite),
                iconImageVector = ImageVector.vectorResource(id = R.drawable.ic_compound_user_add_solid),
                isFullWidthButton = true,
                size = buttonsCount,
                onClick = onInvitePeople
            )
        }
        // The message button calls goBack, which defaults to a no-op, and is hidden when the user
        // is blocked.
        if (!isBlocked) {
            MainActionButton(
                title = stringResource(id = R.string.action_message),
                iconImageVector = ImageVector.vectorResource(id = R.drawable.message),
                isFullWidthButton = true,
                size = buttonsCount,
                onClick = goBack,
            )
        }
    }
}
