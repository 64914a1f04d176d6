/*
 * Draws the body of the room details screen. Saved-messages rooms hand everything to
 * SavedMessageView, and every other room is built as one column: an avatar header, the room info
 * section, the leave-room view, the options list and the tabs. telegramStyleAvatarState.isExpanded
 * is the shared switch. It turns the header background black, lays a white-tinted RoomInfoSection
 * over the bottom of the avatar, and hides the normal RoomInfoSection below the header through an
 * animation, so the info section changes place as the avatar opens and closes.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.features.leaveroom.impl.LeaveRoomView
import io.element.android.features.roomdetails.impl.members.RoomMembers
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.designsystem.components.avatar.TelegramStyleAvatarExpanded
import io.element.android.libraries.designsystem.components.avatar.TelegramStyleAvatarState
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.media.MediaSource
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.ui.media.MediaRequestData
import io.element.android.libraries.mediaviewer.api.MediaInfo
import io.element.android.libraries.mediaviewer.impl.gallery.MediaGalleryMode
import io.element.android.libraries.ui.utils.time.convertToPersianNumber

/**
 * Only the saved-messages branch uses the gallery mode callback besides the tabs. The media
 * actions in the header and top bar go through onActionClick with a MediaMessage that has
 * openGallery set to true.
 */
