/*
 * Draws chat-list rows. RoomSummaryRow turns one RoomListRoomSummary into a row with three parts:
 * avatar, name and subtitle, then an end area. The end area is the accept button for an invite, or
 * the time and an unread mark for any other room. RoomSummaryPlaceholderRow draws grey shapes in
 * the same layout for use before data arrives. The row only reads the summary and reports taps
 * through its three callbacks.
 */
package io.element.android.features.roomlist.impl.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.features.roomlist.impl.model.RoomSummaryDisplayType
import io.element.android.libraries.designsystem.components.avatar.Avatar
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import ir.lannoren.messenger.R

/**
 * Fill of the dot drawn on the avatar's bottom-end corner when room.isOnline is set.
 */
private val OnlineColor = Color(0xFF2EB84B)
/**
 * Shared by the favourite star, the unread count badge and the marked-unread dot.
 */
private val UnreadColor = Color(0xFF13575F)

/**
 * One chat of the list: avatar (with a dot when the DM's peer is online), name, last message or
 * the invite, time, unread count or mark, and the favourite and low-priority marks. A long press
 * opens the chat's menu; an invite has its accept button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RoomSummaryRow(
    room: RoomListRoomSummary,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onAcceptInvite: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The padding comes after combinedClickable in the chain, so the padded margin is part of the
    // tap and long-press area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box {
            Avatar(room.avatarData)
            if (room.isOnline) {
                // Read here in composition because stringResource is composable and the semantics
                // block below is not.
                val online = stringResource(R.string.a11y_online)
                Box(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .size(12.dp)
                        .background(OnlineColor, CircleShape)
                        .semantics { contentDescription = online }
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The name falls back to the room id. Weight with fill = false lets a long name
                // shrink and ellipsize, so the star after it stays visible, while a short name is
                // not stretched.
                Text(
                    text = room.name ?: room.roomId,
                    color = ElementTheme.colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f, fill = false),
                )
                if (room.isFavourite) Text(" ★", color = UnreadColor, modifier = Modifier.semantics { contentDescription = "favourite" })
            }
            // Cases are checked in order. An invite always shows who invited, even if the room is
            // also low priority. Otherwise a low-priority room shows the fixed low-priority text
            // in place of its last message. Only after that comes the last message, or an empty
            // line when there is none.
            val subtitle = when {
                room.displayType == RoomSummaryDisplayType.INVITE ->
                    stringResource(R.string.screen_roomlist_invited_by, room.inviteSender?.displayName ?: room.inviteSender?.userId.orEmpty())
                room.isLowPriority -> stringResource(R.string.screen_roomlist_low_priority)
                else -> room.lastMessage.orEmpty()
            }
            Text(text = subtitle, color = ElementTheme.colors.textSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // An invite puts the accept button in place of the time and unread area, so an invite
        // never shows an unread count.
        if (room.displayType == RoomSummaryDisplayType.INVITE) {
            Button(onClick = onAcceptInvite) { Text(stringResource(R.string.action_accept)) }
        } else {
            Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                room.lastMessageTime?.let { Text(it, color = ElementTheme.colors.textSecondary) }
                when {
                    // The count wins over the mark. A room with 3 unread messages that is also
                    // marked unread shows the badge "3" and no dot. With 0 unread and no mark,
                    // nothing is drawn under the time.
                    room.numberOfUnreadMessages > 0 -> Text(
                        text = room.numberOfUnreadMessages.toString(),
                        color = Color.White,
                        modifier = Modifier.background(UnreadColor, RoundedCornerShape(10.dp)).padding(horizontal = 7.dp, vertical = 1.dp),
                    )
                    room.isMarkedUnread -> {
                        val unread = stringResource(R.string.a11y_unread)
                        Box(Modifier.size(10.dp).background(UnreadColor, CircleShape).semantics { contentDescription = unread })
                    }
                }
            }
        }
    }
}

/** A grey row where a chat will show once the list has loaded. */
@Composable
fun RoomSummaryPlaceholderRow(modifier: Modifier = Modifier) {
    // Uses the row's padding and the avatar size that RoomListDataSource puts into each
    // AvatarData.
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(AvatarSize.RoomListItem.dp).background(ElementTheme.colors.borderDisabled, CircleShape))
        Spacer(Modifier.width(12.dp))
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Two bars stand in for the name and the subtitle; the first is shorter and taller,
            // like the bold name.
            Box(Modifier.size(width = 120.dp, height = 12.dp).background(ElementTheme.colors.borderDisabled, RoundedCornerShape(6.dp)))
            Box(Modifier.width(200.dp).height(10.dp).background(ElementTheme.colors.borderDisabled, RoundedCornerShape(5.dp)))
        }
    }
}
