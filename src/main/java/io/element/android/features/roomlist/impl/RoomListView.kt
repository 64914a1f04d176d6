/*
 * Draws the chat list screen and routes its input. RoomListView puts a scaffold (top bar, list or
 * search, new-chat button) inside a modal drawer that holds NewSettingDrawerView, then composes
 * the context menu, leave, logout and update dialogs after it. RoomListContent picks placeholders,
 * the empty text or the lazy list from the state, and reports visible rows and long presses
 * through the state's event sink. The dialogs read the same state and answer through that sink or
 * the view's callbacks, so every change comes back as a new state from the presenter.
 */
package io.element.android.features.roomlist.impl

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import io.element.android.compound.theme.ElementTheme
import io.element.android.compound.theme.Theme
import io.element.android.features.leaveroom.impl.LeaveRoomView
import io.element.android.features.logout.api.direct.DirectLogoutEvents
import io.element.android.features.logout.impl.direct.DirectLogoutView
import io.element.android.features.roomlist.impl.components.RoomSummaryPlaceholderRow
import io.element.android.features.roomlist.impl.components.RoomSummaryRow
import io.element.android.features.roomlist.impl.components.updateVisibleRange
import io.element.android.features.roomlist.impl.search.RoomListSearchView
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.designsystem.components.avatar.Avatar
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.designsystem.utils.snackbar.SnackbarDispatcherHost
import io.element.android.libraries.network.init.App
import ir.lannoren.messenger.R

