/*
 * Replays MainActionsSection from stored state, four action callbacks and changed flags, and lays
 * out the room details screen. roomDetailsContent puts the top bar above a toolbar-coloured
 * column. That column holds a direct-message or room header chosen from state.roomType, a 10 dp
 * gap, and RoomDetailsContent with white as the default content colour. The header reads only
 * state and the avatar state, while the callbacks go to the top bar and the content section.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import io.element.android.libraries.matrix.ui.components.UserRowKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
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
 * Holds the arguments of a deferred MainActionsSection call, which invoke replays with the
 * composer it receives.
 */
class RoomDetailsViewLambda2(
    val state: RoomDetailsState?,
    val firstAction: Function0<*>?,
    val secondAction: Function0<*>?,
    val thirdAction: Function0<*>?,
    val fourthAction: Function0<*>?,
    val changed: Int,
    // Both variants call the same composable.
    val variant: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The flags argument is ignored, and changed is sent in with its lowest bit set. For example,
     * a stored 4 becomes 5 before AnchoredGroupPath.updateChangedFlags.
     */
    override operator fun invoke(composer: Any?, flags: Any?): Any {
        when (variant) {
            0 -> {
                UserRowKt.MainActionsSection(
                    state,
                    firstAction,
                    secondAction,
                    thirdAction,
                    fourthAction,
                    composer as ComposerImpl?,
                    AnchoredGroupPath.updateChangedFlags(changed or 1),
                )
                return Unit
            }
            else -> {
                UserRowKt.MainActionsSection(
                    state,
                    firstAction,
                    secondAction,
                    thirdAction,
                    fourthAction,
                    composer as ComposerImpl?,
                    AnchoredGroupPath.updateChangedFlags(changed or 1),
                )
                return Unit
            }
        }
    }
}

/**
 * goBack is wired to both the top bar's back action and RoomDetailsContent. onActionClick and
 * onAdminSettingClickListener reach only the top bar.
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
    Column {
        // The top bar sits in the outer column, outside the coloured area, so the toolbar
        // background and bottom padding below do not apply to it.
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
                    // A null or whitespace-only contactDisplayName becomes roomName, and a
                    // non-blank one passes unchanged. The last positional argument is always null.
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
                    // The room branch takes the avatar URL, id, alias and heroes straight from
                    // state, with the same name fallback as the direct-message header.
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
            // This gap separates the header from the details content, and both sit inside the
            // column's 12 dp bottom padding.
            Spacer(modifier = Modifier.height(10.dp))

            // Any descendant that uses the default content colour draws white here unless it sets
            // its own colour.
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
