package io.element.android.features.messages.impl

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import io.element.android.features.roomcall.api.RoomCallState
import ir.lannoren.messenger.R

/** The chat's overflow menu, while [expanded]: a card of [RoomPopupItemList] in a dialog over the screen; a tap beside it closes it. */
@Composable
fun RoomPolPopupMenu(
    roomCallState: RoomCallState,
    isChannel: Boolean,
    isDm: Boolean,
    isDmUserBlocked: Boolean,
    isNotificationEnabled: Boolean,
    onJoinCallClick: () -> Unit,
    muteUnMute: () -> Unit,
    search: () -> Unit,
    onDelete: () -> Unit,
    onClearCache: () -> Unit,
    expanded: Boolean,
    onDismiss: () -> Unit,
    blockUser: () -> Unit,
    unblockUser: () -> Unit,
) {
    if (!expanded) return
    Dialog(onDismissRequest = onDismiss) {
        PolPopUpMenu4(
            hide = onDismiss,
            headerContent = null,
            minHeight = 0f,
            containerColor = Color.White,
            cornerRadius = 12f,
            // These classes run as composables when their invoke is called on them, not as function values.
            content = {
                RoomPolPopupMenuContent(
                    0f, isChannel, isDm, isDmUserBlocked, isNotificationEnabled, muteUnMute, roomCallState, search,
                    onJoinCallClick, onDelete, onClearCache, blockUser, unblockUser,
                ).invoke()
            },
        ).invoke()
    }
}

/**
 * The menu's items: search, a call while one can be started (not in a channel), mute or unmute,
 * in a DM block or unblock its other member, clear the cache and delete the chat.
 */
@Composable
fun RoomPopupItemList(
    isChannel: Boolean,
    isDM: Boolean,
    isDmUserBlocked: Boolean,
    isNotificationEnabled: Boolean,
    muteUnMute: () -> Unit,
    roomCallState: RoomCallState,
    search: () -> Unit,
    onJoinCallClick: () -> Unit,
    onDelete: () -> Unit,
    onClearCache: () -> Unit,
    unblockUser: () -> Unit,
    blockUser: () -> Unit,
) {
    PopUpItem(Icons.Filled.Search, stringResource(R.string.action_search), search)
    if (!isChannel && (roomCallState as? RoomCallState.StandBy)?.canStartCall == true) {
        PopUpItem(Icons.Filled.Call, stringResource(R.string.action_call), onJoinCallClick)
    }
    PopUpItem(Icons.Filled.Notifications, stringResource(if (isNotificationEnabled) R.string.action_mute else R.string.action_unmute), muteUnMute)
    if (isDM) {
        if (isDmUserBlocked) {
            PopUpItem(Icons.Filled.Lock, stringResource(R.string.action_unblock), unblockUser)
        } else {
            PopUpItem(Icons.Filled.Lock, stringResource(R.string.action_block), blockUser)
        }
    }
    PopUpItem(Icons.Filled.Refresh, stringResource(R.string.action_clear_cache), onClearCache)
    PopUpItem(Icons.Filled.Delete, stringResource(R.string.action_delete_chat), onDelete, Color(0xFFD32F2F))
}

/** One row of a popup menu: its icon and title in [tint]. */
@Composable
fun PopUpItem(icon: ImageVector, text: String, onClick: () -> Unit, tint: Color = Color(0xFF1B1D22)) {
    Column { PopUpItemContent(onClick, icon, tint, text).invoke(this) }
}
