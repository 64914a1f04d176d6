/*
 * Draws another user's profile from a UserProfileState and turns taps into UserProfileEvents sent
 * through the state's eventSink; the new state comes back on a later composition. Blocking takes
 * two steps: the button sends a block or unblock event that asks for confirmation, the state then
 * sets displayConfirmationDialog, and the dialog's confirm button sends the same event without
 * confirmation. Starting a direct chat is tracked in startDmActionState: a success opens the room
 * once and clears the state, while a failure shows a dialog until it is cleared. On the user's own
 * profile the actions and the block button are left out.
 */
package io.element.android.features.userprofile.impl.root

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.element.android.features.roomdetails.impl.MainActionButton
import io.element.android.features.userprofile.api.UserProfileEvents
import io.element.android.features.userprofile.api.UserProfileState
import io.element.android.features.userprofile.api.UserProfileVerificationState
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.designsystem.components.avatar.Avatar
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.matrix.api.core.RoomId
import ir.lannoren.messenger.R

/**
 * Another user's profile: the avatar, name and id, the phone and bio, the actions (message, call)
 * and block or unblock, with their confirmation. A started direct chat opens through [onOpenDm].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserProfileView(state: UserProfileState, onOpenDm: (RoomId) -> Unit, goBack: () -> Unit, onStartCall: () -> Unit, modifier: Modifier = Modifier) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(title = {}, navigationIcon = {
                IconButton(onClick = goBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back)) }
            })
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxWidth()) {
            UserProfileHeaderSection(state.avatarUrl, state.userId, state.userName, state.verificationState)
            // Optional rows: the phone row appears whenever a number is present, even an empty
            // one, while the bio row also drops blank or whitespace-only text.
            state.phoneNumber?.let { ProfileRow(stringResource(R.string.room_details_phone), it) }
            state.bio?.takeIf { it.isNotBlank() }?.let { ProfileRow(stringResource(R.string.room_details_bio), it) }
            // The message button goes through the state as StartDM, while the call button calls
            // the caller's onStartCall directly without an event.
            UserProfileMainActionsSection(
                isCurrentUser = state.isCurrentUser,
                canCall = state.canCall,
                onStartDM = { state.eventSink(UserProfileEvents.StartDM) },
                onCall = onStartCall,
            )
            BlockUserSection(state)
        }
    }
    // Returns at once unless the state asks for a block or unblock confirmation.
    BlockUserDialogs(state)
    // Only Success and Failure draw anything; Uninitialized, Confirming and Loading fall to else,
    // so nothing here shows while the chat is being started.
    when (val action = state.startDmActionState) {
        is AsyncAction.Success -> LaunchedEffect(action) {
            // The effect is keyed on the Success value. Clearing right after opening asks for
            // startDmActionState to leave Success, so the effect is not started again for the same
            // room if this part of the composition is rebuilt.
            onOpenDm(action.data)
            state.eventSink(UserProfileEvents.ClearStartDMState)
        }
        is AsyncAction.Failure -> AlertDialog(
            onDismissRequest = { state.eventSink(UserProfileEvents.ClearStartDMState) },
            text = { Text(action.error.message.orEmpty()) },
            confirmButton = { TextButton(onClick = { state.eventSink(UserProfileEvents.ClearStartDMState) }) { Text(stringResource(R.string.action_ok)) } },
        )
        else -> Unit
    }
}

/** The avatar, then the name (the user id when the profile has none) and the id. */
@Composable
fun UserProfileHeaderSection(avatarUrl: String?, userId: String, userName: String?, verificationState: UserProfileVerificationState, modifier: Modifier = Modifier) {
    // Example: name "N" and id "@u:server" show N as the title over a small grey "@u:server"; with
    // a null name the id becomes the title and the grey line is left out.
    Column(modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // IncomingCall is the 120 dp size; the initial comes from the name, or else from the id
        // without its leading sigil.
        Avatar(AvatarData(userId, userName, avatarUrl, AvatarSize.IncomingCall))
        Text(userName ?: userId, fontSize = 20.sp, modifier = Modifier.padding(top = 8.dp))
        if (userName != null) Text(userId, fontSize = 12.sp, color = Color.Gray)
    }
}

