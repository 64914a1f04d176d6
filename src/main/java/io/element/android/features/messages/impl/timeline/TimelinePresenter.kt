/*
 * Builds the room timeline's screen state. The live timeline's items are combined with the upload
 * progress map and mapped by toTimelineItems on the computation dispatcher, so either source
 * changing re-maps the whole list. The backwards pagination status feeds both LoadMore and the
 * focus effect. A focus request moves from None to Requested, and the effect pages backwards until
 * the event is loaded, which turns it into Success. A second effect sends a read receipt whenever
 * the newest event id changes. toTimelineItems turns each item into a screen item, using its
 * neighbours to work out message grouping.
 */
package io.element.android.features.messages.impl.timeline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import io.element.android.features.messages.impl.timeline.model.AggregatedReaction
import io.element.android.libraries.matrix.ui.messages.reply.InReplyToDetails
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.features.messages.impl.timeline.model.TimelineItemDaySeparatorModel
import io.element.android.features.messages.impl.timeline.model.TimelineItemGroupPosition
import io.element.android.features.messages.impl.timeline.model.TimelineItemReactions
import io.element.android.features.messages.impl.timeline.model.TimelineItemRedactedContent
import io.element.android.features.messages.impl.timeline.model.event.toTimelineItemContent
import io.element.android.libraries.mediaupload.api.MediaUploadProgress
import io.element.android.libraries.mediaupload.api.MediaUploadProgressProvider
import io.element.android.features.messages.impl.timeline.model.TimelineItemUnknownContent
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.dateformatter.impl.DateFormatters
import io.element.android.libraries.dateformatter.impl.LocalDateTimeProvider
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.MessageEventType
import io.element.android.libraries.matrix.api.timeline.MatrixTimelineItem
import io.element.android.libraries.matrix.api.timeline.ReceiptType
import io.element.android.libraries.matrix.api.timeline.Timeline
import io.element.android.libraries.matrix.api.timeline.item.event.InReplyTo
import io.element.android.libraries.matrix.api.timeline.item.event.MessageContent
import io.element.android.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import io.element.android.libraries.matrix.api.timeline.item.event.RedactedContent
import io.element.android.libraries.matrix.api.timeline.item.virtual.VirtualTimelineItem
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The room's timeline: its items as the screen shows them (a day separator before each day,
 * each sender's consecutive messages grouped), older items on request, moving to an event, and
 * the read receipt for the newest message. The session's media on their way show how far their
 * uploads have come.
 */
class TimelinePresenter(
    private val room: MatrixRoom,
    private val timelineController: TimelineController,
    private val dispatchers: CoroutineDispatchers,
    private val mediaUploadProgressProvider: MediaUploadProgressProvider,
    private val dateFormatters: DateFormatters,
    private val localDateTimeProvider: LocalDateTimeProvider,
) : Presenter<TimelineState> {
    /**
     * Takes no arguments; the room and its helpers come with the room.
     */
    fun interface Factory {
        fun create(): TimelinePresenter
    }

    @Composable
    override fun present(): TimelineState {
        // Pages launched here outlive the effects that start them and stop only when the presenter
        // leaves composition.
        val scope = rememberCoroutineScope()
        // Read once, so the flows below keep coming from the same timeline across recompositions.
        val timeline = remember { timelineController.activeTimeline() }
        // The flow is remembered, so it isn't rebuilt on recomposition. The screen gets an empty
        // list until the first mapped result arrives.
        val items by remember {
            combine(timeline.timelineItems, mediaUploadProgressProvider.uploads) { items, uploads -> items.toTimelineItems(room.sessionId, dateFormatters, localDateTimeProvider, uploads) }
                .flowOn(dispatchers.computation)
        }.collectAsState(persistentListOf())
        val pagination by timeline.paginationStatus(Timeline.PaginationDirection.BACKWARDS).collectAsState()
        val roomInfo by room.roomInfoFlow.collectAsState()
        // Asked once. The answer is false until it comes and also when the check fails.
        val canSend by produceState(false) {
            value = room.canUserSendMessage(room.sessionId, MessageEventType.ROOM_MESSAGE).getOrDefault(false)
        }
        val focusRequestState = remember { mutableStateOf<FocusRequestState>(FocusRequestState.None) }

        // Older items are loaded until the asked-for event is among them. A page's items come after
        // its status: with none left to load, the request waits for them.
        LaunchedEffect(focusRequestState.value, items, pagination) {
            // Only a pending request acts; None and Success end the effect at once.
            val request = focusRequestState.value as? FocusRequestState.Requested ?: return@LaunchedEffect
            when {
                // Events are matched by the string value of their id. Local echoes without an id
                // never match.
                items.any { (it as? TimelineItem.Event)?.eventId?.value == request.eventId } ->
                    focusRequestState.value = FocusRequestState.Success(request.eventId)
                // With no more to load, the request stays Requested and nothing else happens.
                !pagination.hasMoreToLoad -> Unit
                // In the presenter's scope: the new status relaunches this effect, which must not cancel the page.
                !pagination.isPaginating -> scope.launch { timeline.paginate(Timeline.PaginationDirection.BACKWARDS) }
            }
        }
        // Skips items without an event id, such as messages still sending. With [A, B, unsent C],
        // the receipt goes to B.
        val newestEventId = items.lastOrNull { it is TimelineItem.Event && it.eventId != null }?.let { (it as TimelineItem.Event).eventId }
        // Keyed on the id, so a receipt is sent on first composition and then only when a newer
        // event arrives.
        LaunchedEffect(newestEventId) {
            newestEventId?.let { timeline.sendReadReceipt(it, ReceiptType.READ) }
        }

        // The focused id is exposed only once the request has succeeded.
        return TimelineState(
            timelineItems = items,
            timelineRoomInfo = TimelineRoomInfo(roomInfo.isDirect, roomInfo.name, canSend),
            focusedEventId = (focusRequestState.value as? FocusRequestState.Success)?.eventId,
            focusRequestState = focusRequestState.value,
            hasMoreToLoad = pagination.hasMoreToLoad,
            eventSink = { event ->
                when (event) {
                    // Ignored while a page is loading, so two backward pages never run at once.
                    TimelineEvents.LoadMore -> if (!pagination.isPaginating) scope.launch { timeline.paginate(Timeline.PaginationDirection.BACKWARDS) }
                    is TimelineEvents.FocusOnEvent -> focusRequestState.value = FocusRequestState.Requested(event.eventId)
                    TimelineEvents.ClearFocusRequestState -> focusRequestState.value = FocusRequestState.None
                    // Does nothing; read receipts come from the effect on the newest event id.
                    TimelineEvents.OnNewestSeen -> Unit
                }
            },
        )
    }
}

