/*
 * Shows an emoji picker in a dialog while the reaction state holds a loaded target. Picking an
 * emoji closes the dialog and then reports the emoji, together with the target's event id wrapped
 * as an Event id. The picker shows one tab per non-empty category and uses each category's first
 * emoji as its label. It lays out the chosen tab's emoji in a flowing grid and tints those already
 * in the selected set.
 */
package io.element.android.features.messages.impl.timeline.components.customreaction

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import io.element.android.emojibasebindings.Emoji
import io.element.android.emojibasebindings.EmojibaseCategory
import io.element.android.emojibasebindings.EmojibaseStore
import io.element.android.libraries.matrix.api.timeline.item.event.EventOrTransactionId
import kotlinx.collections.immutable.ImmutableSet

/** The emoji picker over the screen while a message is its target; picking an emoji reacts with it. */
@Composable
fun CustomReactionBottomSheet(
    state: CustomReactionState,
    emojibaseStore: EmojibaseStore,
    onSelectEmoji: (EventOrTransactionId, Emoji) -> Unit,
) {
    // Unless the target is Loaded, nothing is drawn, so closing the sheet only requires clearing
    // the target in state.
    val target = state.target as? CustomReactionState.Target.Loaded ?: return
    // The same dismiss action serves a tap outside the dialog and a pick.
    val dismiss = { state.eventSink(CustomReactionEvents.DismissCustomReactionSheet) }
    Dialog(onDismissRequest = dismiss) {
        Surface(shape = RoundedCornerShape(12.dp)) {
            // Dismiss runs before the callback. target was captured at composition, so its eventId
            // is still usable after the state clears.
            EmojiPicker(
                onSelectEmoji = { emoji ->
                    dismiss()
                    onSelectEmoji(EventOrTransactionId.Event(target.eventId), emoji)
                },
                emojibaseStore = emojibaseStore,
                selectedEmojis = state.selectedEmoji,
            )
        }
    }
}

/** One tab per category (its first emoji names it), and the emoji of the tab chosen; the user's own reactions are marked. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EmojiPicker(
    onSelectEmoji: (Emoji) -> Unit,
    emojibaseStore: EmojibaseStore,
    selectedEmojis: ImmutableSet<String>,
    modifier: Modifier = Modifier,
) {
    // The page counts positions in the filtered list, not in EmojibaseCategory.entries. It is
    // remembered without keys, so it can outlast a change in the categories.
    var page by remember { mutableIntStateOf(0) }
    // Dropping missing or empty categories lets getValue and first() below succeed. Example: if
    // two of eight categories are empty, there are six tabs with pages 0 to 5.
    val categories = EmojibaseCategory.entries.filter { !emojibaseStore.categories[it].isNullOrEmpty() }
    Column(modifier) {
        ScrollableTabRow(selectedTabIndex = page, edgePadding = 0.dp) {
            categories.forEachIndexed { index, category ->
                Tab(selected = page == index, onClick = { page = index }) {
                    Text(emojibaseStore.categories.getValue(category).first().unicode, Modifier.padding(12.dp), fontSize = 20.sp)
                }
            }
        }
        FlowRow(Modifier.padding(8.dp)) {
            // getOrNull yields null for a page past the end, the lookup then finds nothing, and
            // orEmpty draws an empty row instead of throwing.
            emojibaseStore.categories[categories.getOrNull(page)].orEmpty().forEach { emoji ->
                Text(
                    emoji.unicode,
                    Modifier
                        .background(if (emoji.unicode in selectedEmojis) Color(0x3300A884) else Color.Transparent, CircleShape)
                        .clickable { onSelectEmoji(emoji) }
                        .padding(8.dp),
                    fontSize = 24.sp,
                )
            }
        }
    }
}
