/*
 * Draws the room timeline as a bottom-anchored list, with the newest item at index 0 after
 * reversing the state's items. Three effects share one list state. The first sends LoadMore when
 * the oldest item comes into view. The second follows new messages. The third scrolls to a focused
 * event once it is loaded. Each event row draws a bubble whose shape and side depend on sender and
 * group position. The bubble holds the sender's name, any reply quote, content chosen by its type
 * and a timestamp that also flags failed sends.
 */
package io.element.android.features.messages.impl.timeline

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.element.android.features.messages.impl.timeline.components.BubbleWithTailShape
import io.element.android.features.messages.impl.timeline.components.event.TimelineItemFileView
import io.element.android.features.messages.impl.timeline.components.event.TimelineItemImageView
import io.element.android.features.messages.impl.timeline.components.event.TimelineItemLocationView
import io.element.android.features.messages.impl.timeline.components.event.TimelineItemVideoView
import io.element.android.features.messages.impl.timeline.components.event.TimelineItemVoiceView
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.features.messages.impl.timeline.model.TimelineItemGroupPosition
import io.element.android.features.messages.impl.timeline.model.TimelineItemRedactedContent
import io.element.android.features.messages.impl.timeline.model.TimelineItemTextContent
import io.element.android.features.messages.impl.timeline.model.bubble.BubbleState
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemFileContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemImageContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemLocationContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVoiceContent
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.mediaviewer.impl.gallery.ui.PlayingBadgeRepository
import io.element.android.libraries.voiceplayer.impl.DefaultVoiceMessagePresenterFactory
import io.element.android.libraries.designsystem.theme.ElementAppColors
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import ir.lannoren.messenger.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * The timeline, newest at the bottom. Reaching the oldest item loads older ones; a focused event
 * is scrolled to and marked. A new message is scrolled to while the newest item shows, and the
 * user's own always. A message is pressed ([onMessageClick]) or pressed long
 * ([onMessageLongClick]); [reactions] draws the reactions under it. Voice messages of the room [roomId]
 * play through [voiceMessagePresenterFactory].
 */
@Composable
fun TimelineView(
    state: TimelineState,
    onMessageClick: (TimelineItem.Event) -> Unit,
    onMessageLongClick: (TimelineItem.Event) -> Unit,
    isSelected: (TimelineItem.Event) -> Boolean,
    modifier: Modifier = Modifier,
    reactions: @Composable (TimelineItem.Event) -> Unit = {},
    roomId: RoomId? = null,
    voiceMessagePresenterFactory: DefaultVoiceMessagePresenterFactory? = null,
) {
    // The three effects below and the LazyColumn all share this one list state, so a scroll from
    // any effect moves the list they watch.
    val listState = rememberLazyListState()
    // The reversed view puts the newest item at index 0, and the reversed layout draws index 0 at
    // the bottom, so the highest index is the oldest item at the top.
    val items = state.timelineItems.asReversed()
    // Keying on hasMoreToLoad restarts the flow when it flips. A position that
    // distinctUntilChanged had already seen can then trigger LoadMore again. Example: with 50
    // items and the top row at index 49, 49 >= 50 - 1 passes the filter, and LoadMore is sent only
    // if more can be loaded.
    LaunchedEffect(listState, state.hasMoreToLoad) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index to listState.layoutInfo.totalItemsCount }
            .distinctUntilChanged()
            .filter { (last, total) -> last != null && total > 0 && last >= total - 1 }
            .collect { if (state.hasMoreToLoad) state.eventSink(TimelineEvents.LoadMore) }
    }
    // Whether the newest item showed before a newer one came (the list keeps the item it showed in place).
    val newestKey = items.firstOrNull()?.identifier()?.value
    // It starts true, so the first newest item scrolls the list to the bottom. It is remembered
    // without keys, so it survives every change of newestKey.
    val showsNewest = remember { mutableStateOf(true) }
    // This runs again each time a new item becomes the newest. It cancels the previous collector.
    // The check reads showsNewest before collection starts, because snapshotFlow at once emits the
    // current index. Once the new item is inserted, the kept-in-place item sits at index 1, and
    // that emission would set the flag to false and block the scroll. Example: the user has
    // scrolled up, so showsNewest is false; another member's message does not scroll the list, but
    // the user's own message does.
    LaunchedEffect(newestKey) {
        if (showsNewest.value || (items.firstOrNull() as? TimelineItem.Event)?.isMine == true) listState.animateScrollToItem(0)
        snapshotFlow { listState.firstVisibleItemIndex == 0 }.collect { showsNewest.value = it }
    }
    // When nothing is focused or the event is not loaded yet, this is -1. When focusedEventId is
    // null, an event without an id can also match. The null check in the effect keeps that from
    // causing a scroll.
    val index = items.indexOfFirst { (it as? TimelineItem.Event)?.eventId?.value == state.focusedEventId }
    // The effect is keyed on whether the event was found, not on its index. It therefore scrolls
    // once, when a LoadMore brings the event in, and does not scroll again each time newer
    // messages shift the index.
    LaunchedEffect(state.focusedEventId, index >= 0) {
        if (state.focusedEventId != null && index >= 0) listState.scrollToItem(index)
    }
    // Because the layout is reversed, the last visible item in layoutInfo is the topmost row on
    // screen, which the load-more check relies on.
    LazyColumn(modifier, state = listState, reverseLayout = true) {
        // Stable keys let the list keep the shown item in place when a newer one is inserted at
        // index 0.
        items(items, key = { it.identifier().value }) { item ->
            when (item) {
                is TimelineItem.Virtual -> Text(
                    item.model.formattedDate,
                    Modifier.fillMaxWidth().padding(8.dp),
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    fontSize = 12.sp,
                )
                is TimelineItem.Event -> TimelineEventRow(
                    event = item,
                    isHighlighted = isSelected(item) || item.eventId?.value == state.focusedEventId,
                    onClick = { onMessageClick(item) },
                    onLongClick = { onMessageLongClick(item) },
                    reactions = { reactions(item) },
                    roomId = roomId,
                    voiceMessagePresenterFactory = voiceMessagePresenterFactory,
                )
            }
        }
    }
}