@Composable
fun RoomDetailsViewContent(
    padding: PaddingValues,
    state: RoomDetailsState,
    goBack: () -> Unit,
    openMediaGallery: (MediaGalleryMode) -> Unit,
    onProfileClick: (RoomMember) -> Unit,
    onViewInTimeline: (eventId: EventId?, mediaInfo: MediaInfo) -> Unit,
    telegramStyleAvatarState: TelegramStyleAvatarState,
    onAdminSettingClickListener: () -> Unit,
    onActionClick: (RoomTextMessage) -> Unit,
    showBlockConfirmDialog: MutableState<Boolean>,
    onShareRoom: () -> Unit,
    invitePeople: () -> Unit,
    onJoinCallClick: () -> Unit,
    onCopyLink: () -> Unit,
    onMembersClick: () -> Unit,
) {
    // This branch receives only five of the callbacks, so the admin, share, invite, call and
    // copy-link handlers have no effect for saved-messages rooms.
    if (state.isSavedMessageRoom) {
        SavedMessageView(
            state = state,
            goBack = goBack,
            openMediaGallery = openMediaGallery,
            onProfileClick = onProfileClick,
            onViewInTimeline = onViewInTimeline
        )
    } else {
        // consumeWindowInsets marks the scaffold padding as used for the children but does not pad
        // this column itself. The background colour follows ElementTheme.isLightTheme.
        Column(
            modifier = Modifier
                .consumeWindowInsets(padding)
                .background(if (ElementTheme.isLightTheme) Color(0xFFF3F3F3) else Color(0xFF29333D))
        ){
            // Stays null when there is no expanded avatar or it has no url. Otherwise the url is
            // wrapped as a file request with a fixed image/jpeg mime type. The filename falls back
            // to "avatar" when the avatar has no name, so an avatar with url u and name null is
            // requested as file "avatar".
            val mediaRequestData = telegramStyleAvatarState.expandedAvatar?.url?.let { url ->
                MediaRequestData(
                    source = MediaSource(url, null),
                    kind = MediaRequestData.Kind.File(
                        filename = telegramStyleAvatarState.expandedAvatar?.name ?: "avatar",
                        mimeType = "image/jpeg",
                    )
                )
            }
            // A transparent background while collapsed lets the column's themed background show
            // through behind the header.
            Box(
                modifier = Modifier
                    .background(
                        color = if (telegramStyleAvatarState.isExpanded) Color.Black else Color.Transparent
                    )
            ) {
                // A DM prefers the locally stored contact name and falls back to the other
                // member's own display name. A regular room uses roomName.
                val displayName = when (val roomType = state.roomType) {
                    is RoomDetailsType.Dm -> {
                        state.contactDisplayName ?: roomType.otherMember.displayName
                    }
                    RoomDetailsType.Room -> {
                        state.roomName
                    }
                }

                val status = when (val roomType = state.roomType) {
                    is RoomDetailsType.Dm -> {
                        // The cached lookup is computed again only when the member state or the
                        // other user's id changes. It yields null until the member list is an
                        // AsyncData.Success. It searches joined members before invited ones and
                        // takes the first entry whose userId matches.
                        val otherMemberState = remember(state.roomMemberState, roomType.otherMember.userId) {
                            (state.roomMemberState.roomMembers as? AsyncData.Success)?.data
                                ?.let { members: RoomMembers ->
                                    (members.joined + members.invited).firstOrNull { it.roomMember.userId == roomType.otherMember.userId }
                                }
                        }
                        // When the member is not found or has no last-seen text, a fixed fallback
                        // string is shown.
                        otherMemberState?.lastSeenText ?: "آخرین بازدید نامشخص"
                    }
                    else -> {
                        // Channel rooms show no status line. Other rooms show the member count,
                        // for example 12 becomes the string "12", passes through
                        // convertToPersianNumber, and then gets the member label appended.
                        if (state.isChannelRoom) null
                        else "${state.memberCount.toString().convertToPersianNumber()} عضو"
                    }
                }

                val isOnline = when (val roomType = state.roomType) {
                    is RoomDetailsType.Dm -> {
                        val otherMemberState = remember(state.roomMemberState, roomType.otherMember.userId) {
                            (state.roomMemberState.roomMembers as? AsyncData.Success)?.data
                                ?.let { members: RoomMembers ->
                                    (members.joined + members.invited).firstOrNull { it.roomMember.userId == roomType.otherMember.userId }
                                }
                        }
                        // Repeats the same keyed member lookup. A DM whose member is not loaded or
                        // not found counts as offline, and non-DM rooms are never marked online.
                        otherMemberState?.isUserOnline ?: false
                    }
                    else -> false
                }
                // The header's channel flag comes from isSpecialRoom, the same flag the top bar
                // receives, not from isChannelRoom, which drives the status line.
                val isChannel = state.isSpecialRoom
                // onAvatarClick is null, so tapping the avatar does nothing here. The edit action
                // is wrapped in a lambda that calls the admin settings handler, and the status is
                // passed through convertToPersianNumber again before display.
                TelegramStyleAvatarExpanded(
                    telegramStyleAvatarState = telegramStyleAvatarState,
                    onAvatarClick = null,
                    onBackClick = goBack,
                    onEditClick = { onAdminSettingClickListener() },
                    isChannel = isChannel,
                    onMediaClick = { onActionClick(RoomTextMessage.MediaMessage(openGallery = true)) },
                    avatarData = mediaRequestData,
                    displayName = displayName,
                    status = status?.convertToPersianNumber(),
                    isOnline = isOnline,
                    isEditable = state.canEdit,
                    topBarContent = {
                        RTLTopAppBar(
                            isChannel = state.isSpecialRoom,
                            containerColor = Color.Transparent,
                            scrollBehavior = null,
                            goBack = goBack,
                            onAdminSettingClickListener = onAdminSettingClickListener,
                            openMediaGallery = { onActionClick(RoomTextMessage.MediaMessage(openGallery = true)) },
                            showBlockConfirmDialog = showBlockConfirmDialog,
                            onActionClick = onActionClick,
                            isDm = state.roomType is RoomDetailsType.Dm,
                            isDmUserBlocked = state.isDmUserBlocked,
                            canEdit = state.canEdit,
                        )
                    }
                )
                // Only while expanded, an info section is pinned to the bottom centre of the
                // header, 16dp above its edge, on top of the avatar image.
                if(telegramStyleAvatarState.isExpanded){
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth(1f)
                    ) {
                        // Forces white content so the overlaid text stays readable on the black
                        // expanded background. This overlay variant gets fewer callbacks than the
                        // one below the header.
                        CompositionLocalProvider(LocalContentColor provides Color.White) {
                            RoomInfoSection(
                                state = state,
                                onShareRoom = onShareRoom,
                                invitePeople = invitePeople,
                                goBack = goBack,
                                onJoinCallClick = onJoinCallClick,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }
            // Gets only the leave-room state and sits in the column between the header and the
            // animated info section.
            LeaveRoomView(
                state = state.leaveRoomState
            )
            // The column scope variant is not wanted here
            androidx.compose.animation.AnimatedVisibility(
                visible = !telegramStyleAvatarState.isExpanded,
                enter = fadeIn(animationSpec = tween(200, 100))
                      + expandVertically(animationSpec = tween(200)),
                exit = fadeOut(animationSpec = tween(150))
                     + shrinkVertically(animationSpec = tween(150))
            ) {
                // Shown only while the avatar is collapsed. It fades in after a 100ms delay over
                // 200ms while expanding for 200ms, and it fades and shrinks over 150ms when
                // hidden. During that exit the overlay copy may already be visible.
                RoomInfoSection(
                    state = state,
                    telegramStyleAvatarState = telegramStyleAvatarState,
                    showBlockConfirmDialog = showBlockConfirmDialog,
                    onShareRoom = onShareRoom,
                    invitePeople = invitePeople,
                    goBack = goBack,
                    onJoinCallClick = onJoinCallClick,
                    onAdminSettingClickListener = onAdminSettingClickListener,
                    onActionClick = onActionClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Options
            OptionContainer(
                horizontalPadding = 16.dp
            ) {
                // The permalink edit action is wired to the copy-link callback. The remaining
                // values come straight from the state, including the shared-files count.
                RoomOptionsListView(
                    permalinkData = state.permalinkData,
                    modifier = Modifier,
                    isPublicRoom = state.isPublicRoom,
                    isKnockingConfigEnabled = state.isKnockingConfigEnabled,
                    canViewMembers = state.canViewMembers,
                    onEditPermalinkClick = onCopyLink,
                    roomSharedFilesCount = state.roomSharedFilesCount,
                    onMembersClick = onMembersClick,
                )
            }

            // Fixed 14dp gap separating the options card from the tabs card.
            Spacer(Modifier.height(14.dp))

            OptionContainer {
                // The tabs receive the gallery-mode callback directly, unlike the header actions,
                // which route media through onActionClick.
                RoomDetailsTabsView(
                    state = state,
                    onProfileClick = onProfileClick,
                    onViewInTimeline = onViewInTimeline,
                    openMediaGallery = openMediaGallery
                )
            }
        }
    }
}
