/*
 * Adapts the OTP polling manager's history into a read-only Timeline. Each emission of otpHistory
 * is re-sorted with OtpTimelineComparator and exposed as timelineItems. Pagination is fixed and
 * never changes, and every Matrix write resolves to a failed Result instead of throwing. Only read
 * receipts call back into the manager.
 */
package io.element.android.libraries.matrix.impl.room

import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.poll.PollKind
import io.element.android.libraries.matrix.api.room.IntentionalMention
import io.element.android.libraries.matrix.api.timeline.MatrixTimelineItem
import io.element.android.libraries.matrix.api.timeline.ReceiptType
import io.element.android.libraries.matrix.api.timeline.Timeline
import io.element.android.libraries.matrix.api.timeline.item.event.EventOrTransactionId
import io.element.android.libraries.matrix.api.timeline.item.event.InReplyTo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/**
 * Minimal [Timeline] exposing the OTP polling history, sorted by timestamp.
 *
 * It does not paginate, and all Matrix operations return a failure.
 */
class OtpTimeline(
    private val pollingManager: OtpPollingManager,
) : Timeline {
    /**
     * sortedWith returns a new list, so the manager's list is left untouched. The sort is stable,
     * so items with equal timestamps keep the manager's order.
     */
    override val timelineItems: Flow<List<MatrixTimelineItem>> = pollingManager.otpHistory.map { items ->
        items.sortedWith(OtpTimelineComparator())
    }

    /**
     * Each call builds a new flow with both flags false, and nothing ever updates it, so
     * collectors only see that one value.
     */
    override fun paginationStatus(direction: Timeline.PaginationDirection): StateFlow<Timeline.PaginationStatus> =
        MutableStateFlow(Timeline.PaginationStatus(false, false)).asStateFlow()

    /**
     * Returns success(false) immediately and never touches the manager, so the history cannot grow
     * through pagination.
     */
    override suspend fun paginate(direction: Timeline.PaginationDirection): Result<Boolean> =
        Result.success(false)

    /**
     * Unsupported writes return a failure value rather than throwing, so callers must check
     * isFailure to notice the rejection.
     */
    override suspend fun sendMessage(
        body: String,
        htmlBody: String?,
        intentionalMentions: List<IntentionalMention>,
    ): Result<Unit> = Result.failure(Exception("Not supported"))

    override suspend fun editMessage(
        originalEventOrTransactionId: EventOrTransactionId,
        body: String,
        htmlBody: String?,
        intentionalMentions: List<IntentionalMention>,
    ): Result<Unit> = Result.failure(Exception("Not supported"))

    override suspend fun replyMessage(
        repliedToEventId: EventId,
        body: String,
        htmlBody: String?,
        intentionalMentions: List<IntentionalMention>,
    ): Result<Unit> = Result.failure(Exception("Not supported"))

    /**
     * Reply details are never resolved; the caller always gets NotLoaded carrying the same eventId
     * it passed in.
     */
    override suspend fun loadReplyDetails(eventId: EventId): InReplyTo =
        InReplyTo.NotLoaded(eventId)

    /**
     * Unlike the write operations, read receipts succeed: the user has seen the codes, so the room
     * reads as read until the next one.
     */
    override suspend fun sendReadReceipt(eventId: EventId, receiptType: ReceiptType): Result<Unit> =
        Result.success(pollingManager.markAsRead())

    override suspend fun toggleReaction(
        emoji: String,
        eventOrTransactionId: EventOrTransactionId,
    ): Result<Unit> = Result.failure(Exception("Not supported"))

    override suspend fun redactEvent(
        eventOrTransactionId: EventOrTransactionId,
    ): Result<Unit> = Result.failure(Exception("Not supported"))

    override suspend fun forwardEvent(
        eventId: EventId,
        roomIds: List<RoomId>,
    ): Result<Unit> = Result.failure(Exception("Not supported"))

    override suspend fun editPoll(
        pollStartId: EventId,
        question: String,
        answers: List<String>,
        maximumSelections: Int,
        pollKind: PollKind,
    ): Result<Unit> = Result.failure(Exception("Not supported"))

    override suspend fun pinEvent(eventId: EventId): Result<Boolean> =
        Result.failure(Exception("Not supported"))

    override suspend fun unpinEvent(eventId: EventId): Result<Boolean> =
        Result.failure(Exception("Not supported"))

    override suspend fun editCaption(
        eventOrTransactionId: EventOrTransactionId,
        caption: String?,
        formattedCaption: String?,
    ): Result<Unit> = Result.failure(Exception("Not supported"))

    /**
     * Nothing to release here, because the history flow belongs to pollingManager.
     */
    override fun close() {}
}
