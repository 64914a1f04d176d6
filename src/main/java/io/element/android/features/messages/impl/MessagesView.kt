/*
 * Draws a room's messages screen from a MessagesState and turns each gesture into an event for one
 * of the state's sinks: the screen's own, the composer's, the action list's or the custom reaction
 * sheet's. The top bar has three forms, checked in order: selection, search, then the room header
 * with its call item and menu. Taps and long presses on timeline items either toggle selection or
 * lead to a location or the action list. A lifecycle effect saves the composer draft and clears
 * the playing badge when the screen goes. The overflow menu keeps its open flag to itself and
 * closes before it sends an event.
 */
package io.element.android.features.messages.impl

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import io.element.android.features.leaveroom.impl.LeaveRoomView
import io.element.android.features.messages.impl.search.RoomSearchTopBar
import io.element.android.features.messages.impl.timeline.components.customreaction.CustomReactionBottomSheet
import io.element.android.features.messages.impl.timeline.components.customreaction.CustomReactionEvents
import io.element.android.features.messages.impl.actionlist.ActionListEvents
import io.element.android.features.messages.impl.actionlist.ActionListView
import io.element.android.features.messages.impl.messagecomposer.AttachmentSourcePickerMenu
import io.element.android.features.messages.impl.messagecomposer.MessageComposerEvents
import io.element.android.features.messages.impl.timeline.model.TimelineItemReactions
import io.element.android.features.messages.impl.timeline.TimelineView
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemLocationContent
import io.element.android.libraries.mediaviewer.impl.gallery.ui.PlayingBadgeRepository
import io.element.android.libraries.mediaviewer.impl.gallery.ui.VoiceBadge
import io.element.android.libraries.voiceplayer.impl.DefaultVoiceMessagePresenterFactory
import io.element.android.features.messages.impl.timeline.components.CallMenuItem
import io.element.android.libraries.textcomposer.TextComposer
import io.element.android.libraries.designsystem.components.avatar.Avatar
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.theme.ElementAppColors
import ir.lannoren.messenger.R

/**
 * A room's messages: the top bar (back, the room's avatar and name, which lead to its details),
 * the call item, the timeline, and the composer below it.
 */
