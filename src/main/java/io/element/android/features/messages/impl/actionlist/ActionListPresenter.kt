/*
 * Builds a message's long-press menu. present keeps the current target in remembered state,
 * starting at None. ComputeForMessage launches a coroutine in the composition's scope that queries
 * the room's permissions and stores a Success target with the allowed actions. Clear sets the
 * target back to None, which hides the dialog.
 */
package io.element.android.features.messages.impl.actionlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import io.element.android.features.messages.impl.actionlist.model.TimelineItemAction
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.features.messages.impl.timeline.model.TimelineItemTextContent
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.MessageEventType
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * The long-press menu of a message. Answer: a message that can be answered, where the user may
 * send. Edit: the user's own text message. Copy: text. Remove: the user's own message (or, with
 * the power, another's). Pin or unpin: a sent message, where the user may pin. Forward: a sent text
 * message. Select: any message that isn't being sent.
 */
class ActionListPresenter(private val room: MatrixRoom) : Presenter<ActionListState> {
    fun interface Factory {
        fun create(): ActionListPresenter
    }

    @Composable
    override fun present(): ActionListState {
        val scope = rememberCoroutineScope()
        // None until the first long press, so no menu shows at first.
        val target = remember { mutableStateOf<ActionListState.Target>(ActionListState.Target.None) }
        return ActionListState(target.value) { event ->
            when (event) {
                ActionListEvents.Clear -> target.value = ActionListState.Target.None
                is ActionListEvents.ComputeForMessage -> scope.launch { target.value = compute(event.event) }
            }
        }
    }

    private suspend fun compute(event: TimelineItem.Event): ActionListState.Target {
        val user = room.sessionId
        // getOrDefault(false) means any failed permission query counts as not allowed, in this and
        // the next checks.
        val canSend = room.canUserSendMessage(user, MessageEventType.ROOM_MESSAGE).getOrDefault(false)
        val canRedact = if (event.isMine) room.canUserRedactOwn(user).getOrDefault(false) else room.canUserRedactOther(user).getOrDefault(false)
        // Pinning needs an eventId, so a local message not yet sent cannot be pinned or unpinned.
        val canPin = event.eventId != null && room.canUserPinUnpin(user).getOrDefault(false)
        val isText = event.content is TimelineItemTextContent
        // Pinned ids are read once, when the menu is computed.
        val isPinned = event.eventId in room.info().pinnedEventIds
        // The list order is the display order. For the user's own sent text message, with every
        // permission and not pinned: Reply, Forward, Copy, Edit, Pin, Select, Redact.
        val actions = buildList {
            if (event.canBeRepliedTo && canSend) add(TimelineItemAction.Reply)
            if (event.eventId != null && isText) add(TimelineItemAction.Forward)
            if (isText) add(TimelineItemAction.Copy)
            if (event.isMine && event.isEditable && isText) add(TimelineItemAction.Edit)
            if (canPin) add(if (isPinned) TimelineItemAction.Unpin else TimelineItemAction.Pin)
            if (event.localSendState !is LocalEventSendState.Sending) add(TimelineItemAction.Select)
            if (canRedact && event.content !is io.element.android.features.messages.impl.timeline.model.TimelineItemRedactedContent) add(TimelineItemAction.Redact)
        }
        // Reacting needs both the send permission and an eventId.
        return ActionListState.Target.Success(event, actions.toImmutableList(), canReact = canSend && event.eventId != null)
    }
}
