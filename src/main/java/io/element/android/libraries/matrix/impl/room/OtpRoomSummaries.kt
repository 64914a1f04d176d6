package io.element.android.libraries.matrix.impl.room

import io.element.android.libraries.matrix.api.roomlist.RoomSummary
import io.element.android.libraries.matrix.api.timeline.MatrixTimelineItem
import io.element.android.libraries.matrix.api.timeline.item.event.MessageContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The OTP room as the chat list shows it: its info, and its latest code as the last message. */
fun OtpMatrixRoom.roomSummaries(): Flow<List<RoomSummary>> = combine(roomInfoFlow, liveTimeline.timelineItems) { info, items ->
    val latest = items.filterIsInstance<MatrixTimelineItem.Event>().lastOrNull()?.event
    listOf(
        RoomSummary(
            roomId = roomId.value,
            info = info,
            lastMessage = latest?.let { RoomSummary.LatestMessage(it.sender.value, (it.content as MessageContent).body, it.timestamp, it.eventId?.value, null) },
        ),
    )
}
