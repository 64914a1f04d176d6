/*
 * Builds the content slot of the room details screen as a composable lambda that takes
 * PaddingValues. A saved-message room gets SavedMessageView; every other room gets a themed column
 * with an avatar header, a leave-room view, a members row, and two option cards. The single
 * telegramStyleAvatarState is shared across the column. Its isExpanded flag turns the header
 * background black, overlays the action button row, and hides the members row. Callbacks are
 * forwarded unchanged to the child composables, so this function holds no state of its own beyond
 * two remembered member lookups.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.designsystem.components.avatar.TelegramStyleAvatarState
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.media.MediaSource
import io.element.android.libraries.matrix.ui.media.MediaRequestData
import io.element.android.libraries.ui.utils.time.convertToPersianNumber

/**
 * RoomDetailsView content with padding values.
 */
fun RoomDetailsViewPaddingContent(
    state: RoomDetailsState,
    goBack: () -> Unit,
    openMediaGallery: (RoomDetailsType) -> Unit,
    onProfileClick: (UserId) -> Unit,
    onViewInTimeline: ((UserId) -> Unit)?,
    telegramStyleAvatarState: TelegramStyleAvatarState,
    onAdminSettingClickListener: () -> Unit,
    onActionClick: (action: RoomDetailsAction) -> Unit,
    onShareRoom: () -> Unit,
    invitePeople: () -> Unit,
    onJoinCallClick: () -> Unit,
): @Composable (PaddingValues) -> Unit = { padding: PaddingValues ->
    if (state.isSavedMessageRoom) {
        // Saved message room layout
        SavedMessageView(
            state = state,
            goBack = goBack,
            openMediaGallery = openMediaGallery,
            onProfileClick = onProfileClick,
            onViewInTimeline = onViewInTimeline,
        )
    }else{
        // consumeWindowInsets marks the scaffold padding as consumed, so inset-aware modifiers
        // further down do not apply it again. The padding itself is not added as spacing here. The
        // background colour is chosen from ElementTheme.isLightTheme.
        Column(
            modifier = Modifier
                .consumeWindowInsets(padding)
                .background(color = if (ElementTheme.isLightTheme) Color(0xFFF3F3F3) else Color(0xFF29333D)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // 🔥 Avatar + Expand Animation Area
            val expandedAvatar = telegramStyleAvatarState.expandedAvatar
            // A request is built only when both the expanded avatar and its url are non-null;
            // otherwise null is passed on. For example, a url with a null name gives File(filename
            // = "avatar", mimeType = "image/jpeg"), because the MIME type is fixed whatever the
            // source.
            val expandedUrl = expandedAvatar?.url
            val expandedAvatarRequest = if (expandedAvatar != null && expandedUrl != null) {
                MediaRequestData(
                    source = MediaSource(expandedUrl),
                    kind = MediaRequestData.Kind.File(
                        filename = telegramStyleAvatarState.expandedAvatar?.name ?: "avatar",
                        mimeType = "image/jpeg",
                    )
                )
            } else null

            // The Box stacks the avatar header and the optional bottom overlay. It is black only
            // while the avatar is expanded, so the overlay sits on a dark area.
            Box(
                modifier = Modifier
                    .background(if (telegramStyleAvatarState.isExpanded) Color.Black else Color.Transparent)
            ) {
                // The bare null and isSpecialRoom(state) arguments fill their parameters by
                // position, so reordering the named arguments around them can break the call. For
                // a DM the title prefers contactDisplayName and falls back to the other member's
                // displayName. The trailing lambda supplies the top bar.
                TelegramStyleAvatarExpanded(
                    state = telegramStyleAvatarState,
                    null,
                    onBack = goBack,
                    onStatusAction = onAdminSettingClickListener,
                    isSpecialRoom(state),
                    onMoreAction = { onActionClick(RoomDetailsAction.SetRoomNotification) },
                    expandedAvatarRequest = expandedAvatarRequest,
                    roomName = when (state.roomType) {
                        is RoomDetailsType.Dm ->  state.contactDisplayName ?: (state.roomType as RoomDetailsType.Dm).otherMember.displayName
                        RoomDetailsType.Room -> state.roomName
                    },
                    statusText = when (state.roomType) {
                        is RoomDetailsType.Dm -> {
                            // The other DM member is looked up in the joined plus invited lists,
                            // but only once roomMembers is AsyncData.Success. While the list is
                            // loading or has failed, the lookup yields null.
                            val dm = state.roomType as RoomDetailsType.Dm
                            val roomMembers = state.roomMemberState.roomMembers
                            // The remember is keyed on roomMemberState and the other user's id, so
                            // the linear search runs again only when one of those changes, not on
                            // every recomposition.
                            val otherMemberState = remember(state.roomMemberState, dm.otherMember.userId) {
                                if (roomMembers is AsyncData.Success) {
                                    val roomMemberList = roomMembers.data
                                    val allMembers = (roomMemberList.joined + roomMemberList.invited)
                                    allMembers.firstOrNull { it.roomMember.userId.equals(dm.otherMember.userId) }
                                } else {
                                    null
                                }
                            }
                            // When the member is not found or the list is not loaded, a fixed
                            // fallback text is shown instead of lastSeenText.
                            otherMemberState?.lastSeenText ?: "آخرین بازدید نامشخص"
                        }
                        else -> {
                            // Channels get a null status, which the safe call below leaves as
                            // null. Other rooms show memberCount followed by a fixed suffix. The
                            // whole status string is then passed through convertToPersianNumber.
                            if (state.isChannelRoom) {
                                null // No member count for channels
                            } else {
                                "${state.memberCount.toString().convertToPersianNumber()} عضو"
                            }
                        }
                    }?.convertToPersianNumber(),
                    statusSubText = when(state.roomType) {
                        is RoomDetailsType.Dm -> {
                            // The same member lookup is repeated here to read the online flag. It
                            // has its own remember with equivalent keys.
                            val otherMember = (state.roomType as RoomDetailsType.Dm).otherMember
                            val roomMembers = state.roomMemberState.roomMembers
                            val otherMemberState = remember(state.roomMemberState, otherMember.userId) {
                                if (roomMembers is AsyncData.Success) {
                                    val roomMemberList = roomMembers.data
                                    val allMembers = (roomMemberList.joined + roomMemberList.invited)
                                    allMembers.firstOrNull { it.roomMember.userId.equals(otherMember.userId) }
                                } else {
                                    null
                                }
                            }
                            // The flag is false when the member is missing or the list is not
                            // loaded; non-DM rooms also always pass false.
                            otherMemberState?.isUserOnline ?: false
                        }
                        else-> {
                            false
                        }
                    },
                    canEdit = state.canEdit,
                ) {
                    // RoomDetailsTopBar is handed in as the header's content lambda, so its
                    // placement is decided by TelegramStyleAvatarExpanded.
                    RoomDetailsTopBar(
                        state = state,
                        goBack = goBack,
                        onActionClick = onActionClick,
                        onAdminSettingClickListener = onAdminSettingClickListener,
                    )
                }
                // The action buttons overlay the expanded avatar only, aligned to bottom centre
                // and 16dp above the edge.
                if (telegramStyleAvatarState.isExpanded) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth(),
                    ) {
                        // LocalContentColor is forced to white so the buttons stay readable on the
                        // black expanded background.
                        CompositionLocalProvider(LocalContentColor provides Color.White) {
                            ActionButtonRow(
                                state = state,
                                goBack = goBack,
                                onJoinCallClick = onJoinCallClick,
                                invitePeople = invitePeople,
                                onShareRoom = onShareRoom,
                            )
                        }
                    }
                }
            }
            // LeaveRoomView is driven entirely by state.leaveRoomState, and it sits between the
            // header and the members row.
            LeaveRoomView(state = state.leaveRoomState)

            // The members row hides while the avatar is expanded. On exit it fades and shrinks
            // together over 150 ms. On enter it expands over 200 ms while the fade starts 100 ms
            // later, so height settles before the content appears.
            AnimatedVisibility(
                visible = !telegramStyleAvatarState.isExpanded,
                enter = fadeIn(animationSpec = tween(200, delayMillis = 100)) + expandVertically(animationSpec = tween(200)), exit = fadeOut(animationSpec = tween(150)) + shrinkVertically(animationSpec = tween(150)),
            ) {
                Column {
                    // The callbacks are forwarded to MembersRow exactly as wired here, together
                    // with the shared avatar state.
                    MembersRow(
                        state = state,
                        onInfoClick = goBack,
                        onSearchClick = onJoinCallClick,
                        callback = onActionClick,
                        onChangeRoomAvatarClick = onAdminSettingClickListener,
                        onShareRoom = onShareRoom,
                        invitePeople = invitePeople,
                        telegramStyleAvatarState = telegramStyleAvatarState,
                    )
                }
            }
            // Option card
            OptionContainer(verticalPadding = 16.dp) {
                // The first card holds the members header and a 1dp full-width divider coloured
                // borderDisabled. The divider is drawn as a plain Box so that it has no built-in
                // padding.
                HeaderMembersAction(state = state)
                // Custom HorizontalDivider without padding
                Box(Modifier.fillMaxWidth().height(1.dp).background(ElementTheme.colors.borderDisabled))
            }
            // A 14dp gap separates the header card from the main content card.
            Spacer(modifier = Modifier.height(14.dp))
            OptionContainer {
                // The second card holds the main room details list, which gets the gallery,
                // profile, and timeline callbacks.
                RoomDetailsContent(
                    state = state,
                    openMediaGallery = openMediaGallery,
                    onProfileClick = onProfileClick,
                    onViewInTimeline = onViewInTimeline,
                )
            }
        }
    }
}
