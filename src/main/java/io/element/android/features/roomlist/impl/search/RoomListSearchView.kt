/*
 * Shows the search screen from a RoomListSearchState and sends edits and the close tap back
 * through its eventSink. What the list shows depends only on the query text. A blank query shows
 * an optional recent-DMs section followed by every room in state.allRooms; any other query shows
 * state.roomSummaries. Every entry reports just a room id to onRoomClick.
 */
package io.element.android.features.roomlist.impl.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.features.roomlist.impl.components.RoomSummaryRow
import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import ir.lannoren.messenger.R

/**
 * Searching the chats: the query field; with no query, the recent DMs and all chats, else the
 * chats whose name holds it.
 */
@Composable
fun RoomListSearchView(state: RoomListSearchState, onRoomClick: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxSize().background(ElementTheme.colors.bgCanvasDefault)) {
        // The field shows state.searchQuery and only emits QueryChanged, so the text changes once
        // the state comes back with the new query.
        TextField(
            value = state.searchQuery,
            onValueChange = { state.eventSink(RoomListSearchEvents.QueryChanged(it)) },
            placeholder = { Text(stringResource(R.string.action_search)) },
            singleLine = true,
            trailingIcon = {
                IconButton(onClick = { state.eventSink(RoomListSearchEvents.ToggleSearchVisibility) }) {
                    // The close button sends ToggleSearchVisibility, not ClearQuery.
                    Icon(painterResource(R.drawable.ic_compound_close), contentDescription = stringResource(R.string.action_close))
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
        LazyColumn(Modifier.fillMaxSize()) {
            // Rows here ignore long presses and invite accepts. Keys carry a section prefix, so a
            // room that appears as a recent DM and in all rooms doesn't give LazyColumn two equal
            // keys.
            fun rooms(rooms: List<RoomListRoomSummary>) = items(rooms, key = { "room " + it.roomId }) { room ->
                RoomSummaryRow(room, onClick = { onRoomClick(room.roomId) }, onLongClick = {}, onAcceptInvite = {})
            }
            if (state.searchQuery.isBlank()) {
                // The recent section, header included, is left out when there are no recent DMs;
                // the all-rooms header always shows.
                if (state.recentDirectRooms.isNotEmpty()) {
                    item { Header(stringResource(R.string.screen_roomlist_search_recent)) }
                    items(state.recentDirectRooms, key = { "recent " + it.roomId.value }) { recent ->
                        Text(
                            text = recent.matrixUser.displayName ?: recent.matrixUser.userId.value,
                            color = ElementTheme.colors.textPrimary,
                            modifier = Modifier.fillMaxWidth().clickable { onRoomClick(recent.roomId.value) }.padding(16.dp),
                        )
                    }
                }
                item { Header(stringResource(R.string.screen_roomlist_search_all)) }
                rooms(state.allRooms)
            } else {
                rooms(state.roomSummaries)
            }
        }
    }
}

@Composable
private fun Header(text: String) {
    Text(text, color = ElementTheme.colors.textSecondary, fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp))
}