@Composable
fun MessagesView(
    state: MessagesState,
    onBackClick: () -> Unit,
    onRoomDetailsClick: () -> Unit,
    onJoinCallClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSendLocationClick: () -> Unit = {},
    voiceMessagePresenterFactory: DefaultVoiceMessagePresenterFactory? = null,
    onShowLocationClick: (TimelineItemLocationContent) -> Unit = {},
) {
    // MessagesViewLambda13, id 1: the draft is kept when the screen pauses. Going back takes the
    // screen away before its node pauses: that is a pause too.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so if the owner changes, onDispose runs for the old one and a
    // new observer is added to the new owner's lifecycle.
    DisposableEffect(lifecycleOwner) {
        // Only ON_PAUSE acts here; every other lifecycle event passes through the observer without
        // effect.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) state.composerState.eventSink(MessageComposerEvents.SaveDraft)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // The observer comes off first so it cannot outlive this composable; the draft is then
            // saved once more directly, since disposal does not wait for an ON_PAUSE to reach the
            // observer.
            lifecycleOwner.lifecycle.removeObserver(observer)
            state.composerState.eventSink(MessageComposerEvents.SaveDraft)
            // MessagesPresenterLambda4, ids 27 and 28: leaving the chat pauses its voice message and takes the badge away.
            PlayingBadgeRepository.pause()
            // Playback is paused before the badge state is cleared, in that order.
            PlayingBadgeRepository.clear()
        }
    }
    // The Scaffold's content padding is applied to the Column below, so the timeline starts under
    // the top bar. LeaveRoomView and the two sheets after the Column draw nothing until their own
    // states ask for them.
    Scaffold(
        modifier = modifier,
        topBar = {
            if (state.selectionState.isSelectionMode) {
                // Selection wins over search: while messages are selected, the search bar stays
                // hidden even if searchState.isVisible is true. With three selected ids, count is
                // 3.
                SelectionTopBar(
                    count = state.selectionState.selectedIds.size,
                    onDelete = { state.eventSink(MessagesEvents.DeleteSelection) },
                    onCancel = { state.eventSink(MessagesEvents.CancelSelection) },
                )
            } else if (state.searchState.isVisible) {
                // The search bar replaces the whole header, call item and menu included; closing
                // it goes through the screen's sink as CloseSearch.
                RoomSearchTopBar(state.searchState, state.eventSink, onClose = { state.eventSink(MessagesEvents.CloseSearch) })
            } else {
                // When the avatar's AsyncData yields no data, avatarData is null and the header
                // shows the spacer and name without an avatar.
                MessagesViewTopBar(
                    roomName = state.roomName,
                    avatarData = state.roomAvatar.dataOrNull(),
                    subtitle = state.lastSeenText,
                    onBackClick = onBackClick,
                    onDetailsClick = onRoomDetailsClick,
                ) {
                    // No call item in special channels (the announcement channel, rooms marked as channels) and saved messages.
                    if (!state.isSpecialChannel && !state.isSavedMessageRoom) CallMenuItem(state.isDm, state.roomCallState, onJoinCallClick)
                    // With the condition above, a saved messages room keeps the menu but loses the
                    // call item, while a special channel loses both.
                    if (!state.isSpecialChannel) RoomMenu(state, onJoinCallClick)
                }
            }
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // weight(1f) gives the timeline all the height left over by the composer or banner,
            // which keeps those pinned to the bottom.
            Box(Modifier.weight(1f)) {
                TimelineView(
                    state = state.timelineState,
                    onMessageClick = {
                        if (state.selectionState.isSelectionMode) {
                            // In selection mode a tap toggles that message. Otherwise only
                            // location content reacts to a tap, and any other content does nothing
                            // here.
                            state.eventSink(MessagesEvents.ToggleSelection(it))
                        } else {
                            (it.content as? TimelineItemLocationContent)?.let(onShowLocationClick)
                        }
                    },
                    onMessageLongClick = {
                        if (state.selectionState.isSelectionMode) {
                            state.eventSink(MessagesEvents.ToggleSelection(it))
                        } else {
                            // This only asks the action list to compute the menu. The dialog
                            // appears later, once ActionListPresenter's coroutine sets a Success
                            // target.
                            state.actionListState.eventSink(ActionListEvents.ComputeForMessage(it))
                        }
                    },
                    isSelected = { state.selectionState.isSelected(it.id) },
                    modifier = Modifier.fillMaxSize(),
                    reactions = { event ->
                        TimelineItemReactionsView(event.reactionsState) { key ->
                            state.eventSink(MessagesEvents.ToggleReaction(event.eventOrTransactionId, key))
                        }
                    },
                    roomId = state.roomId,
                    voiceMessagePresenterFactory = voiceMessagePresenterFactory,
                )
                // The badge of the voice message that plays; the jump to it in the timeline isn't built.
                VoiceBadge(onViewInTimeline = { _, _ -> }, modifier = Modifier.align(Alignment.TopCenter))
            }
            // The send permission comes from the timeline's room info. The attachment picker, when
            // open, sits in the Column above the composer.
            if (state.timelineState.timelineRoomInfo.userHasPermissionToSendMessage) {
                // Polls aren't built: their item leads nowhere yet.
                if (state.composerState.showAttachmentSourcePicker) AttachmentSourcePickerMenu(state.composerState, onSendLocationClick, onCreatePollClick = {})
                // The attachment button works as a toggle: with the picker open it sends
                // DismissAttachmentMenu, otherwise AddAttachment. CloseSpecialMode is sent when
                // the composer leaves its current mode.
                TextComposer(
                    state = state.composerState.textEditorState,
                    composerMode = state.composerState.mode,
                    onResetComposerMode = { state.composerState.eventSink(MessageComposerEvents.CloseSpecialMode) },
                    onSendMessage = { state.composerState.eventSink(MessageComposerEvents.SendMessage) },
                    onAddAttachment = {
                        val event = if (state.composerState.showAttachmentSourcePicker) MessageComposerEvents.DismissAttachmentMenu else MessageComposerEvents.AddAttachment
                        state.composerState.eventSink(event)
                    },
                )
            } else {
                CantSendMessageBanner()
            }
        }
        LeaveRoomView(state.leaveRoomState)
        // Quick reactions use eventOrTransactionId, but the custom picker needs an eventId and
        // ignores a message without one. For such messages canReact is false, so the reaction row
        // is already hidden.
        ActionListView(
            state = state.actionListState,
            onSelectAction = { action, event -> state.eventSink(MessagesEvents.HandleAction(action, event)) },
            onEmojiReactionClick = { emoji, event -> state.eventSink(MessagesEvents.ToggleReaction(event.eventOrTransactionId, emoji)) },
            onCustomReactionClick = { event -> event.eventId?.let { state.customReactionState.eventSink(CustomReactionEvents.ShowCustomReactionSheet(it)) } },
        )
        // As MessagesViewLambda13 (id 2) does: the emoji picked reacts to the message with its text.
        CustomReactionBottomSheet(state.customReactionState, state.emojibaseStore) { id, emoji -> state.eventSink(MessagesEvents.ToggleReaction(id, emoji.unicode)) }
    }
}