@Composable
private fun ProfileRow(label: String, text: String) {
    // The value is drawn first in the default style, with the label small and grey beneath it.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        Text(text)
        Text(label, fontSize = 12.sp, color = Color.Gray)
    }
}

/** Message and, when the user may, call; none for the user's own profile. */
@Composable
fun UserProfileMainActionsSection(isCurrentUser: Boolean, canCall: Boolean, onStartDM: () -> Unit, onCall: () -> Unit, modifier: Modifier = Modifier) {
    // Returning before the Row emits nothing at all for the user's own profile, not even an empty
    // row.
    if (isCurrentUser) return
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        // The same size is handed to each MainActionButton: 2 when both buttons show, 1 when the
        // message button is alone.
        val size = if (canCall) 2 else 1
        MainActionButton(stringResource(R.string.action_message), ImageVector.vectorResource(R.drawable.message), true, size, onStartDM)
        if (canCall) MainActionButton(stringResource(R.string.action_call), ImageVector.vectorResource(R.drawable.ic_compound_video_call_solid), true, size, onCall)
    }
}

/** Block, or unblock once blocked; a failure shows until dismissed. */
@Composable
fun BlockUserSection(state: UserProfileState, modifier: Modifier = Modifier) {
    if (state.isCurrentUser) return
    // Counts as blocked only when isBlocked's data is true; with no data the button offers to
    // block. While isBlocked is loading the button is disabled, so a second request can't be
    // started from it.
    val blocked = state.isBlocked.dataOrNull() == true
    // needsConfirmation = true asks for the dialog in BlockUserDialogs first instead of acting at
    // once.
    TextButton(
        onClick = { state.eventSink(if (blocked) UserProfileEvents.UnblockUser(needsConfirmation = true) else UserProfileEvents.BlockUser(needsConfirmation = true)) },
        enabled = !state.isBlocked.isLoading(),
        modifier = modifier.padding(horizontal = 8.dp),
    ) { Text(if (blocked) "رفع مسدودیت" else "مسدود کردن", color = Color.Red) }
    // Both the dismissal and the OK button send ClearBlockUserError, and the dialog goes away only
    // when the state drops the error.
    state.isBlocked.errorOrNull()?.let { error ->
        AlertDialog(
            onDismissRequest = { state.eventSink(UserProfileEvents.ClearBlockUserError) },
            text = { Text(error.message.orEmpty()) },
            confirmButton = { TextButton(onClick = { state.eventSink(UserProfileEvents.ClearBlockUserError) }) { Text(stringResource(R.string.action_ok)) } },
        )
    }
}

/** The confirmation of blocking or unblocking that the state asks for. */
@Composable
fun BlockUserDialogs(state: UserProfileState) {
    val dialog = state.displayConfirmationDialog ?: return
    // Any dialog other than Block is treated as unblock for the title, the text and the action.
    val block = dialog == UserProfileState.ConfirmationDialog.Block
    // Confirming sends BlockUser or UnblockUser with their default arguments, which is the step
    // after the confirmation requested by BlockUserSection; cancelling or dismissing sends
    // ClearConfirmationDialog.
    AlertDialog(
        onDismissRequest = { state.eventSink(UserProfileEvents.ClearConfirmationDialog) },
        title = { Text(stringResource(if (block) R.string.room_details_block_title else R.string.room_details_unblock_title)) },
        text = { Text(stringResource(if (block) R.string.room_details_block_content else R.string.room_details_unblock_content)) },
        confirmButton = {
            TextButton(onClick = { state.eventSink(if (block) UserProfileEvents.BlockUser() else UserProfileEvents.UnblockUser()) }) {
                Text(if (block) "مسدود کردن" else "رفع مسدودیت")
            }
        },
        dismissButton = { TextButton(onClick = { state.eventSink(UserProfileEvents.ClearConfirmationDialog) }) { Text(stringResource(R.string.action_cancel)) } },
    )
}
