/*
 * Keeps the room menu's flags and callbacks and renders them as a Column that hands everything to
 * RoomPopupItemList, which chooses and lays out the items. As a composable function value, an
 * instance can be passed wherever a () -> Unit composable is expected, such as the content
 * parameter of PolPopUpMenu4.
 */
package io.element.android.features.messages.impl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.element.android.features.roomcall.api.RoomCallState

class RoomPolPopupMenuContent(
    private val minHeight : Float,
    isChannel: Boolean,
    isDm: Boolean,
    isDmUserBlocked: Boolean,
    isNotificationEnabled: Boolean,
    muteUnMute: () -> Unit,
    roomCallState: RoomCallState,
    search: () -> Unit,
    onJoinCallClick: () -> Unit,
    onDelete: () -> Unit,
    onClearCache:()->Unit,
    blockUser: (() -> Unit),
    unblockUser: (() -> Unit),
) : @Composable () -> Unit
{
    // The constructor arguments are copied into plain fields, not Compose state, and read on every
    // composition. Nothing shown reassigns them, so each instance keeps the values it was built
    // with.
    private var isChannel1 : Boolean = isChannel
    private var isDm1 : Boolean = isDm
    private var isDmUserBlocked1 : Boolean = isDmUserBlocked
    private var isNotificationEnabled1 = isNotificationEnabled
    private var muteUnMute1 : () -> Unit = muteUnMute
    private var roomCallState1 = roomCallState
    private var search1 : () -> Unit = search
    private var onJoinCallClick1 : () -> Unit = onJoinCallClick
    private var onDelete1 : () -> Unit = onDelete
    private var blockUser1 : () -> Unit = blockUser
    private var unblockUser1 : () -> Unit = unblockUser
    private var onClearCache1 : () -> Unit = onClearCache
    @Composable
    override fun invoke()
    {
        // minHeight is read as dp here as well. Passing the same value as the PolPopUpMenu4 card's
        // minHeight keeps the column and the card at one minimum height.
        Column(
            modifier = Modifier
                .heightIn(min = minHeight.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every flag and callback is passed on unchanged. Only the parameter names differ, for
            // example isDm becomes isDM.
            RoomPopupItemList(
                isChannel = isChannel1,
                isDM = isDm1,
                isDmUserBlocked = isDmUserBlocked1,
                isNotificationEnabled = isNotificationEnabled1,
                muteUnMute = muteUnMute1,
                roomCallState = roomCallState1,
                search = search1,
                onJoinCallClick = onJoinCallClick1,
                onDelete = onDelete1,
                onClearCache = onClearCache1,
                unblockUser = unblockUser1,
                blockUser = blockUser1,
            )
        }
    }

}
