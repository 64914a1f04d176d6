/*
 * Implements the app's Timeline over the SDK's timeline object, which is awaited from a Deferred
 * on each use. Items reach collectors through a nullable StateFlow that a single SDK listener
 * fills: the first collection registers the listener under a mutex, each batch of diffs is applied
 * to a list the listener keeps, and the result replaces the flow's value. Commands run on the IO
 * dispatcher and turn exceptions into failed Results. Media sends choose the SDK send queue from a
 * feature flag. close releases the listener, then releases the timeline or cancels its pending
 * creation.
 */
package io.element.android.libraries.matrix.impl.timeline

import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.featureflag.api.FeatureFlags
import io.element.android.libraries.matrix.api.core.ProgressCallback
import io.element.android.libraries.matrix.api.media.AudioInfo
import io.element.android.libraries.matrix.api.media.FileInfo
import io.element.android.libraries.matrix.api.media.ImageInfo
import io.element.android.libraries.matrix.api.media.MediaUploadHandler
import io.element.android.libraries.matrix.api.media.VideoInfo
import io.element.android.libraries.matrix.api.room.location.AssetType
import io.element.android.libraries.matrix.impl.media.map
import io.element.android.libraries.matrix.impl.media.upload.CustomMediaUploader
import java.io.File
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.poll.PollKind
import io.element.android.libraries.matrix.api.room.IntentionalMention
import io.element.android.libraries.matrix.api.timeline.MatrixTimelineItem
import io.element.android.libraries.matrix.api.timeline.ReceiptType
import io.element.android.libraries.matrix.api.timeline.Timeline
import io.element.android.libraries.matrix.api.timeline.item.event.EventOrTransactionId
import io.element.android.libraries.matrix.api.timeline.item.event.InReplyTo
import io.element.android.libraries.matrix.impl.cancelAndDestroy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.matrix.rustcomponents.sdk.EditedContent
import org.matrix.rustcomponents.sdk.FormattedBody
import org.matrix.rustcomponents.sdk.MessageFormat
import org.matrix.rustcomponents.sdk.ProgressWatcher
import org.matrix.rustcomponents.sdk.RoomMessageEventContentWithoutRelation
import org.matrix.rustcomponents.sdk.SendAttachmentJoinHandle
import org.matrix.rustcomponents.sdk.TransmissionProgress
import org.matrix.rustcomponents.sdk.TaskHandle
import org.matrix.rustcomponents.sdk.TimelineChange
import org.matrix.rustcomponents.sdk.TimelineDiff
import org.matrix.rustcomponents.sdk.TimelineListener
import org.matrix.rustcomponents.sdk.messageEventContentFromMarkdown
import org.matrix.rustcomponents.sdk.AssetType as InnerAssetType
import org.matrix.rustcomponents.sdk.EventOrTransactionId as InnerEventOrTransactionId
import org.matrix.rustcomponents.sdk.ReceiptType as InnerReceiptType
import org.matrix.rustcomponents.sdk.Timeline as InnerTimeline

/**
 * A room's timeline through the SDK's Timeline, made on first use ([innerTimeline] is started
 * lazily). Its items start to flow when first collected: a listener then applies each of the SDK's
 * diffs to them. [matrixClient] finds the rooms a message is forwarded to. Attachments go through
 * the SDK's sends, large videos through [customMediaUploader] (RustTimelineSendVideoLambda).
 */
