/*
 * Draws the new-chat screen from CreateRoomRootState and turns taps into callbacks or into events
 * on the state's sinks. The search flag and the sheet's visibility live in this composable, while
 * the query comes from the user-list state. The presenter therefore learns of search changes only
 * through onOpenSearch and onCloseSearch. A blank query shows the action rows and the contacts
 * list; a non-blank one shows the contacts list and the search hits, and tapping a hit starts a
 * direct chat. The new-contact sheet, the SMS invite dialog and the start-chat progress or error
 * are drawn over the scaffold, each gated by its own state.
 */
package io.element.android.features.createroom.impl.root

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import io.element.android.compound.theme.ElementTheme
import io.element.android.features.createroom.impl.components.NetworkContactsListView
import io.element.android.features.createroom.impl.contacts.CreateNewContactSheetContent
import io.element.android.features.createroom.impl.userlist.SearchMode
import io.element.android.features.createroom.impl.userlist.UserListEvents
import io.element.android.libraries.designsystem.components.async.AsyncActionView
import io.element.android.libraries.designsystem.components.async.AsyncActionViewDefaults
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import io.element.android.libraries.designsystem.theme.components.SearchBarResultState
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.user.MatrixUser
import ir.lannoren.messenger.R
import kotlinx.coroutines.launch

