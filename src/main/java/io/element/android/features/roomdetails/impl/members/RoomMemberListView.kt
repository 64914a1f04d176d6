/*
 * Draws a room's member list from its state. The top bar depends on isSearchActive: either the
 * normal bar with back, search and invite, or a search field with a close button. The list below
 * switches the same way between search results and all members. Starting, changing and closing a
 * search go out as events on the state's sink. Leaving, inviting and opening a member go to the
 * navigator.
 */
package io.element.android.features.roomdetails.impl.members

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import io.element.android.features.roomdetails.impl.MemberItem
import io.element.android.libraries.designsystem.theme.components.SearchBarResultState
import ir.lannoren.messenger.R

/**
 * The member list: a top bar (back, search, invite when the user may) or, while searching, the
 * search field; then the invited and joined members, or the search's results. A tap on a member
 * opens the member's profile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RoomMemberListView(state: RoomMemberListState, navigator: RoomMemberListNavigator, modifier: Modifier = Modifier) {
    Scaffold(
        modifier = modifier,
        topBar = {
            if (!state.isSearchActive) {
                // The search button is passed as the bar's actions, so it comes before the invite
                // button.
                RoomMemberListTopBar(state.canInvite, navigator::exitRoomMemberList, navigator::openInviteMembers) {
                    IconButton(onClick = { state.eventSink(RoomMemberListEvents.StartSearching) }) {
                        Icon(Icons.Default.Search, contentDescription = stringResource(R.string.room_member_list_search))
                    }
                }
            } else {
                // The field shows state.searchQuery and each keystroke sends UpdateSearchQuery, so
                // the text changes only when the presenter puts the new query into the state.
                TopAppBar(
                    title = {
                        TextField(
                            value = state.searchQuery,
                            onValueChange = { state.eventSink(RoomMemberListEvents.UpdateSearchQuery(it)) },
                            placeholder = { Text(stringResource(R.string.room_member_list_search)) },
                            singleLine = true,
                        )
                    },
                    actions = {
                        IconButton(onClick = { state.eventSink(RoomMemberListEvents.CloseSearch) }) {
                            Icon(Icons.Default.Close, contentDescription = stringResource(R.string.action_cancel))
                        }
                    },
                )
            }
        },
    ) { padding ->
        val members = when {
            // Only a Results state gives rows; any other search result state shows an empty list.
            // Outside search, invited members come before joined ones, and members not yet loaded
            // give none.
            state.isSearchActive -> (state.searchResults as? SearchBarResultState.Results)?.results.orEmpty()
            else -> state.roomMembers.dataOrNull()?.let { it.invited + it.joined }.orEmpty()
        }
        LazyColumn(Modifier.padding(padding)) {
            // Rows are keyed by user id, so a row keeps its identity across updates, and
            // LazyColumn requires these keys to be unique. Kick and ban are turned off with
            // canEdit false and empty handlers, so a tap here only opens a profile.
            items(members, key = { it.roomMember.userId.value }) { member ->
                MemberItem(member, navigator::openRoomMemberDetails, canEdit = false, onKickClick = {}, onBanClick = {})
            }
        }
    }
}

/** The member list's top bar: back, the title, and invite when [canInvite]; [actions] go before invite. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RoomMemberListTopBar(canInvite: Boolean, onBack: () -> Unit, onInvite: () -> Unit, actions: @Composable () -> Unit = {}) {
    TopAppBar(
        title = { Text(stringResource(R.string.room_details_members)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
            }
        },
        actions = {
            actions()
            if (canInvite) {
                // The invite button is left out entirely when the user may not invite.
                IconButton(onClick = onInvite) {
                    Icon(ImageVector.vectorResource(R.drawable.ic_compound_user_add_solid), contentDescription = stringResource(R.string.action_invite))
                }
            }
        },
    )
}
