package io.element.android.features.roomdetails.impl

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import io.element.android.libraries.designsystem.components.avatar.TelegramStyleAvatarState
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.matrix.ui.components.RoomDetailsTopBar
import io.element.android.libraries.matrix.ui.components.DmHeaderSection
import io.element.android.libraries.matrix.ui.components.RoomHeaderSection

/**
 * Lays out the top bar, a header chosen by room type, then the details list; goBack is shared by
 * the top bar and the details content.
 */
@Composable
internal fun roomDetailsContent(
    state: RoomDetailsState,
    onActionClick: (RoomDetailsAction) -> Unit,
    onAdminSettingClickListener: () -> Unit,
    onShareRoom: () -> Unit,
    invitePeople: () -> Unit,
    goBack: () -> Unit,
    onJoinCallClick: () -> Unit,
    telegramStyleAvatarState: TelegramStyleAvatarState
) {
    // The top bar sits outside the coloured column below it, so the toolbar background starts
    // under the bar.
    Column {
        RoomDetailsTopBar(
            onBackClick = goBack,
            onActionClick = onActionClick,
            onAdminSettingClickListener = onAdminSettingClickListener,
            canEdit = state.canEdit,
        )

        // Top area: avatar, name and alias
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ElementAppColors.ToolbarColor, RectangleShape)
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A missing or blank contact name falls back to the room name
            when (val roomType = state.roomType) {
                is RoomDetailsType.Dm -> {
                    // A DM header shows the current user and the other member rather than the room
                    // avatar URL or heroes.
                    DmHeaderSection(
                        me = roomType.me,
                        otherMember = roomType.otherMember,
                        contactDisplayName = state.contactDisplayName.orEmpty()
                            .ifBlank { state.roomName },
                        telegramStyleAvatarState = telegramStyleAvatarState,
                        roomMemberState = state.roomMemberState,
                        null,
                    )
                }

                is RoomDetailsType.Room -> {
                    // Group rooms build the header from the room avatar, ID, alias and heroes; the
                    // same avatar state drives both header kinds.
                    RoomHeaderSection(
                        roomAvatarUrl = state.roomAvatarUrl,
                        roomId = state.roomId,
                        contactDisplayName = state.contactDisplayName.orEmpty()
                            .ifBlank { state.roomName },
                        roomAlias = state.roomAlias,
                        heroes = state.heroes,
                        telegramStyleAvatarState = telegramStyleAvatarState
                    )
                }
            }
            // Keeps a 10dp gap between the header and the details, on top of the column's 12dp
            // bottom padding.
            Spacer(modifier = Modifier.height(10.dp))

            // Content that takes LocalContentColor inside RoomDetailsContent draws white over the
            // toolbar colour; the header sections above keep the surrounding colour.
            CompositionLocalProvider(
                LocalContentColor provides Color.White,
            ) {
                RoomDetailsContent(
                    state = state,
                    onShareRoom = onShareRoom,
                    invitePeople = invitePeople,
                    goBack = goBack,
                    onJoinCallClick = onJoinCallClick,
                )
            }
        }
    }
}