/**
 * One message row. The user's own messages sit at the end side and others at the start side, and a
 * highlighted row gets a tinted background.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TimelineEventRow(
    event: TimelineItem.Event,
    isHighlighted: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    reactions: @Composable () -> Unit,
    roomId: RoomId?,
    voiceMessagePresenterFactory: DefaultVoiceMessagePresenterFactory?,
) {
    // The name shows only on others' messages that start a group or stand alone. Example: in a run
    // of three messages from one sender, only the First one shows the name, and the user's own
    // messages never do.
    val showSender = !event.isMine && (event.groupPosition == TimelineItemGroupPosition.First || event.groupPosition == TimelineItemGroupPosition.None)
    Row(
        Modifier.fillMaxWidth()
            .background(if (isHighlighted) ElementAppColors.PrimaryAppColor.copy(alpha = 0.2f) else Color.Transparent)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalArrangement = if (event.isMine) Arrangement.End else Arrangement.Start,
    ) {
        Column(horizontalAlignment = if (event.isMine) Alignment.End else Alignment.Start) {
            // The bubble's shape and color follow the sender and the group position. Its width is
            // capped at 280dp, and one modifier handles both tap and long press.
            Surface(
                shape = BubbleWithTailShape(BubbleState(event.groupPosition, event.isMine), event.isMine, event.groupPosition),
                color = if (event.isMine) ElementAppColors.PrimaryAppColor else ElementAppColors.OtherMessageBubbleColor,
                contentColor = Color.White,
                modifier = Modifier.widthIn(max = 280.dp).combinedClickable(onClick = onClick, onLongClick = onLongClick),
            ) {
                Column(Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
                    if (showSender) Text(event.senderName, fontSize = 12.sp, color = Color(0xFF8FD3DB))
                    // A quoted reply shows its sender and at most two lines of its text above the
                    // content.
                    event.inReplyTo?.let { reply ->
                        Box(Modifier.background(Color.Black.copy(alpha = 0.2f), RoundedCornerShape(6.dp)).padding(6.dp)) {
                            Column {
                                Text(reply.senderName, fontSize = 12.sp, color = Color(0xFF8FD3DB))
                                Text(reply.text, fontSize = 13.sp, maxLines = 2)
                            }
                        }
                    }
                    // The content type selects the view. Image and video views also get
                    // onLongClick, so a long press inside them reaches the same handler as the
                    // bubble. Removed content is matched as a single object value, and any other
                    // type falls back to an unsupported label.
                    when (val content = event.content) {
                        is TimelineItemTextContent -> Text(content.body)
                        is TimelineItemImageContent -> TimelineItemImageView(content, event.isMine, event.localSendState, onLongClick)
                        is TimelineItemVideoContent -> TimelineItemVideoView(content, event.isMine, event.localSendState, onLongClick)
                        is TimelineItemFileContent -> TimelineItemFileView(content, onClick = {}, event.localSendState)
                        is TimelineItemLocationContent -> TimelineItemLocationView(content, onClick = onClick)
                        is TimelineItemVoiceContent -> if (voiceMessagePresenterFactory != null) {
                            // Remembered per content, so recompositions reuse one presenter and a
                            // new one is made only when the voice content changes. When no factory
                            // is given, this branch draws nothing.
                            val presenter = remember(content) {
                                voiceMessagePresenterFactory.create(content.eventId, content.mediaSource, content.filename, content.mimeType, content.duration)
                            }
                            val voiceState = presenter.present()
                            TimelineItemVoiceView(
                                voiceState, content, voiceState.eventSink, onPlaybackEnded = { PlayingBadgeRepository.clear() }, onSeek = {},
                                sendState = event.localSendState, roomId = roomId, senderName = event.senderName,
                            )
                        }
                        TimelineItemRedactedContent -> Text(stringResource(R.string.common_message_removed), fontStyle = FontStyle.Italic)
                        else -> Text(stringResource(R.string.common_unsupported_event), fontStyle = FontStyle.Italic)
                    }
                    // The timestamp sits last inside the bubble, under every kind of content.
                    TimelineEventTimestampView(event)
                }
            }
            // Reactions sit below the bubble, outside the clickable Surface, so tapping them does
            // not trigger the message's own click handlers.
            reactions()
        }
    }
}

/** The time a message was sent, and that it failed to send, when it did. */
@Composable
fun TimelineEventTimestampView(event: TimelineItem.Event, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // Only a Failed send state adds the red label and a spacer before the time. Every other
        // state shows the time alone.
        if (event.localSendState is LocalEventSendState.Failed) {
            Text(stringResource(R.string.common_sending_failed), fontSize = 11.sp, color = Color(0xFFFF8A80))
            Text(" ", fontSize = 11.sp)
        }
        Text(event.sentTime, fontSize = 11.sp, color = Color.White.copy(alpha = 0.7f))
    }
}
