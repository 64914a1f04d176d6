/*
 * Wraps a native room timeline in a Kotlin object: TimelineInterface declares the operations, and
 * Timeline forwards each one across JNA to the native library. Every call goes through
 * callWithPointer. It raises callCounter, hands the native function a fresh reference from
 * uniffiClonePointer, and the arguments are lowered with their FfiConverters. Suspend methods turn
 * the returned native future into a coroutine result through uniffiRustCallAsync, using the poll,
 * complete and free functions that match the return type. endPoll and the attachment sends call
 * synchronously instead. destroy and callWithPointer share callCounter and wasDestroyed, and these
 * decide when the cleaner frees the native timeline, so no call can start once the count has
 * reached zero.
 */
package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.collections.immutable.ImmutableList
import uniffi.matrix_sdk.UniffiNullRustCallStatusErrorHandler
import uniffi.matrix_sdk.UniffiRustCallStatus
import uniffi.matrix_sdk.uniffiRustCall
import uniffi.matrix_sdk.uniffiRustCallAsync
import uniffi.matrix_sdk.uniffiRustCallWithError

public interface TimelineInterface {

    /**
     * The returned TaskHandle is how the listener is stopped again, through its cancel().
     */
    suspend fun `addListener`(`listener`: TimelineListener): TaskHandle

    /**
     * maxSelections is a UByte, so at most 255 can be passed. answers is an ImmutableList, lowered
     * as a sequence of strings.
     */
    @Throws(ClientException::class)
    suspend fun `createPoll`(`question`: kotlin.String, `answers`: ImmutableList<kotlin.String>, `maxSelections`: kotlin.UByte, `pollKind`: PollKind)

    /**
     * Takes its target as an EventOrTransactionId, the same type that redactEvent and
     * toggleReaction use.
     */
    @Throws(ClientException::class)
    suspend fun `edit`(`eventOrTransactionId`: EventOrTransactionId, `newContent`: EditedContent)

    /**
     * Not suspend. Apart from the attachment sends, this is the only member that runs its native
     * call synchronously on the caller's thread.
     */
    @Throws(ClientException::class)
    fun `endPoll`(`pollStartEventId`: kotlin.String, `text`: kotlin.String)

    @Throws(ClientException::class)
    suspend fun `fetchDetailsForEvent`(`eventId`: kotlin.String)

    /**
     * Declares no exception, and its implementation passes the null error handler.
     */
    suspend fun `fetchMembers`()

    /**
     * numEvents is a UShort, so 0 to 65535. The UInt result comes from a native u32 future.
     */
    @Throws(ClientException::class)
    suspend fun `paginateBackwards`(`numEvents`: kotlin.UShort): UInt

    @Throws(ClientException::class)
    suspend fun `paginateForwards`(`numEvents`: kotlin.UShort): UInt

    /**
     * The Boolean result is lifted from a native i8 future, as it is for unpinEvent.
     */
    @Throws(ClientException::class)
    suspend fun `pinEvent`(`eventId`: kotlin.String): kotlin.Boolean

    @Throws(ClientException::class)
    suspend fun `redactEvent`(`eventOrTransactionId`: EventOrTransactionId)

    /**
     * The only interface member that returns a SendHandle.
     */
    @Throws(ClientException::class)
    suspend fun `send`(`msg`: RoomMessageEventContentWithoutRelation): SendHandle

    @Throws(ClientException::class)
    suspend fun `sendReply`(`msg`: RoomMessageEventContentWithoutRelation, `eventId`: kotlin.String)

    suspend fun `sendLocation`(`body`: kotlin.String, `geoUri`: kotlin.String, `zoomLevel`: kotlin.UByte?, `assetType`: AssetType?)

    @Throws(ClientException::class)
    suspend fun `sendPollResponse`(`pollStartId`: kotlin.String, `answers`: List<kotlin.String>)