/**
 * The new-chat screen: the actions (new group, new contact, new channel, invite friends, the
 * recent direct chats) and the contacts found on the messenger while the search query is blank,
 * the users found by the search otherwise; the new-contact sheet, the SMS invite for a number that
 * isn't on the messenger, and the progress or error of starting a chat.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateRoomRootView(
    state: CreateRoomRootState,
    onBackClick: () -> Unit,
    onCreateRoomClick: () -> Unit,
    onQueryEntered: (String) -> Unit,
    onInviteContact: () -> Unit,
    onOpenSearch: () -> Unit,
    onCloseSearch: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    onNewChannel: () -> Unit = {},
    onRoomDirectorySearchClick: () -> Unit = {},
    onOpenDM: (RoomId) -> Unit = {},
) {
    // Shared by the sheet's show and hide helpers. It is cancelled when this composable leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partial state makes the sheet open straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Decides whether the ModalBottomSheet is in the composition at all; sheetState only drives
    // its animation.
    var showSheet by remember { mutableStateOf(false) }
    // A MutableState rather than a delegated var because the top bar reads and writes it directly.
    // It is separate from userListState.isSearchActive.
    val isSearchActive = remember { mutableStateOf(false) }
    val query = state.userListState.searchQuery
    Scaffold(
        modifier = modifier,
        topBar = {
            CreateRoomRootViewTopBar(isSearchActive, query, onBackClick, onQueryEntered) { active ->
                isSearchActive.value = active
                // On every toggle the local flag is set first, then the presenter is told through
                // the matching callback.
                if (active) onOpenSearch() else onCloseSearch()
            }
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(12.dp))
            // isBlank covers an empty query and one of only whitespace, so typing only spaces
            // still shows the actions.
            if (query.isBlank()) {
                // The helper is built again on each composition from the scope and the sheet
                // state. onShowSheet sets showSheet before running it.
                val showSheetAction = CreateRoomRootViewSheetLambda0(coroutineScope, sheetState, 1)
                CreateRoomActionButtonsList(
                    state,
                    onNewRoomClick = onCreateRoomClick,
                    onInviteFriendsClick = onInviteContact,
                    onShowSheet = {
                        showSheet = true
                        showSheetAction()
                    },
                    onNewChannel = onNewChannel,
                    onRoomDirectorySearchClick = onRoomDirectorySearchClick,
                    onOpenDM = onOpenDM,
                )
                Spacer(Modifier.height(4.dp))
                // The sort tag is black on light themes and white on dark ones, at 5% alpha for
                // its band and 50% for its text.
                val tagColor = if (ElementTheme.isLightTheme) Color.Black else Color.White
                Text(
                    stringResource(R.string.screen_new_room_sort_tag),
                    modifier = Modifier.fillMaxWidth().background(tagColor.copy(alpha = 0.05f)).padding(16.dp, 8.dp),
                    color = tagColor.copy(alpha = 0.5f),
                    style = CustomTypographyTokens.fontBodySmRegular,
                )
            }
            // The contacts list is drawn for any query, blank or not, and receives the query too.
            // Choosing a contact starts a direct chat with its user id, labelled with the device
            // contact's display name.
            NetworkContactsListView(
                query = query,
                networkContacts = state.networkContacts,
                isLoading = state.isLoadingNetworkContacts,
                hasPermission = state.contactsPermissionGranted,
                onSelect = { state.eventSink(CreateRoomRootEvents.StartDM(MatrixUser(it.userId, it.deviceContact.displayName))) },
                onRequestPermission = CreateRoomRootViewLambda8(state, 2),
                onInviteFriends = onInviteContact,
            )
            // Search hits appear only for a non-blank query, below the contacts list.
            if (query.isNotBlank()) UserSearchResults(state)
        }
    }
    // When showSheet turns false the sheet leaves the composition, which also drops the field
    // values remembered in NewContactSheet.
    if (showSheet) {
        ModalBottomSheet(onDismissRequest = { showSheet = false }, sheetState = sheetState) {
            // On save, the hide runs in the shared scope and showSheet turns false only once the
            // hide completes, so the sheet isn't removed mid-animation. The start-chat event is
            // sent at once, without waiting for the hide.
            NewContactSheet { name, phoneNumber ->
                coroutineScope.launch(block = CreateRoomRootViewSheetHide(sheetState)).invokeOnCompletion { showSheet = false }
                // The callback passes the name first, but the event takes the phone number first.
                state.eventSink(CreateRoomRootEvents.StartDMWithNewlyAddedContact(phoneNumber, name))
            }
        }
    }
    val registration = state.contactRegisteredInPol
    // Keyed on registration: each new value resets inviteDismissed to false so a fresh check can
    // show the dialog again. An equal value keeps the dialog dismissed.
    var inviteDismissed by remember(registration) { mutableStateOf(false) }
    // For example, isRegisteredInPol false and not dismissed shows the invite. True, null or
    // dismissed shows nothing.
    if (registration != null && !registration.isRegisteredInPol && !inviteDismissed) {
        Dialog(onDismissRequest = { inviteDismissed = true }) {
            // The helper is built with the current context and the contact's name and number, then
            // invoked right away inside the dialog's content. Its dismiss action sets
            // inviteDismissed.
            CreateRoomRootViewInviteContactLambda(registration.name, { inviteDismissed = true }, LocalContext.current, registration.phoneNumber)()
        }
    }
    // Success hands the new room id to onOpenDM. The same helper with state serves error dismissal
    // (0), retry (1) and the permission request above (2); only that integer tells the three
    // apart.
    AsyncActionView(
        async = state.startDmAction,
        onSuccess = onOpenDM,
        onErrorDismiss = CreateRoomRootViewLambda8(state, 0),
        progressDialog = { AsyncActionViewDefaults.ProgressDialog(stringResource(R.string.common_starting_chat)) },
        errorMessage = { CreateRoomRootViewStartChatErrorLambda()(it) },
        onRetry = CreateRoomRootViewLambda8(state, 1),
    )
}

/** Back, and the search: its icon, or the query field while it is open. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CreateRoomRootViewTopBar(
    isSearchActive: MutableState<Boolean>,
    query: String,
    onBackClick: () -> Unit,
    onQueryEntered: (String) -> Unit,
    setSearchActive: (Boolean) -> Unit,
) {
    // Remembered so the same requester stays attached to the TextField across recompositions. The
    // effect below receives it together with the view.
    val focusRequester = remember { FocusRequester() }
    val view = LocalView.current
    // Keyed on the flag, so the effect runs on first composition and restarts, cancelling the
    // previous run, each time search opens or closes.
    LaunchedEffect(isSearchActive.value) {
        CreateRoomRootViewTopBarSearch(isSearchActive, onQueryEntered, focusRequester, view)(this)
    }
    // Back first closes an open search and navigates away only when search is already closed.
    TopAppBar(
        navigationIcon = {
            IconButton(onClick = { if (isSearchActive.value) setSearchActive(false) else onBackClick() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_close))
            }
        },
        title = {
            if (isSearchActive.value) {
                // A query of digits only is a mobile number, looked up on the panel.
                TextField(query, onValueChange = onQueryEntered, modifier = Modifier.focusRequester(focusRequester), singleLine = true)
            } else {
                // While search is closed, the title is plain text and the search icon sits in the
                // actions.
                Text(stringResource(R.string.screen_roomlist_a11y_create_message))
            }
        },
        actions = {
            if (!isSearchActive.value) {
                // Opening goes through setSearchActive, so the parent updates both its flag and
                // the presenter.
                IconButton(onClick = { setSearchActive(true) }) {
                    Icon(ImageVector.vectorResource(R.drawable.ic_compound_search), contentDescription = stringResource(R.string.action_search))
                }
            }
        },
    )
}

/**
 * Draws one row per fixed action, then one row per recent direct room; tapping a room row opens
 * that room by id. The directory search row appears only when isNewRoomEnabled is true, and only
 * the contact and search rows carry icons.
 */