class RustTimeline(
    private val innerTimeline: Deferred<InnerTimeline>,
    private val matrixClient: MatrixClient,
    private val dispatchers: CoroutineDispatchers,
    val customMediaUploader: CustomMediaUploader,
    val featureFlagsService: FeatureFlagService,
) : Timeline {
    /**
     * Null until the listener's first update, so collectors see nothing at all rather than an
     * empty timeline before the SDK has reported.
     */
    private val items = MutableStateFlow<List<MatrixTimelineItem>?>(null)
    /**
     * Guards the check and set of listenerTask, so two collectors starting at once still register
     * only one listener.
     */
    private val listening = Mutex()
    /**
     * The SDK handle of the registered listener; close cancels and destroys it.
     */
    private var listenerTask: TaskHandle? = null
    /**
     * Backward paging starts idle with more to load, since nothing has been fetched yet.
     */
    private val backwardStatus = MutableStateFlow(Timeline.PaginationStatus(isPaginating = false, hasMoreToLoad = true))

    override val timelineItems: Flow<List<MatrixTimelineItem>> = flow {
        // Every collector passes through here, but only the first adds a listener; later
        // collectors share the same items flow.
        listening.withLock {
            if (listenerTask == null) listenerTask = inner().addListener(Listener())
        }
        emitAll(items.filterNotNull())
    }

    private inner class Listener : TimelineListener {
        /**
         * The list the diffs are applied to; it is kept between batches, so each batch builds on
         * the previous one.
         */
        private val current = mutableListOf<MatrixTimelineItem>()

        /**
         * Synchronized so two batches can't interleave on current; the diffs of a batch are
         * applied in order, and items is set once at the end.
         */
        override fun onUpdate(diff: List<TimelineDiff>) = synchronized(this) {
            diff.forEach { change ->
                when (change.change()) {
                    TimelineChange.RESET -> {
                        current.clear()
                        // A reset replaces everything, and a null reset list leaves the timeline
                        // empty; use closes each SDK item once it has been mapped.
                        change.reset().orEmpty().mapTo(current) { it.use { item -> item.toMatrixTimelineItem() } }
                    }
                    TimelineChange.PUSH_BACK -> change.pushBack()?.use { current += it.toMatrixTimelineItem() }
                    // Replaces the item at the given position in place; the SDK's unsigned index
                    // is converted to Int first.
                    TimelineChange.SET -> change.set()?.let { set -> set.item.use { current[set.index.toInt()] = it.toMatrixTimelineItem() } }
                }
                // Each diff is destroyed after it has been read, which frees its native handle; a
                // change kind not matched above is destroyed without touching current.
                change.destroy()
            }
            // Reply details are attached to the whole list once per batch, and only then is the
            // list published.
            items.value = current.withReplyDetails()
        }
    }

    override fun paginationStatus(direction: Timeline.PaginationDirection): StateFlow<Timeline.PaginationStatus> = when (direction) {
        // Backwards always returns the same flow, so callers see the updates that paginate makes.
        Timeline.PaginationDirection.BACKWARDS -> backwardStatus
        // The live timeline ends with the newest event.
        Timeline.PaginationDirection.FORWARDS -> MutableStateFlow(Timeline.PaginationStatus(isPaginating = false, hasMoreToLoad = false))
    }

    override suspend fun paginate(direction: Timeline.PaginationDirection): Result<Boolean> {
        // Forward paging does nothing and reports success, in line with the forwards status of
        // nothing more to load.
        if (direction == Timeline.PaginationDirection.FORWARDS) return Result.success(true)
        // Marked before the SDK call, so observers can show progress while it runs.
        backwardStatus.value = backwardStatus.value.copy(isPaginating = true)
        // The SDK's result is compared with PAGE_SIZE, and anything below it counts as reaching
        // the start: 12 gives true and hasMoreToLoad false, while 20 gives false and leaves more
        // to load. On failure only isPaginating is reset, and hasMoreToLoad keeps its old value.
        return call { inner().paginateBackwards(PAGE_SIZE.toUShort()) < PAGE_SIZE.toUInt() }
            .onSuccess { reachedStart -> backwardStatus.value = Timeline.PaginationStatus(isPaginating = false, hasMoreToLoad = !reachedStart) }
            .onFailure { backwardStatus.value = backwardStatus.value.copy(isPaginating = false) }
    }

    override suspend fun sendMessage(body: String, htmlBody: String?, intentionalMentions: List<IntentionalMention>) = call {
        // The SDK parses the body as Markdown; the returned handle is destroyed at once, so the
        // send isn't tracked here.
        inner().send(messageEventContentFromMarkdown(body)).destroy()
    }

    override suspend fun editMessage(
        originalEventOrTransactionId: EventOrTransactionId,
        body: String,
        htmlBody: String?,
        intentionalMentions: List<IntentionalMention>,
    ) = call {
        // The target may be a sent event or a local echo's transaction id; the new content is
        // parsed from Markdown, like a new message.
        inner().edit(originalEventOrTransactionId.toInner(), EditedContent.RoomMessage(messageEventContentFromMarkdown(body)))
    }

    override suspend fun replyMessage(repliedToEventId: EventId, body: String, htmlBody: String?, intentionalMentions: List<IntentionalMention>) = call {
        // The replied-to event is passed as its raw id string.
        inner().sendReply(messageEventContentFromMarkdown(body), repliedToEventId.value)
    }

    /**
     * Looks only at items already loaded; an event not among them gives NotLoaded, with no fetch.
     */
    override suspend fun loadReplyDetails(eventId: EventId): InReplyTo =
        items.value.orEmpty().replyDetails(eventId) ?: InReplyTo.NotLoaded(eventId)

    override suspend fun sendReadReceipt(eventId: EventId, receiptType: ReceiptType) = call {
        // The receipt type is mapped by enum name, so both enums need matching constant names; a
        // name the SDK lacks makes valueOf throw, and call turns that into a failure.
        inner().sendReadReceipt(InnerReceiptType.valueOf(receiptType.name), eventId.value)
    }

    override suspend fun toggleReaction(emoji: String, eventOrTransactionId: EventOrTransactionId) = call {
        // toInner lets reactions target both sent events and local echoes.
        inner().toggleReaction(eventOrTransactionId.toInner(), emoji)
    }

    override suspend fun redactEvent(eventOrTransactionId: EventOrTransactionId) = call {
        inner().redactEvent(eventOrTransactionId.toInner())
    }

    /** No binding forwards an event: its text is sent anew to each room. */
    override suspend fun forwardEvent(eventId: EventId, roomIds: List<RoomId>): Result<Unit> = runCatching {
        // The text comes from the loaded items through replyDetails, so only an event already in
        // the timeline can be forwarded.
        val body = items.value.orEmpty().replyDetails(eventId)?.body() ?: error("Event $eventId isn't in the timeline")
        // Rooms are sent to in order; the first failure stops the loop and becomes the result,
        // while the rooms before it have already received the message.
        roomIds.forEach { roomId ->
            val room = matrixClient.getRoom(roomId) ?: error("Room $roomId isn't known")
            // use closes the room after its send, on failure too.
            room.use { it.liveTimeline.sendMessage(body, null, emptyList()).getOrThrow() }
        }
    }

    override suspend fun editPoll(pollStartId: EventId, question: String, answers: List<String>, maximumSelections: Int, pollKind: PollKind) =
        Result.failure<Unit>(UnsupportedOperationException("Polls aren't built yet"))

    /**
     * Pinning and unpinning take the raw event id string.
     */
    override suspend fun pinEvent(eventId: EventId) = call { inner().pinEvent(eventId.value) }

    override suspend fun unpinEvent(eventId: EventId) = call { inner().unpinEvent(eventId.value) }

    override suspend fun editCaption(eventOrTransactionId: EventOrTransactionId, caption: String?, formattedCaption: String?) =
        Result.failure<Unit>(UnsupportedOperationException("Media captions aren't built yet"))

    /**
     * The media and its thumbnail, when there is one, are both handed over for cleanup.
     */
    suspend fun sendImage(file: File, thumbnailFile: File?, imageInfo: ImageInfo, caption: String?, formattedCaption: String?, progressCallback: ProgressCallback?) =
        sendToSdk(listOfNotNull(file, thumbnailFile)) { useSendQueue ->
            inner().sendImage(file.path, thumbnailFile?.path, imageInfo.map(), caption, formattedCaption?.toFormattedBody(), progressCallback?.toWatcher(), useSendQueue)
        }

    suspend fun sendVideo(file: File, thumbnailFile: File?, videoInfo: VideoInfo, caption: String?, formattedCaption: String?, progressCallback: ProgressCallback?) =
        RustTimelineSendVideoLambda(progressCallback, videoInfo, this, file, thumbnailFile, caption, formattedCaption)()

    /**
     * Only the audio file itself is handed over for cleanup.
     */
    suspend fun sendAudio(file: File, audioInfo: AudioInfo, caption: String?, formattedCaption: String?, progressCallback: ProgressCallback?) =
        sendToSdk(listOf(file)) { useSendQueue ->
            inner().sendAudio(file.path, audioInfo.map(), caption, formattedCaption?.toFormattedBody(), progressCallback?.toWatcher(), useSendQueue)
        }

    suspend fun sendFile(file: File, fileInfo: FileInfo, caption: String?, formattedCaption: String?, progressCallback: ProgressCallback?) =
        sendToSdk(listOf(file)) { useSendQueue ->
            inner().sendFile(file.path, fileInfo.map(), caption, formattedCaption?.toFormattedBody(), progressCallback?.toWatcher(), useSendQueue)
        }

    /** The waveform's values (0..1) go to the SDK as 0..1024. */
    suspend fun sendVoiceMessage(file: File, audioInfo: AudioInfo, waveform: List<Float>, progressCallback: ProgressCallback?) =
        RustTimelineSendVoiceMessageLambda(this, file, audioInfo, waveform.map { (it * 1024).toInt() }, progressCallback)()

    /**
     * The flag is read once, and the same value goes to the SDK send and to the handler's cleanup
     * choice, so the two always agree.
     */
    private suspend fun sendToSdk(files: List<File>, send: suspend (useSendQueue: Boolean) -> SendAttachmentJoinHandle): Result<MediaUploadHandler> {
        val useSendQueue = featureFlagsService.isFeatureEnabled(FeatureFlags.MediaUploadOnSendQueue)
        return sendAttachment(files, useSendQueue) { send(useSendQueue) }
    }

    /**
     * Starts an attachment's send; the handler's await() waits for it. Through the send queue nobody
     * else cleans [files] up: the handler deletes them once the SDK has them.
     */
    suspend fun sendAttachment(files: List<File>, useSendQueue: Boolean, send: suspend () -> SendAttachmentJoinHandle): Result<MediaUploadHandler> = call {
        // Files go to the handler only on the send-queue path, and otherwise it deletes nothing;
        // if send() throws, no handler is made and the failure is returned.
        MediaUploadHandlerImpl(if (useSendQueue) files else emptyList(), send())
    }

    /** Sends the content that [upload] makes once it has uploaded the media itself; done when sent. */
    suspend fun sendLargeAttachment(files: List<File>, upload: suspend () -> RoomMessageEventContentWithoutRelation): Result<MediaUploadHandler> = call {
        // upload runs first, and its content is then sent as a plain message event; both finish
        // before this returns.
        inner().send(upload()).destroy()
        // The returned handler has nothing left to wait for or to stop.
        object : MediaUploadHandler {
            override suspend fun await() = Result.success(Unit)

            override fun cancel() = Unit
        }
    }

    /**
     * Unlike the sends above, this doesn't go through call, so exceptions reach the caller
     * directly.
     */
    suspend fun sendVideoToSdk(
        file: File,
        formattedCaption: String?,
        caption: String?,
        useSendQueue: Boolean,
        thumbnailFile: File?,
        videoInfo: VideoInfo,
        progressCallback: ProgressCallback?,
    ): SendAttachmentJoinHandle =
        inner().sendVideo(file.path, thumbnailFile?.path, videoInfo.map(), caption, formattedCaption?.toFormattedBody(), progressCallback?.toWatcher(), useSendQueue)

    /**
     * Each scaled waveform value becomes an unsigned 16-bit sample, so 0.5 scaled to 512 goes as
     * 512u; the caption and formatted caption are sent as null.
     */
    suspend fun sendVoiceMessageToSdk(file: File, useSendQueue: Boolean, audioInfo: AudioInfo, waveform: List<Int>, progressCallback: ProgressCallback?): SendAttachmentJoinHandle =
        inner().sendVoiceMessage(file.path, audioInfo.map(), waveform.map { it.toUShort() }, null, null, progressCallback?.toWatcher(), useSendQueue)

    suspend fun sendLocation(body: String, geoUri: String, zoomLevel: Int?, assetType: AssetType?): Result<Unit> = call {
        // The zoom goes as an unsigned byte, and the asset type is mapped by enum name; either may
        // be null.
        inner().sendLocation(body, geoUri, zoomLevel?.toUByte(), assetType?.let { InnerAssetType.valueOf(it.name) })
    }

    /**
     * Formatted captions are always marked as HTML.
     */
    private fun String.toFormattedBody() = FormattedBody(MessageFormat.Html, this)

    private fun ProgressCallback.toWatcher() = object : ProgressWatcher {
        // Passes the SDK's progress through as Longs, current first and then total.
        override fun transmissionProgress(progress: TransmissionProgress) = onProgress(progress.current.toLong(), progress.total.toLong())
    }

    override fun close() {
        // Errors from cancelling the listener are swallowed, so the timeline below is still
        // released.
        listenerTask?.let { runCatching { it.cancelAndDestroy() } }
        // A built timeline is destroyed; if the Deferred hasn't completed it is cancelled instead,
        // so a lazy one that never started never builds a timeline.
        if (innerTimeline.isCompleted) runCatching { innerTimeline.getCompleted().destroy() } else innerTimeline.cancel()
    }

    /**
     * The first await starts a lazy Deferred, and later calls get the same timeline.
     */
    private suspend fun inner(): InnerTimeline = innerTimeline.await()

    /**
     * All SDK commands run on the IO dispatcher, and any exception they throw becomes a failed
     * Result.
     */
    private suspend fun <T> call(block: suspend () -> T): Result<T> = withContext(dispatchers.io) { runCatching { block() } }

    /**
     * A sent event maps to its event id, and a local echo maps to its transaction id.
     */
    private fun EventOrTransactionId.toInner() = when (this) {
        is EventOrTransactionId.Event -> InnerEventOrTransactionId.EventId(eventId.value)
        is EventOrTransactionId.Transaction -> InnerEventOrTransactionId.TransactionId(id.value)
    }

    companion object {
        /**
         * The number of events asked for per backward page, and also the threshold for deciding
         * that the room's start was reached.
         */
        private const val PAGE_SIZE = 20

        /** A lazily made timeline of a room, in the room's scope. */
        fun lazyTimeline(scope: CoroutineScope, make: suspend () -> InnerTimeline): Deferred<InnerTimeline> =
            scope.async(start = CoroutineStart.LAZY) { make() }
    }
}