    @Throws(ClientException::class)
    suspend fun `sendReadReceipt`(`receiptType`: ReceiptType, `eventId`: kotlin.String)

    @Throws(ClientException::class)
    suspend fun `toggleReaction`(`eventOrTransactionId`: EventOrTransactionId, `key`: kotlin.String)

    @Throws(ClientException::class)
    suspend fun `unpinEvent`(`eventId`: kotlin.String): kotlin.Boolean

    fun `sendImage`(`url`: String, `thumbnailUrl`: String?, `imageInfo`: ImageInfo, `caption`: String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?, `useSendQueue`: Boolean): SendAttachmentJoinHandle

    fun `sendVideo`(`url`: String, `thumbnailUrl`: String?, `videoInfo`: VideoInfo, `caption`: String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?, `useSendQueue`: Boolean): SendAttachmentJoinHandle

    fun `sendAudio`(`url`: String, `audioInfo`: AudioInfo, `caption`: String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?, `useSendQueue`: Boolean): SendAttachmentJoinHandle

    fun `sendFile`(`url`: String, `fileInfo`: FileInfo, `caption`: String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?, `useSendQueue`: Boolean): SendAttachmentJoinHandle

    /**
     * waveform is a list of UShort values that is lowered as a sequence alongside the audio info.
     */
    fun `sendVoiceMessage`(`url`: String, `audioInfo`: AudioInfo, `waveform`: List<UShort>, `caption`: String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?, `useSendQueue`: Boolean): SendAttachmentJoinHandle
}
/**
 * A high level view into a room's contents.
 */

