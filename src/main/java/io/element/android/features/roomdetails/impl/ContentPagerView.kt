/*
 * Lists a room's members as rows separated by dividers and routes each row's gestures to the
 * caller. MemberPage only lays the rows out, while each MemberItem keeps its own flag for the
 * action dialog, so every row opens and closes its dialog on its own. A tap goes to
 * onProfileClick. A long press opens UserActionDialog only when canEdit is true, and each choice
 * in it closes the dialog before passing the member's user id to onKickClick or onBanClick.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import io.element.android.features.roomdetails.impl.members.RoomMemberWithIdentityState
import io.element.android.libraries.designsystem.components.avatar.Avatar
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.matrix.api.core.UserId

/**
 * The details' members page: each member with when it was last online, divided by lines; a tap
 * opens the member's profile, a long press (when the user may moderate) offers kick and ban.
 */
@Composable
fun MemberPage(
    contacts: List<RoomMemberWithIdentityState>,
    canEdit: Boolean,
    onKickClick: (UserId) -> Unit,
    onBanClick: (UserId) -> Unit,
    onProfileClick: (UserId) -> Unit,
) {
    Column {
        contacts.forEachIndexed { index, member ->
            MemberItem(member, onProfileClick, canEdit, onKickClick, onBanClick)
            // No divider follows the last row: with three members lastIndex is 2, so dividers
            // follow rows 0 and 1; an empty list draws nothing.
            if (index < contacts.lastIndex) {
                // The divider starts in from the start edge by AvatarSize.RoomListItem's size plus
                // 8 dp.
                HorizontalDivider(Modifier.fillMaxWidth().padding(start = AvatarSize.RoomListItem.dp + 8.dp))
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MemberItem(
    member: RoomMemberWithIdentityState,
    onProfileClick: (UserId) -> Unit,
    canEdit: Boolean,
    onKickClick: (UserId) -> Unit,
    onBanClick: (UserId) -> Unit,
) {
    var showActions by remember { mutableStateOf(false) }
    val roomMember = member.roomMember
    // With no display name, the name falls back to one taken from the user id; it serves both as
    // the row's title and for the avatar.
    val name = roomMember.displayName ?: roomMember.userId.extractedDisplayName
    Row(
        Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = { onProfileClick(roomMember.userId) }, onLongClick = { if (canEdit) showActions = true })
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Avatar(AvatarData(roomMember.userId.value, name, roomMember.avatarUrl, AvatarSize.RoomListManageUser))
        Spacer(Modifier.width(12.dp))
        Column {
            Text(name)
            // The last-seen line is drawn only when lastSeenText isn't null, in the online colour
            // when isUserOnline is true and gray otherwise.
            member.lastSeenText?.let {
                Text(it, fontSize = 12.sp, color = if (member.isUserOnline) Color(0xFF4CAF50) else Color.Gray)
            }
        }
    }
    if (showActions) {
        UserActionDialog(
            onBanClick = { showActions = false; onBanClick(roomMember.userId) },
            onDismiss = { showActions = false },
            onKickClick = { showActions = false; onKickClick(roomMember.userId) },
        )
    }
}

/** What can be done to a member: kick and ban, or kick alone. */
@Composable
fun UserActionDialog(onBanClick: () -> Unit, onDismiss: () -> Unit, onKickClick: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp)) {
            Column(Modifier.padding(vertical = 8.dp)) {
                // The first entry calls onBanClick and the second calls onKickClick; tapping
                // outside the dialog calls onDismiss.
                DialogMenuItem("اخراج و مسدود کردن کاربر", onBanClick)
                HorizontalDivider()
                DialogMenuItem("اخراج کاربر", onKickClick)
            }
        }
    }
}

@Composable
private fun DialogMenuItem(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 16.dp))
}