@Composable
fun CreateRoomActionButtonsList(
    state: CreateRoomRootState,
    onNewRoomClick: () -> Unit,
    onInviteFriendsClick: () -> Unit,
    onShowSheet: () -> Unit,
    onNewChannel: () -> Unit,
    onRoomDirectorySearchClick: () -> Unit,
    onOpenDM: (RoomId) -> Unit,
) {
    Column {
        ActionRow(stringResource(R.string.screen_create_room_action_create_room), onNewRoomClick)
        ActionRow(stringResource(R.string.contact), onShowSheet, R.drawable.group_add)
        ActionRow(stringResource(R.string.screen_create_room_action_create_channel), onNewChannel)
        if (state.isNewRoomEnabled) ActionRow(stringResource(R.string.action_search), onRoomDirectorySearchClick, R.drawable.ic_compound_search)
        ActionRow(stringResource(R.string.action_invite_friends), onInviteFriendsClick)
        // A room whose user has no display name is labelled with the raw user id.
        state.userListState.recentDirectRooms.forEach { room ->
            ActionRow(room.matrixUser.displayName ?: room.matrixUser.userId.value, { onOpenDM(room.roomId) })
        }
    }
}

/**
 * Without an icon no spacer is added, so the text starts at the row padding.
 */
@Composable
private fun ActionRow(text: String, onClick: () -> Unit, icon: Int? = null) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            Icon(ImageVector.vectorResource(icon), contentDescription = null)
            Spacer(Modifier.width(12.dp))
        }
        Text(text, style = CustomTypographyTokens.fontBodyLgRegular)
    }
}

/** The users the search found; tapping one starts the direct chat with that user. */
@Composable
private fun UserSearchResults(state: CreateRoomRootState) {
    val userList = state.userListState
    // all is true on an empty string, but this composable runs only for non-blank queries. For
    // example, "12345" gives PhoneNumber, while "ali2" or "12 3" gives User.
    val mode = if (userList.searchQuery.all { it.isDigit() }) SearchMode.PhoneNumber else SearchMode.User
    // Keyed on the mode, so the event is sent only when the mode changes, not on every keystroke.
    LaunchedEffect(mode) { userList.eventSink(UserListEvents.UpdateSearchMode(mode)) }
    // Any result state other than Results draws no rows.
    val results = userList.searchResults as? SearchBarResultState.Results ?: return
    results.results.forEach { result ->
        val user = result.matrixUser
        ActionRow(user.displayName ?: user.userId.value, {
            // The user is added to the selection before the direct chat is started.
            userList.eventSink(UserListEvents.AddToSelection(user))
            state.eventSink(CreateRoomRootEvents.StartDM(user))
        })
    }
}

/** The new-contact sheet's fields and errors; WRITE_CONTACTS is asked for on save when missing. */
@Composable
private fun NewContactSheet(onNewContactAdded: (String, String) -> Unit) {
    val context = LocalContext.current
    // A local function so the check can be repeated; here it is read once, when isGranted is first
    // remembered.
    fun granted() = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
    var isGranted by remember { mutableStateOf(granted()) }
    // The result of the system prompt overwrites isGranted, which recomposes the sheet content
    // with the new value.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted = it }
    CreateNewContactSheetContent(
        focusRequester = remember { FocusRequester() },
        name = remember { mutableStateOf("") },
        sirName = remember { mutableStateOf("") },
        isDark = !ElementTheme.isLightTheme,
        phoneNumber = remember { mutableStateOf("") },
        errorText = remember { mutableStateOf("") },
        nameEmptyError = stringResource(R.string.screen_new_contact_error_name_empty),
        phoneNumberEmptyError = stringResource(R.string.screen_new_contact_error_phone_empty),
        phoneNumberInvalidError = stringResource(R.string.screen_login_invalid_phone_number_format),
        contactSaveError = stringResource(R.string.screen_new_contact_error_save_failed),
        isGranted = isGranted,
        launcher = launcher,
        onNewContactAdded = onNewContactAdded,
    )
}
