package io.element.android.features.roomdetails.impl

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.element.android.features.roomcall.api.RoomCallState
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.designsystem.components.avatar.TelegramStyleAvatarState
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.mediaviewer.api.MediaInfo
import io.element.android.libraries.mediaviewer.impl.gallery.MediaGalleryMode
import io.element.android.libraries.matrix.api.core.UserId
import ir.lannoren.messenger.R

/**
 * A room's details: RoomDetailsViewContent (the expandable header, the main actions, the info,
 * the options and the members page) in a scrolling column.
 */
@Composable
fun RoomDetailsView(
    state: RoomDetailsState,
    goBack: () -> Unit,
    onActionClick: (RoomTextMessage) -> Unit,
    onShareRoom: () -> Unit,
    invitePeople: () -> Unit,
    onJoinCallClick: () -> Unit,
    onCopyLink: () -> Unit,
    onAdminSettingClickListener: () -> Unit,
    openMediaGallery: (MediaGalleryMode) -> Unit,
    onProfileClick: (RoomMember) -> Unit,
    onViewInTimeline: (eventId: EventId?, mediaInfo: MediaInfo) -> Unit,
    onMembersClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val telegramStyleAvatarState = remember { TelegramStyleAvatarState() }
    val showBlockConfirmDialog = remember { mutableStateOf(false) }
    SideEffect {
        val expanded = AvatarData(state.roomId.value, state.roomName, state.roomAvatarUrl, AvatarSize.IncomingCall)
        if (telegramStyleAvatarState.expandedAvatar != expanded) telegramStyleAvatarState.expandedAvatar = expanded
    }
    Scaffold(modifier = modifier) { padding ->
        Box(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            RoomDetailsViewContent(
                padding = padding,
                state = state,
                goBack = goBack,
                openMediaGallery = openMediaGallery,
                onProfileClick = onProfileClick,
                onViewInTimeline = onViewInTimeline,
                telegramStyleAvatarState = telegramStyleAvatarState,
                onAdminSettingClickListener = onAdminSettingClickListener,
                onActionClick = onActionClick,
                showBlockConfirmDialog = showBlockConfirmDialog,
                onShareRoom = onShareRoom,
                invitePeople = invitePeople,
                onJoinCallClick = onJoinCallClick,
                onCopyLink = onCopyLink,
                onMembersClick = onMembersClick,
            )
        }
    }
}

/** The details' top bar over the header: back, and the menu (edit, media, and a DM's block or unblock). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RTLTopAppBar(
    isChannel: Boolean,
    containerColor: Color,
    scrollBehavior: TopAppBarScrollBehavior?,
    goBack: () -> Unit,
    onAdminSettingClickListener: () -> Unit,
    openMediaGallery: () -> Unit,
    showBlockConfirmDialog: MutableState<Boolean>,
    onActionClick: (RoomTextMessage) -> Unit,
    isDm: Boolean,
    isDmUserBlocked: Boolean,
    canEdit: Boolean,
) {
    var showMenu by remember { mutableStateOf(false) }
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = goBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
            }
        },
        actions = {
            IconButton(onClick = { showMenu = true }) {
                Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.room_details_more))
            }
            DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                if (canEdit && !isChannel) {
                    DropdownMenuItem(text = { Text(stringResource(R.string.room_details_edit)) }, onClick = {
                        showMenu = false
                        onAdminSettingClickListener()
                    })
                }
                DropdownMenuItem(text = { Text(stringResource(R.string.room_details_media)) }, onClick = {
                    showMenu = false
                    openMediaGallery()
                })
                if (isDm) {
                    DropdownMenuItem(text = { Text(if (isDmUserBlocked) "رفع مسدودیت" else "مسدود کردن", color = Color.Red) }, onClick = {
                        showMenu = false
                        showBlockConfirmDialog.value = true
                    })
                }
            }
        },
        scrollBehavior = scrollBehavior,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            navigationIconContentColor = Color.White,
            actionIconContentColor = Color.White,
        ),
    )
}

/**
 * The main actions, then what the details tell: a DM's phone, bio and user name, or a room's
 * topic. [showBlockConfirmDialog] and the admin and action callbacks come with the full form.
 */
