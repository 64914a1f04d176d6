/*
 * Shows the search bar over a room. The text field shows state.query and sends every change as
 * SearchQueryChanged. The actions area offers a clear button, a status slot and previous and next
 * arrows that send SearchPrevious and SearchNext. The effect keyed on isVisible handles the
 * field's focus through a FocusRequester attached to the field.
 */
package io.element.android.features.messages.impl.search

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.element.android.features.messages.impl.MessagesEvents
import io.element.android.libraries.designsystem.theme.ElementAppColors
import ir.lannoren.messenger.R

/**
 * The top bar while searching the room: the query, then where the focused hit stands among them
 * ("1/3"), the search's error, and the previous and next hits.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RoomSearchTopBar(
    state: RoomSearchState,
    eventSink: (MessagesEvents) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    // Relaunches each time the bar's visibility changes; what it does with the focus comes from
    // roomSearchTopBarFocusEffect.
    LaunchedEffect(state.isVisible, block = roomSearchTopBarFocusEffect(state, focusRequester))
    // Previous is enabled only past the first hit. Next is enabled while a loaded hit follows or
    // nextBatch is set. For example, at index 2 of 3 loaded hits with no nextBatch, Next is
    // disabled.
    TopAppBar(
        modifier = modifier,
        navigationIcon = { IconButton(onClick = onClose, content = `lambda-1`) },
        title = {
            BasicTextField(
                value = state.query,
                onValueChange = { eventSink(MessagesEvents.SearchQueryChanged(it)) },
                singleLine = true,
                textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
                cursorBrush = SolidColor(Color.White),
                modifier = Modifier.focusRequester(focusRequester),
                decorationBox = { field ->
                    if (state.query.isEmpty()) Text(stringResource(R.string.screen_room_search_hint), color = Color.White.copy(alpha = 0.6f))
                    field()
                },
            )
        },
        actions = {
            if (state.query.isNotEmpty()) IconButton(onClick = { eventSink(MessagesEvents.SearchQueryChanged("")) }, content = `lambda-2`)
            when {
                // Only one status shows, in order of precedence: a running search first, then an
                // error, then the counter. None of them shows when there is no hit.
                state.isSearching -> CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
                state.error != null -> Text(state.error, color = Color.White, fontSize = 12.sp)
                // currentIndex counts from zero, so index 0 with a count of 3 reads "1/3".
                state.results.isNotEmpty() -> Text("${state.currentIndex + 1}/${state.count}", color = Color.White, fontSize = 12.sp)
            }
            IconButton(onClick = { eventSink(MessagesEvents.SearchPrevious) }, enabled = state.currentIndex > 0, content = `lambda-3`)
            IconButton(
                onClick = { eventSink(MessagesEvents.SearchNext) },
                enabled = state.currentIndex + 1 < state.results.size || state.nextBatch != null,
                content = `lambda-4`,
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = ElementAppColors.ToolbarColor),
    )
}
