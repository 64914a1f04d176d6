/*
 * Shows the action list's Success target as a dialog and reports what the user picks. A None
 * target shows nothing. Each press first sends Clear, which closes the dialog, and then calls the
 * matching callback with the target's message. A tap outside the dialog only sends Clear.
 */
package io.element.android.features.messages.impl.actionlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import io.element.android.features.messages.impl.actionlist.model.TimelineItemAction
import io.element.android.features.messages.impl.timeline.model.TimelineItem

/** The quick reactions offered over a message's actions. */
val quickReactions = listOf("👍", "❤️", "😂", "😮", "😢", "🙏")

/**
 * A message's long-press menu: the quick reactions and "more" (the emoji picker) when the user may
 * react, then the message's actions.
 */
@Composable
fun ActionListView(
    state: ActionListState,
    onSelectAction: (TimelineItemAction, TimelineItem.Event) -> Unit,
    onEmojiReactionClick: (String, TimelineItem.Event) -> Unit,
    onCustomReactionClick: (TimelineItem.Event) -> Unit,
) {
    // Any target other than Success ends here, so no dialog is drawn.
    val target = state.target as? ActionListState.Target.Success ?: return
    val dismiss = { state.eventSink(ActionListEvents.Clear) }
    Dialog(onDismissRequest = dismiss) {
        Surface(shape = RoundedCornerShape(12.dp)) {
            Column(Modifier.padding(8.dp)) {
                // The reaction row appears only when the presenter allowed reacting. The "more"
                // item after the quick reactions leads to the caller's custom reaction picker.
                if (target.canReact) {
                    Row {
                        quickReactions.forEach { emoji ->
                            Text(emoji, Modifier.clickable { dismiss(); onEmojiReactionClick(emoji, target.event) }.padding(8.dp), fontSize = 22.sp)
                        }
                        Text("➕", Modifier.clickable { dismiss(); onCustomReactionClick(target.event) }.padding(8.dp), fontSize = 22.sp)
                    }
                }
                // Actions appear in the order the presenter built them, with destructive ones
                // drawn in red.
                target.actions.forEach { action ->
                    Text(
                        stringResource(action.titleRes),
                        Modifier.fillMaxWidth().clickable { dismiss(); onSelectAction(action, target.event) }.padding(12.dp),
                        color = if (action.destructive) Color(0xFFD32F2F) else Color.Unspecified,
                    )
                }
            }
        }
    }
}