/** The chat's overflow menu: its icon, and the menu it opens. */
@Composable
private fun RoomMenu(state: MessagesState, onJoinCallClick: () -> Unit) {
    // The open flag lives only here, not in MessagesState, so the menu starts closed each time
    // RoomMenu enters composition again.
    var showMenu by remember { mutableStateOf(false) }
    IconButton(onClick = { showMenu = true }) {
        Icon(painterResource(R.drawable.dots), contentDescription = "menu", Modifier.size(24.dp), tint = Color.White)
    }
    // run(event) builds a click handler that closes the menu and then sends the event. For
    // example, run(OpenSearch) closes the menu, and the search bar that follows replaces the
    // header that holds this menu.
    val run = { event: MessagesEvents -> { showMenu = false; state.eventSink(event) } }
    // The call item closes the menu and calls onJoinCallClick directly rather than going through
    // eventSink. A dismiss only closes the menu.
    RoomPolPopupMenu(
        roomCallState = state.roomCallState,
        isChannel = false,
        isDm = state.isDm,
        isDmUserBlocked = state.isDmUserBlocked,
        isNotificationEnabled = state.isNotificationEnabled,
        onJoinCallClick = { showMenu = false; onJoinCallClick() },
        muteUnMute = run(MessagesEvents.MuteUnmute),
        search = run(MessagesEvents.OpenSearch),
        onDelete = run(MessagesEvents.DeleteChat),
        onClearCache = run(MessagesEvents.ClearCache),
        expanded = showMenu,
        onDismiss = { showMenu = false },
        blockUser = run(MessagesEvents.BlockDmUser),
        unblockUser = run(MessagesEvents.UnblockDmUser),
    )
}

/** The top bar while messages are selected: how many, removing them, and leaving the selection. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectionTopBar(count: Int, onDelete: () -> Unit, onCancel: () -> Unit, modifier: Modifier = Modifier) {
    // onCancel and onDelete are the only ways out of this bar. The caller maps them to
    // CancelSelection and DeleteSelection, which act on all selected ids.
    TopAppBar(
        modifier = modifier,
        title = { Text(" " + count + " " + stringResource(R.string.selected), color = Color.White) },
        navigationIcon = {
            IconButton(onClick = onCancel) { Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.action_cancel)) }
        },
        actions = {
            IconButton(onClick = onDelete) { Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.action_remove)) }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = ElementAppColors.ToolbarColor,
            navigationIconContentColor = Color.White,
            actionIconContentColor = Color.White,
        ),
    )
}

/** The reactions under a message: each key and its count, highlighted when the user's; pressing one toggles the user's. */
@Composable
fun TimelineItemReactionsView(reactions: TimelineItemReactions, onReactionClick: (String) -> Unit) {
    // An early return emits nothing, so a message without reactions takes no space under it.
    if (reactions.reactions.isEmpty()) return
    Row {
        // Each chip reports only its key, highlighted or not. The caller sends ToggleReaction for
        // it either way.
        reactions.reactions.forEach { reaction ->
            Text(
                "${reaction.key} ${reaction.count}",
                Modifier.padding(2.dp)
                    .background(if (reaction.isHighlighted) ElementAppColors.PrimaryAppColor.copy(alpha = 0.3f) else Color.LightGray.copy(alpha = 0.3f), RoundedCornerShape(12.dp))
                    .clickable { onReactionClick(reaction.key) }
                    .padding(horizontal = 8.dp, vertical = 2.dp),
            )
        }
    }
}

/** Shown instead of the composer in a room where the user can't send. */
@Composable
fun CantSendMessageBanner(modifier: Modifier = Modifier) {
    Text(
        stringResource(R.string.screen_room_cant_send),
        modifier.fillMaxWidth().padding(16.dp),
        textAlign = TextAlign.Center,
    )
}

/** The room's header: back, its avatar, name and subtitle (a DM's last seen), and [actions]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessagesViewTopBar(
    roomName: String?,
    avatarData: AvatarData?,
    subtitle: String?,
    onBackClick: () -> Unit,
    onDetailsClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The whole title row, avatar included, is clickable and opens the room details. Back is a
    // separate icon.
    TopAppBar(
        title = {
            Row(Modifier.clickable(onClick = onDetailsClick), verticalAlignment = Alignment.CenterVertically) {
                avatarData?.let { Avatar(it) }
                Spacer(Modifier.width(8.dp))
                Column {
                    // A null room name shows as empty text. One line with an ellipsis keeps a long
                    // name from pushing the actions off the bar.
                    Text(roomName.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // The subtitle line is drawn only when there is one, such as a DM's last seen
                    // text.
                    if (subtitle != null) Text(subtitle, fontSize = 12.sp, color = Color.White.copy(alpha = 0.8f))
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = ElementAppColors.ToolbarColor,
            titleContentColor = Color.White,
            navigationIconContentColor = Color.White,
            actionIconContentColor = Color.White,
        ),
    )
}