/** The Matrix items as the screen's: day separators and times formatted by [DateFormatters], events grouped by sender. */
internal fun List<MatrixTimelineItem>.toTimelineItems(
    sessionId: UserId,
    dateFormatters: DateFormatters,
    localDateTimeProvider: LocalDateTimeProvider,
    uploads: Map<String, MediaUploadProgress> = emptyMap(),
) = mapIndexed { index, item ->
    when (item) {
        is MatrixTimelineItem.Virtual -> when (val virtual = item.virtual) {
            is VirtualTimelineItem.DayDivider -> TimelineItem.Virtual(
                item.uniqueId,
                TimelineItemDaySeparatorModel(dateFormatters.formatDateWithFullFormat(localDateTimeProvider.providesFromTimestamp(virtual.timestamp))),
            )
        }
        is MatrixTimelineItem.Event -> {
            val event = item.event
            // A neighbour that is a day divider, or is beyond either end of the list, counts as a
            // different sender, so a new day starts a new group.
            val sameSender = { other: MatrixTimelineItem? -> (other as? MatrixTimelineItem.Event)?.event?.sender == event.sender }
            val withPrevious = sameSender(getOrNull(index - 1))
            val withNext = sameSender(getOrNull(index + 1))
            val content = event.content
            TimelineItem.Event(
                id = item.uniqueId,
                eventId = event.eventId,
                transactionId = event.transactionId,
                senderId = event.sender,
                senderProfile = event.senderProfile,
                content = when (content) {
                    is MessageContent -> content.toTimelineItemContent(uploads, event.eventId)
                    // Any other non-message content is shown as unknown.
                    RedactedContent -> TimelineItemRedactedContent
                    else -> TimelineItemUnknownContent
                },
                sentTime = dateFormatters.formatTime(localDateTimeProvider.providesFromTimestamp(event.timestamp)),
                isMine = event.isOwn,
                isEditable = event.isEditable,
                canBeRepliedTo = event.canBeRepliedTo,
                groupPosition = when {
                    // For three messages in a row from one sender, the positions are First,
                    // Middle, Last. A message between two other senders gets None.
                    withPrevious && withNext -> TimelineItemGroupPosition.Middle
                    withPrevious -> TimelineItemGroupPosition.Last
                    withNext -> TimelineItemGroupPosition.First
                    else -> TimelineItemGroupPosition.None
                },
                reactionsState = TimelineItemReactions(event.reactions.map { AggregatedReaction(sessionId, it.key, it.senders) }.toImmutableList()),
                localSendState = event.localSendState,
                inReplyTo = ((content as? MessageContent)?.inReplyTo as? InReplyTo.Ready)?.let { reply ->
                    InReplyToDetails(
                        reply.eventId,
                        (reply.senderProfile as? ProfileTimelineDetails.Ready)?.displayName ?: reply.senderId.extractedDisplayName,
                        (reply.content as? MessageContent)?.body.orEmpty(),
                    )
                },
            )
        }
    }
}.toImmutableList()