@Composable
fun RoomInfoSection(
    state: RoomDetailsState,
    onShareRoom: () -> Unit,
    invitePeople: () -> Unit,
    goBack: () -> Unit,
    onJoinCallClick: () -> Unit,
    modifier: Modifier = Modifier,
    telegramStyleAvatarState: TelegramStyleAvatarState? = null,
    showBlockConfirmDialog: MutableState<Boolean>? = null,
    onAdminSettingClickListener: () -> Unit = {},
    onActionClick: (RoomTextMessage) -> Unit = {},
) {
    val notificationShown = state.canShowNotificationSettings && state.roomNotificationSettings != null
    val callShown = hasPermissionToJoin(state.roomCallState) && !state.isChannelRoom && !state.isSavedMessageRoom && !state.isDmUserBlocked
    val inviteShown = state.roomType is RoomDetailsType.Room && state.canInvite
    val buttonsCount = listOf(notificationShown, callShown, inviteShown, !state.isDmUserBlocked).count { it }
    Column(modifier.padding(vertical = 12.dp)) {
        MainActionsSection(
            state = state,
            onCall = onJoinCallClick,
            onInvitePeople = invitePeople,
            isBlocked = state.isDmUserBlocked,
            goBack = goBack,
            buttonsCount = buttonsCount,
        )
        when (val roomType = state.roomType) {
            is RoomDetailsType.Dm -> {
                state.phoneNumber?.let { InfoRow(stringResource(R.string.room_details_phone), it) }
                state.userBio?.takeIf { it.isNotBlank() }?.let { InfoRow(stringResource(R.string.room_details_bio), it) }
                InfoRow(stringResource(R.string.room_details_username), "@" + roomType.otherMember.userId.extractedDisplayName)
            }
            RoomDetailsType.Room -> state.topic?.takeIf { it.isNotBlank() && !state.isSpecialRoom }?.let {
                InfoRow(stringResource(R.string.room_details_topic), it)
            }
        }
    }
}

@Composable
private fun InfoRow(label: String, text: String) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        Text(text)
        Text(label, fontSize = 12.sp, color = Color.Gray)
    }
}

/** One of the main actions: its icon over its title; [size] is how many share the row. */
@Composable
fun MainActionButton(title: String, iconImageVector: ImageVector, isFullWidthButton: Boolean, size: Int, onClick: () -> Unit) {
    Column(
        Modifier.clickable(onClick = onClick).padding(horizontal = if (isFullWidthButton && size <= 2) 24.dp else 8.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(iconImageVector, contentDescription = null)
        Text(title, fontSize = 12.sp)
    }
}

/** Whether the user may start or join the room's call. */
fun hasPermissionToJoin(roomCallState: RoomCallState) = when (roomCallState) {
    is RoomCallState.StandBy -> roomCallState.canStartCall
    is RoomCallState.OnGoing -> roomCallState.canJoinCall
}

/** The room's options: its link (a tap copies it), whether it is public or takes join requests, its members and shared files. */
@Composable
fun RoomOptionsListView(
    permalinkData: String,
    modifier: Modifier,
    isPublicRoom: Boolean,
    isKnockingConfigEnabled: Boolean,
    canViewMembers: Boolean,
    onEditPermalinkClick: () -> Unit,
    roomSharedFilesCount: Int,
    onMembersClick: () -> Unit,
) {
    Column(modifier.fillMaxWidth()) {
        OptionRow(permalinkData, stringResource(R.string.room_details_link), onEditPermalinkClick)
        if (isPublicRoom) OptionRow(stringResource(R.string.room_details_public), null, null)
        if (isKnockingConfigEnabled) OptionRow(stringResource(R.string.room_details_knocking), null, null)
        if (canViewMembers) OptionRow(stringResource(R.string.room_details_members), null, onMembersClick)
        if (roomSharedFilesCount > 0) OptionRow(stringResource(R.string.room_details_shared_files), roomSharedFilesCount.toString(), null)
    }
}

@Composable
private fun OptionRow(text: String, supportingText: String?, onClick: (() -> Unit)?) {
    Column(
        Modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier).padding(vertical = 10.dp),
    ) {
        Text(text)
        supportingText?.let { Text(it, fontSize = 12.sp, color = Color.Gray) }
    }
}

/** The details' tabs: the members page (the media pages come with the room's gallery). */
@Composable
fun RoomDetailsTabsView(
    state: RoomDetailsState,
    onProfileClick: (RoomMember) -> Unit,
    onViewInTimeline: (eventId: EventId?, mediaInfo: MediaInfo) -> Unit,
    openMediaGallery: (MediaGalleryMode) -> Unit,
) {
    val contacts = state.roomMemberState.roomMembers.dataOrNull()?.let { it.invited + it.joined }.orEmpty()
    Column {
        Text(
            stringResource(R.string.room_details_tab_members),
            Modifier.padding(16.dp),
            color = ElementAppColors.PrimaryAppColor,
        )
        MemberPage(
            contacts = contacts,
            canEdit = state.canEdit,
            onKickClick = ContentPagerViewKtRoomContentPager1221(state, 1),
            onBanClick = ContentPagerViewKtRoomContentPager1221(state, 0),
            onProfileClick = { userId: UserId -> contacts.firstOrNull { it.roomMember.userId == userId }?.let { onProfileClick(it.roomMember) } },
        )
    }
}

/** The saved-messages room's details: its name under a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SavedMessageView(
    state: RoomDetailsState,
    goBack: () -> Unit,
    openMediaGallery: (MediaGalleryMode) -> Unit,
    onProfileClick: (RoomMember) -> Unit,
    onViewInTimeline: (eventId: EventId?, mediaInfo: MediaInfo) -> Unit,
) {
    Column {
        TopAppBar(
            title = { Text(state.roomName) },
            navigationIcon = {
                IconButton(onClick = goBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = ElementAppColors.ToolbarColor,
                titleContentColor = Color.White,
                navigationIconContentColor = Color.White,
            ),
        )
    }
}