class Timeline(
    pointer: Pointer,
) :
    Disposable, AutoCloseable, TimelineInterface {

    /**
     * Nullable in type, but it is set once in init from the non-null constructor argument;
     * uniffiClonePointer asserts it with !!.
     */
    val pointer: Pointer?

    val cleanable: UniffiCleaner.Cleanable

    /**
     * Lets destroy give up the owner's reference only once. Because compareAndSet fails on every
     * later try, a second destroy or close does nothing.
     */
    val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1 for the owner's reference, and each running callWithPointer adds one. Example:
     * two calls in flight make it 3, destroy drops it to 2, and the two calls ending take it to 1
     * and then 0, so the last call frees the native timeline.
     */
    val callCounter: AtomicLong = AtomicLong(1)

    /**
     * Gives up the owner's reference. It frees the native timeline right away only if no call is
     * running; otherwise the last running call does it.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement cannot fail. Otherwise this is a bug in UniFFI bindings or Rust code.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Invokes the cleanable registered in init, which runs UniffiCleanAction and frees
                // the native timeline now, without waiting for the cleaner.
                cleanable.clean()
            }
        }
    }

    /**
     * Only close is synchronized. destroy relies on the atomic flag, so calling destroy directly
     * is just as single-shot.
     */
    @Synchronized
    override fun close() {
        // Lets use-blocks release the timeline. The effect is the same as calling destroy.
        this.destroy()
    }

    /**
     * Registers with UniffiLib.CLEANER at construction. The native timeline can then be freed by
     * the cleaner even if neither destroy nor close is ever called.
     */
    init {
        this.pointer = pointer
        // UniffiCleanAction is a nested class that holds only the pointer, so the action keeps no
        // reference to this Timeline.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Frees the native timeline once the cleaner runs.
    private class UniffiCleanAction(private val pointer: Pointer) : Runnable {
        /**
         * Runs the free call through uniffiRustCall, which supplies the status argument the native
         * function takes.
         */
        override fun run() {
            pointer.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline(ptr, status)
                }
            }
        }
    }

    /**
     * Returns a new [`Arc`]-wrapped [`Timeline`] built from the current
     * shared reference, assuming the [`Timeline`] isn't consumed.
     */
    fun uniffiClonePointer(): Pointer {
        // Each call yields a separate native reference. callWithPointer passes this reference, not
        // the stored pointer, to the method being called.
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_timeline(pointer!!, status)
        }
    }

    override suspend fun `addListener`(`listener`: TimelineListener): TaskHandle =
        uniffiRustCallAsync(
            callWithPointer {
                // callWithPointer returns as soon as the native method hands back a future, so the
                // call counter is raised only for that step. The future is polled afterwards by
                // uniffiRustCallAsync.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_add_listener(
                    it,
                    FfiConverterTypeTimelineListener.lower(`listener`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeTaskHandle.lift(it) },

            // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
        )

    /**
     * Uses a void future: the poll, complete and free void functions plus a lift that yields Unit.
     * A failed status becomes ClientException through its ErrorHandler.
     */
    @Throws(ClientException::class)
    override suspend fun `createPoll`(`question`: kotlin.String, `answers`: ImmutableList<kotlin.String>, `maxSelections`: kotlin.UByte, `pollKind`: PollKind) =
        uniffiRustCallAsync(
            callWithPointer {
                // Arguments are lowered in native parameter order: question, answers as a string
                // sequence, maxSelections, then pollKind.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_create_poll(
                    it,
                    FfiConverterString.lower(`question`),
                    FfiConverterSequenceString.lower(`answers`),
                    FfiConverterUByte.lower(`maxSelections`),
                    FfiConverterTypePollKind.lower(`pollKind`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            // lift function
            { Unit },

            // Error FFI converter
                ClientException.ErrorHandler,
        )

    /**
     * Same void-future pattern as createPoll. The target ID and the new content are each lowered
     * by their own type converter.
     */
    @Throws(ClientException::class)
    override suspend fun `edit`(`eventOrTransactionId`: EventOrTransactionId, `newContent`: EditedContent) =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_edit(
                    it,
                    FfiConverterTypeEventOrTransactionId.lower(`eventOrTransactionId`),
                    FfiConverterTypeEditedContent.lower(`newContent`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            // lift function
            { Unit },

            // Error FFI converter
                ClientException.ErrorHandler,
        )

    /**
     * Synchronous. The native call runs inside callWithPointer, so the counter stays raised for
     * the whole call, unlike in the suspend methods.
     */
    @Throws(ClientException::class)
    override fun `endPoll`(`pollStartEventId`: kotlin.String, `text`: kotlin.String) =
        callWithPointer {
            // uniffiRustCallWithError supplies the status and turns a failed status into
            // ClientException through its ErrorHandler.
            uniffiRustCallWithError(ClientException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_end_poll(it, FfiConverterString.lower(`pollStartEventId`), FfiConverterString.lower(`text`), _status)
            }
        }

    /**
     * Takes the event ID as a plain lowered string and otherwise follows the void-future pattern
     * of createPoll.
     */
    @Throws(ClientException::class)
    override suspend fun `fetchDetailsForEvent`(`eventId`: kotlin.String) =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_fetch_details_for_event(
                    it,
                    FfiConverterString.lower(`eventId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            // lift function
            { Unit },

            // Error FFI converter
                ClientException.ErrorHandler,
        )

    override suspend fun `fetchMembers`() =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_fetch_members(
                    it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            // lift function
            { Unit },

            // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
        )

    /**
     * The u32 poll, complete and free functions carry the result, which FfiConverterUInt.lift
     * turns into a UInt. The request size is a UShort, so at most 65535 events can be asked for
     * per call.
     */
    @Throws(ClientException::class)
    override suspend fun `paginateBackwards`(`numEvents`: kotlin.UShort): UInt =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_paginate_backwards(
                    it,
                    FfiConverterUShort.lower(`numEvents`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_u32(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_u32(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_u32(future) },
            // lift function
            { FfiConverterUInt.lift(it) },

            // Error FFI converter
                ClientException.ErrorHandler,
        )

    /**
     * Same as paginateBackwards, but it calls the forwards native method.
     */
    @Throws(ClientException::class)
    override suspend fun `paginateForwards`(`numEvents`: kotlin.UShort): UInt =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_paginate_forwards(
                    it,
                    FfiConverterUShort.lower(`numEvents`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_u32(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_u32(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_u32(future) },
            // lift function
            { FfiConverterUInt.lift(it) },

            // Error FFI converter
                ClientException.ErrorHandler,
        )

    /**
     * The native result is an i8 future, and FfiConverterBoolean.lift turns it into the Boolean
     * returned to the caller.
     */
    @Throws(ClientException::class)
    override suspend fun `pinEvent`(`eventId`: kotlin.String): kotlin.Boolean =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_pin_event(
                    it,
                    FfiConverterString.lower(`eventId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
            // lift function
            { FfiConverterBoolean.lift(it) },

            // Error FFI converter
                ClientException.ErrorHandler,
        )

    /**
     * Takes only the event or transaction ID. The third native argument is always passed as an
     * absent optional string.
     */
    @Throws(ClientException::class)
    override suspend fun `redactEvent`(`eventOrTransactionId`: EventOrTransactionId) =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_redact_event(
                    it,
                    FfiConverterTypeEventOrTransactionId.lower(`eventOrTransactionId`),
                    FfiConverterOptionalString.lower(null),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            // lift function
            { Unit },

            // Error FFI converter
                ClientException.ErrorHandler,
        )

    /**
     * msg is not consumed: the native method receives a clone from msg.uniffiClonePointer(), and
     * msg keeps its own reference. The pointer result is lifted into a SendHandle.
     */
    @Throws(ClientException::class)
    override suspend fun `send`(`msg`: RoomMessageEventContentWithoutRelation): SendHandle =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send(
                    it,
                    `msg`.uniffiClonePointer(),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeSendHandle.lift(it) },

            // Error FFI converter
                ClientException.ErrorHandler,
        )

    /** Sends msg as an answer to the event eventId. */
    @Throws(ClientException::class)
    override suspend fun `sendReply`(`msg`: RoomMessageEventContentWithoutRelation, `eventId`: kotlin.String) =
        uniffiRustCallAsync(
            callWithPointer {
                // Clones msg the same way send does, and the event ID follows as a lowered string.
                // The future is void, so the caller gets Unit.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_reply(it, `msg`.uniffiClonePointer(), FfiConverterString.lower(`eventId`))
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            { Unit },
            ClientException.ErrorHandler,
        )

    /**
     * Lowers body and geoUri, passes an absent optional string as the third argument, then the
     * optional zoom level and asset type. The optional converters accept null for either of the
     * last two.
     */
    override suspend fun `sendLocation`(`body`: kotlin.String, `geoUri`: kotlin.String, `zoomLevel`: kotlin.UByte?, `assetType`: AssetType?) =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_location(
                    it,
                    FfiConverterString.lower(`body`),
                    FfiConverterString.lower(`geoUri`),
                    FfiConverterOptionalString.lower(null),
                    FfiConverterOptionalUByte.lower(`zoomLevel`),
                    FfiConverterOptionalTypeAssetType.lower(`assetType`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            // lift function
            { Unit },

            // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
        )

    /**
     * answers is a plain List lowered as a string sequence. An empty list is lowered as an empty
     * sequence, and nothing here checks its length.
     */
    @Throws(ClientException::class)
    override suspend fun `sendPollResponse`(`pollStartId`: kotlin.String, `answers`: List<kotlin.String>) =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_poll_response(
                    it,
                    FfiConverterString.lower(`pollStartId`),
                    FfiConverterSequenceString.lower(`answers`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            // lift function
            { Unit },

            // Error FFI converter
                ClientException.ErrorHandler,
        )

    /**
     * The receipt type is lowered first and the event ID second, in native parameter order.
     */
    @Throws(ClientException::class)
    override suspend fun `sendReadReceipt`(`receiptType`: ReceiptType, `eventId`: kotlin.String) =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_read_receipt(
                    it,
                    FfiConverterTypeReceiptType.lower(`receiptType`),
                    FfiConverterString.lower(`eventId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            // lift function
            { Unit },

            // Error FFI converter
                ClientException.ErrorHandler,
        )

    /**
     * key is lowered as given; nothing here checks whether it is empty.
     */
    @Throws(ClientException::class)
    override suspend fun `toggleReaction`(`eventOrTransactionId`: EventOrTransactionId, `key`: kotlin.String) =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_toggle_reaction(
                    it,
                    FfiConverterTypeEventOrTransactionId.lower(`eventOrTransactionId`),
                    FfiConverterString.lower(`key`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            // lift function
            { Unit },

            // Error FFI converter
                ClientException.ErrorHandler,
        )

    /**
     * Mirrors pinEvent: an i8 future lifted to a Boolean, with errors raised as ClientException.
     */
    @Throws(ClientException::class)
    override suspend fun `unpinEvent`(`eventId`: kotlin.String): kotlin.Boolean =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_unpin_event(
                    it,
                    FfiConverterString.lower(`eventId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
            // lift function
            { FfiConverterBoolean.lift(it) },

            // Error FFI converter
                ClientException.ErrorHandler,
        )

    /**
     * The attachment sends: url is the file's local path; each answers at once with the handle
     * whose join() waits for the upload and the message.
     */
    @Throws(ClientException::class)
    override fun `sendImage`(`url`: String, `thumbnailUrl`: String?, `imageInfo`: ImageInfo, `caption`: String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?, `useSendQueue`: Boolean) =
        sendAttachment { ptr, status ->
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_image(
                ptr, FfiConverterString.lower(`url`), FfiConverterOptionalString.lower(`thumbnailUrl`), FfiConverterTypeImageInfo.lower(`imageInfo`),
                FfiConverterOptionalString.lower(`caption`), FfiConverterOptionalTypeFormattedBody.lower(`formattedCaption`),
                FfiConverterOptionalTypeProgressWatcher.lower(`progressWatcher`), FfiConverterBoolean.lower(`useSendQueue`), status,
            )
        }

    /**
     * Same shape as sendImage, with VideoInfo in place of ImageInfo. Arguments are lowered in
     * native parameter order, and the status goes last.
     */
    @Throws(ClientException::class)
    override fun `sendVideo`(`url`: String, `thumbnailUrl`: String?, `videoInfo`: VideoInfo, `caption`: String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?, `useSendQueue`: Boolean) =
        sendAttachment { ptr, status ->
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_video(
                ptr, FfiConverterString.lower(`url`), FfiConverterOptionalString.lower(`thumbnailUrl`), FfiConverterTypeVideoInfo.lower(`videoInfo`),
                FfiConverterOptionalString.lower(`caption`), FfiConverterOptionalTypeFormattedBody.lower(`formattedCaption`),
                FfiConverterOptionalTypeProgressWatcher.lower(`progressWatcher`), FfiConverterBoolean.lower(`useSendQueue`), status,
            )
        }

    /**
     * Takes no thumbnail argument. The lambda passes url and AudioInfo, then the same optional
     * caption, formatted caption, progress watcher and send-queue flag as the others.
     */
    @Throws(ClientException::class)
    override fun `sendAudio`(`url`: String, `audioInfo`: AudioInfo, `caption`: String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?, `useSendQueue`: Boolean) =
        sendAttachment { ptr, status ->
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_audio(
                ptr, FfiConverterString.lower(`url`), FfiConverterTypeAudioInfo.lower(`audioInfo`),
                FfiConverterOptionalString.lower(`caption`), FfiConverterOptionalTypeFormattedBody.lower(`formattedCaption`),
                FfiConverterOptionalTypeProgressWatcher.lower(`progressWatcher`), FfiConverterBoolean.lower(`useSendQueue`), status,
            )
        }

    /**
     * Same shape as sendAudio, with FileInfo in place of AudioInfo.
     */
    @Throws(ClientException::class)
    override fun `sendFile`(`url`: String, `fileInfo`: FileInfo, `caption`: String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?, `useSendQueue`: Boolean) =
        sendAttachment { ptr, status ->
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_file(
                ptr, FfiConverterString.lower(`url`), FfiConverterTypeFileInfo.lower(`fileInfo`),
                FfiConverterOptionalString.lower(`caption`), FfiConverterOptionalTypeFormattedBody.lower(`formattedCaption`),
                FfiConverterOptionalTypeProgressWatcher.lower(`progressWatcher`), FfiConverterBoolean.lower(`useSendQueue`), status,
            )
        }

    /**
     * waveform is lowered with a sequence converter built on the spot from FfiConverterUShort,
     * placed between the audio info and the caption; the rest matches sendAudio.
     */
    @Throws(ClientException::class)
    override fun `sendVoiceMessage`(`url`: String, `audioInfo`: AudioInfo, `waveform`: List<UShort>, `caption`: String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?, `useSendQueue`: Boolean) =
        sendAttachment { ptr, status ->
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_voice_message(
                ptr, FfiConverterString.lower(`url`), FfiConverterTypeAudioInfo.lower(`audioInfo`), FfiConverterSequence(FfiConverterUShort).lower(`waveform`),
                FfiConverterOptionalString.lower(`caption`), FfiConverterOptionalTypeFormattedBody.lower(`formattedCaption`),
                FfiConverterOptionalTypeProgressWatcher.lower(`progressWatcher`), FfiConverterBoolean.lower(`useSendQueue`), status,
            )
        }

    /**
     * Shared path for the five attachment sends. Inside callWithPointer it runs the caller's
     * lambda with the cloned pointer and the status supplied by uniffiRustCallWithError, and turns
     * a failed status into ClientException. It then lifts the returned pointer into a
     * SendAttachmentJoinHandle. The call is synchronous, so the counter stays raised until the
     * handle exists.
     */
    private fun sendAttachment(call: (Pointer, UniffiRustCallStatus) -> Pointer): SendAttachmentJoinHandle =
        callWithPointer { ptr -> FfiConverterTypeSendAttachmentJoinHandle.lift(uniffiRustCallWithError(ClientException.ErrorHandler) { call(ptr, it) }) }

    /**
     * This is a helper function that keeps the pointer live and prevents it from
     * being prematurely garbage collected until the enclosed function is done.
     *
     * In some cases, such as making a method call on an object, Kotlin only
     * maintains references to the *object* on which the method is being called
     * rather than any of its individual fields. That can lead to a situation
     * where the pointer might get garbage-collected while it's being used by Rust
     * because Kotlin doesn't realize it's still needed.
     *
     * This function ensures that's not possible.
     *
     */
    private fun<T> callWithPointer(block: (ptr: Pointer) -> T): T {
        // Increment the call counter with a compare-and-set retry loop, so that
        // concurrent updates are not lost.
        do {
            // Reads the count on each round. If another thread changes it between this read and
            // compareAndSet, the loop retries with the new value.
            val c = this.callCounter.get()
            // Check to make sure the object hasn't already been destroyed
            if (c == 0L) {
                // A count of zero means destroy ran while no call was holding the object, so
                // clean() has already been called for the native timeline.
                throw IllegalStateException("Timeline object has already been destroyed")
            }
            // Check to make sure we aren't overflowing our 64-bit limit
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("Timeline call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))

        // Use a `try/finally` block to ensure we decrement the counter
        try {
            // The block gets a fresh clone rather than the stored pointer, and its result is
            // returned unchanged. An exception thrown by the block still passes through the
            // finally.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment made before the call.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached only when destroy ran while this call was in flight. This call is then
                // the last user, and it frees the timeline.
                cleanable.clean()
            }
        }
    }


}