/**
 * The chat list: the top bar (drawer, search, theme), the chats, the new-chat button, the side
 * drawer, and the chat menu, leave, update and search over them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RoomListView(
    state: RoomListState,
    buildMeta: BuildMeta,
    onRoomClick: (String) -> Unit,
    onCreateRoomClick: () -> Unit,
    onMenuClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts closed when the screen enters composition; rememberDrawerState also keeps its value
    // across configuration changes.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // The menu button calls the same helper with 0; every closing path below calls this before it
    // forwards its action.
    val closeDrawer = RoomListViewLambda4(scope, drawerState, 1)
    // Back closes the drawer while it opens or shows, before it leaves the chat list.
    BackHandler(enabled = drawerState.targetValue == DrawerValue.Open) { closeDrawer() }
    // gesturesEnabled follows isOpen: a swipe can close an open drawer but can't open a closed
    // one, so the top-bar avatar is the only way in.
    ModalNavigationDrawer(
        drawerState = drawerState,
        gesturesEnabled = drawerState.isOpen,
        modifier = modifier,
        drawerContent = {
            ModalDrawerSheet {
                // Only an opening or open drawer has content, so a closed one shows nothing.
                if (drawerState.targetValue == DrawerValue.Open || drawerState.isOpen) {
                    // Falls back to the raw user id when there is no display name. Each callback
                    // closes the drawer before acting: onMenu forwards the entry's id, onFourth
                    // sends the logout event, onFifth forwards id 5.
                    NewSettingDrawerView(
                        buildMeta = buildMeta,
                        name = state.matrixUser.displayName ?: state.matrixUser.userId.value,
                        phone = state.phoneNumber,
                        avatarData = RoomListViewLambda2(state, 0)() as AvatarData,
                        onMenu = { closeDrawer(); onMenuClick(it.id) },
                        onFourth = { closeDrawer(); state.directLogoutState.eventSink(DirectLogoutEvents.Logout) },
                        onFifth = { closeDrawer(); onMenuClick(5) },
                    )
                }
            }
        },
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.app_name)) },
                    navigationIcon = {
                        val openMenu = stringResource(R.string.a11y_open_menu)
                        IconButton(onClick = { RoomListViewLambda4(scope, drawerState, 0)() }, modifier = Modifier.semantics { contentDescription = openMenu }) {
                            // Same helper call as the drawer header; its result is cast, so it
                            // must be an AvatarData or composition throws ClassCastException.
                            Avatar(RoomListViewLambda2(state, 0)() as AvatarData)
                        }
                    },
                    actions = {
                        IconButton(onClick = { RoomListViewLambda2(state, 4)() }) {
                            // Shows the theme a tap would switch to: the light icon and label
                            // while the theme is Dark, the dark ones otherwise, System included.
                            Icon(
                                painterResource(if (state.theme == Theme.Dark) R.drawable.ic_theme_light else R.drawable.ic_theme_dark),
                                contentDescription = stringResource(if (state.theme == Theme.Dark) R.string.action_theme_light else R.string.action_theme_dark),
                            )
                        }
                        IconButton(onClick = { RoomListViewLambda2(state, 2)() }) {
                            Icon(painterResource(R.drawable.ic_compound_search), contentDescription = stringResource(R.string.action_search))
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ElementAppColors.ToolbarColor,
                        titleContentColor = Color.White,
                        actionIconContentColor = Color.White,
                    ),
                )
            },
            floatingActionButton = {
                FloatingActionButton(onClick = onCreateRoomClick, containerColor = ElementAppColors.PrimaryAppColor) { roomListViewLambda1() }
            },
            snackbarHost = { SnackbarDispatcherHost() },
            containerColor = ElementTheme.colors.bgCanvasDefault,
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) {
                // Search replaces the list rather than laying over it, and both open a room
                // through the same callback.
                if (state.searchState.isSearchActive) {
                    RoomListSearchView(state.searchState, onRoomClick)
                } else {
                    RoomListContent(state, onRoomClick)
                }
            }
        }
    }
    // Composed outside the drawer, so these show whether it is open or not; the context menu draws
    // nothing unless its state is Shown.
    RoomListContextMenu(state)
    LeaveRoomView(state.leaveRoomState)
    DirectLogoutView.Render(state.directLogoutState)
    // Shown only while the state carries an update, which the presenter drops once shouldShowScene
    // is false.
    state.appUpdate?.let { app -> UpdateModal(app, stringResource(R.string.screen_update_later)) { RoomListViewLambda2(state, 1)() } }
}

@Composable
private fun RoomListContent(state: RoomListState, onRoomClick: (String) -> Unit) {
    when (val content = state.contentState) {
        is RoomListContentState.Skeleton -> Column { repeat(content.count) { RoomSummaryPlaceholderRow() } }
        RoomListContentState.Empty -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.screen_roomlist_empty_title), color = ElementTheme.colors.textSecondary)
        }
        is RoomListContentState.Rooms -> {
            val lazyListState = rememberLazyListState()
            // Holds the newest sink, so the effect below, keyed only on the range, calls the
            // current sink without restarting each time the state changes.
            val updatedEventSink = remember { mutableStateOf(state.eventSink) }
            updatedEventSink.value = state.eventSink
            val visibleRange = remember {
                // Example: with rows 3 through 9 on screen the range is 3..9; before the first
                // layout no row is visible and it is IntRange.EMPTY. Readers are notified only
                // when the range itself changes, not on every layout pass.
                derivedStateOf {
                    val visible = lazyListState.layoutInfo.visibleItemsInfo
                    if (visible.isEmpty()) IntRange.EMPTY else visible.first().index..visible.last().index
                }
            }
            // A new range cancels the running call and starts another, so during a fast scroll
            // only the latest range is sure to be reported.
            LaunchedEffect(visibleRange.value) { updateVisibleRange(updatedEventSink, visibleRange) }
            LazyColumn(state = lazyListState, modifier = Modifier.fillMaxSize()) {
                // Keys must be unique, since two summaries with the same room id make the lazy
                // list throw; keying by id keeps each row's state when the order changes.
                items(content.summaries, key = { it.roomId }) { room ->
                    RoomSummaryRow(
                        room = room,
                        onClick = { onRoomClick(room.roomId) },
                        onLongClick = { state.eventSink(RoomListEvents.ShowContextMenu(room)) },
                        onAcceptInvite = { state.eventSink(RoomListEvents.AcceptInvite(room)) },
                    )
                }
            }
        }
    }
}

/** The menu of a chat (long press): read or unread, favourite, clear its cache, leave. */
@Composable
private fun RoomListContextMenu(state: RoomListState) {
    // Nothing is drawn while the menu is Hidden.
    val menu = state.contextMenu as? RoomListState.ContextMenu.Shown ?: return
    // Sends HideContextMenu first and the action second, so each item closes the dialog without
    // its own event having to.
    fun act(event: RoomListEvents) {
        state.eventSink(RoomListEvents.HideContextMenu)
        state.eventSink(event)
    }
    // A tap outside only hides the menu; the empty confirm button leaves the items as the only
    // actions.
    AlertDialog(
        onDismissRequest = { state.eventSink(RoomListEvents.HideContextMenu) },
        title = { Text(menu.roomName ?: menu.roomId) },
        text = {
            Column(Modifier.fillMaxWidth()) {
                // New content offers "read" and anything else offers "unread", so exactly one of
                // the two shows.
                if (menu.hasNewContent) {
                    MenuItem(stringResource(R.string.screen_roomlist_mark_as_read)) { act(RoomListEvents.MarkAsRead(menu.roomId)) }
                } else {
                    MenuItem(stringResource(R.string.screen_roomlist_mark_as_unread)) { act(RoomListEvents.MarkAsUnread(menu.roomId)) }
                }
                // Sends the opposite of the flag copied when the menu opened, so the result
                // depends on that copy, not on the row's current flag.
                MenuItem(stringResource(if (menu.isFavorite) R.string.common_unfavourite else R.string.common_favourite)) {
                    act(RoomListEvents.SetRoomIsFavorite(menu.roomId, !menu.isFavorite))
                }
                MenuItem(stringResource(R.string.screen_roomlist_clear_cache)) { act(RoomListEvents.ClearCacheOfRoom(menu.roomId)) }
                MenuItem(stringResource(R.string.action_leave_room)) { act(RoomListEvents.LeaveRoom(menu.roomId)) }
            }
        },
        confirmButton = {},
    )
}

@Composable
private fun MenuItem(text: String, onClick: () -> Unit) {
    // The button and its text both fill the width, so each label sits at the start of a tap target
    // as wide as the dialog.
    TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(text, modifier = Modifier.fillMaxWidth()) }
}

/**
 * The update that api/init offers: its title, text and button (which opens its link). An optional
 * one can be put off ("later"); a forced one can't be dismissed.
 */
@Composable
fun UpdateModal(app: App, laterText: String, onLater: () -> Unit) {
    // Needed to start the activity that opens the update's link.
    val context = LocalContext.current
    // With a forced update, a tap outside or Back does nothing and no later button is shown, so
    // the dialog can't be closed from inside.
    AlertDialog(
        onDismissRequest = { if (!app.isForce) onLater() },
        title = { Text(app.title) },
        text = { Text(app.body) },
        confirmButton = {
            TextButton(onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.link))) }) { Text(app.button) }
        },
        dismissButton = if (app.isForce) null else {
            { TextButton(onClick = onLater) { Text(laterText) } }
        },
    )
}
