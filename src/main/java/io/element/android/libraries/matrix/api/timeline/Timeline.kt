/*
 * Declares one room timeline: timelineItems emits lists of items, paginate loads more in either
 * direction, and the write methods send, edit, reply, react, redact, forward, pin and caption
 * messages, each reporting failure as a Result. Pagination progress is tracked per direction,
 * apart from the items.
 */
package io.element.android.libraries.matrix.api.timeline

import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.poll.PollKind
import io.element.android.libraries.matrix.api.room.IntentionalMention
import io.element.android.libraries.matrix.api.timeline.item.event.EventOrTransactionId
import io.element.android.libraries.matrix.api.timeline.item.event.InReplyTo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** A room's timeline: its items as they change, and what can be done to them. Close it after use. */
interface Timeline : AutoCloseable {
    enum class PaginationDirection { BACKWARDS, FORWARDS }

    data class PaginationStatus(val isPaginating: Boolean, val hasMoreToLoad: Boolean)

    val timelineItems: Flow<List<MatrixTimelineItem>>

    /**
     * Returns a separate StateFlow for each direction, so loading backwards and forwards are
     * tracked apart.
     */
    fun paginationStatus(direction: PaginationDirection): StateFlow<PaginationStatus>

    /** Loads more items; true when the end in that direction was reached. */
    suspend fun paginate(direction: PaginationDirection): Result<Boolean>

    suspend fun sendMessage(body: String, htmlBody: String?, intentionalMentions: List<IntentionalMention>): Result<Unit>

    /**
     * The target is an EventOrTransactionId, so a local echo that has no event id yet can be
     * edited as well.
     */
    suspend fun editMessage(
        originalEventOrTransactionId: EventOrTransactionId,
        body: String,
        htmlBody: String?,
        intentionalMentions: List<IntentionalMention>,
    ): Result<Unit>

    suspend fun replyMessage(repliedToEventId: EventId, body: String, htmlBody: String?, intentionalMentions: List<IntentionalMention>): Result<Unit>

    /**
     * Returns InReplyTo directly, not a Result. InReplyTo.NotLoaded carries only the event id, for
     * details that aren't known.
     */
    suspend fun loadReplyDetails(eventId: EventId): InReplyTo

    suspend fun sendReadReceipt(eventId: EventId, receiptType: ReceiptType): Result<Unit>

    suspend fun toggleReaction(emoji: String, eventOrTransactionId: EventOrTransactionId): Result<Unit>

    suspend fun redactEvent(eventOrTransactionId: EventOrTransactionId): Result<Unit>

    suspend fun forwardEvent(eventId: EventId, roomIds: List<RoomId>): Result<Unit>

    suspend fun editPoll(pollStartId: EventId, question: String, answers: List<String>, maximumSelections: Int, pollKind: PollKind): Result<Unit>

    suspend fun pinEvent(eventId: EventId): Result<Boolean>

    suspend fun unpinEvent(eventId: EventId): Result<Boolean>

    suspend fun editCaption(eventOrTransactionId: EventOrTransactionId, caption: String?, formattedCaption: String?): Result<Unit>

    override fun close()
}
