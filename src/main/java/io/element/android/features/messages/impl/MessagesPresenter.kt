package io.element.android.features.messages.impl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import io.element.android.features.messages.impl.actionlist.ActionListPresenter
import io.element.android.features.messages.impl.actionlist.model.TimelineItemAction
import io.element.android.features.messages.impl.messagecomposer.MessageComposerEvents
import io.element.android.features.login.impl.util.ANNOUNCEMENT_CHANNEL_TOPIC
import io.element.android.features.login.impl.util.SAVED_MESSAGES_TOPIC
import io.element.android.features.messages.impl.messagecomposer.MessageComposerPresenter
import io.element.android.features.messages.impl.messagecomposer.MessageComposerState
import io.element.android.features.messages.impl.timeline.TimelineController
import io.element.android.features.messages.impl.timeline.TimelineSelectionState
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.libraries.androidutils.clipboard.AndroidClipboardHelper
import io.element.android.libraries.matrix.ui.messages.reply.InReplyToDetails
import io.element.android.libraries.textcomposer.model.MessageComposerMode
import kotlinx.coroutines.launch
import io.element.android.features.messages.impl.timeline.TimelinePresenter
import io.element.android.features.roomcall.impl.RoomCallStatePresenter
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import io.element.android.libraries.matrix.api.user.MatrixUser

/**
 * The messages screen of a room. Its arguments follow MessagesPresenter_Factory's order, less
 * those of jobs not built here; the navigator and the timeline's presenter are handed in by the
 * node.
 */
class MessagesPresenter(
    private val navigator: MessagesNavigator,
    val room: MatrixRoom,
    private val roomCallStatePresenter: RoomCallStatePresenter,
    private val composerPresenter: MessageComposerPresenter,
    private val timelinePresenter: TimelinePresenter,
    private val actionListPresenter: ActionListPresenter,
    private val clipboardHelper: AndroidClipboardHelper,
    private val timelineController: TimelineController,
) : Presenter<MessagesState> {
    fun interface Factory {
        fun create(
            navigator: MessagesNavigator,
            composerPresenter: MessageComposerPresenter,
            timelinePresenter: TimelinePresenter,
            actionListPresenter: ActionListPresenter,
        ): MessagesPresenter
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun present(): MessagesState {
        val roomInfoState = remember { mutableStateOf<Any?>(room.info()) }
        LaunchedEffect(Unit) { room.roomInfoFlow.collect { roomInfoState.value = it } }
        val roomInfo = roomInfoState.value as MatrixRoomInfo
        val composerState = composerPresenter.present()
        val timelineState = timelinePresenter.present()
        val actionListState = actionListPresenter.present()
        val scope = rememberCoroutineScope()
        // One form, TimelineSelectionState.Saver's, both saves and restores the selection.
        var selection by rememberSaveable(stateSaver = TimelineSelectionState.Saver) { mutableStateOf(TimelineSelectionState()) }
        val timeline = timelineController.activeTimeline()
        return MessagesState(
            roomId = room.roomId,
            roomName = roomInfo.name,
            roomAvatar = MessagesPresenterLambda0(this, roomInfoState, 0)() as AsyncData<AvatarData>,
            isDm = roomInfo.isDirect && heroes(roomInfo).size == 1,
            roomCallState = roomCallStatePresenter.present(),
            // MessagesPresenterLambda2's ids 0 and 9 read the same topic markers.
            isSpecialChannel = roomInfo.topic?.contains("*1\$^^*&") == true || roomInfo.topic?.contains(ANNOUNCEMENT_CHANNEL_TOPIC) == true,
            isSavedMessageRoom = roomInfo.topic == SAVED_MESSAGES_TOPIC,
            composerState = composerState,
            timelineState = timelineState,
            actionListState = actionListState,
            selectionState = selection,
            eventSink = { event ->
                when (event) {
                    is MessagesEvents.HandleAction -> handleAction(event.action, event.event, composerState) {
                        selection = selection.toggle(arrayListOf(it.id))
                    }
                    is MessagesEvents.ToggleReaction -> scope.launch { timeline.toggleReaction(event.emoji, event.eventOrTransactionId) }
                    is MessagesEvents.ToggleSelection -> selection = selection.toggle(arrayListOf(event.event.id))
                    MessagesEvents.CancelSelection -> selection = TimelineSelectionState()
                    MessagesEvents.DeleteSelection -> {
                        val selected = timelineState.timelineItems.filterIsInstance<TimelineItem.Event>().filter { selection.isSelected(it.id) }
                        selection = TimelineSelectionState()
                        scope.launch { selected.forEach { timeline.redactEvent(it.eventOrTransactionId) } }
                    }
                }
            },
        )
    }

    private fun handleAction(
        action: TimelineItemAction,
        event: TimelineItem.Event,
        composerState: MessageComposerState,
        select: (TimelineItem.Event) -> Unit,
    ) {
        val timeline = timelineController.activeTimeline()
        when (action) {
            TimelineItemAction.Reply -> composerState.eventSink(
                MessageComposerEvents.SetMode(MessageComposerMode.Reply(InReplyToDetails(event.eventId ?: return, event.senderName, event.textBody.orEmpty()))),
            )
            TimelineItemAction.Edit -> composerState.eventSink(
                MessageComposerEvents.SetMode(MessageComposerMode.Edit(event.eventOrTransactionId, event.textBody.orEmpty())),
            )
            TimelineItemAction.Copy -> event.textBody?.let(clipboardHelper::copyPlainText)
            TimelineItemAction.Forward -> event.eventId?.let(navigator::onForwardEventClick)
            TimelineItemAction.Select -> select(event)
            TimelineItemAction.Redact -> room.roomCoroutineScope.launch { timeline.redactEvent(event.eventOrTransactionId) }
            TimelineItemAction.Pin -> room.roomCoroutineScope.launch { event.eventId?.let { timeline.pinEvent(it) } }
            TimelineItemAction.Unpin -> room.roomCoroutineScope.launch { event.eventId?.let { timeline.unpinEvent(it) } }
        }
    }

    companion object {
        /** The other members a room is named after. */
        fun heroes(roomInfo: MatrixRoomInfo): List<MatrixUser> = roomInfo.heroes
    }
}

