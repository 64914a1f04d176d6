/*
 * Wraps a native Rust client object behind a JNA pointer and exposes its operations as Kotlin
 * calls. Every call passes through callWithPointer, which increments a shared counter, clones the
 * native pointer for the call and decrements the counter afterwards. The counter starts at 1 for
 * the object's own reference, and destroy drops that reference. Whichever decrement reaches zero
 * runs the registered cleanup, which frees the native object. Synchronous methods check a call
 * status right away and convert the result, while suspend methods hand a native future to
 * uniffiRustCallAsync together with poll, complete and free functions that match the result kind
 * and a lift function.
 */
package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.OAuthAuthorizationData
import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiNullRustCallStatusErrorHandler
import uniffi.matrix_sdk.UniffiRustCallStatus
import uniffi.matrix_sdk.uniffiCheckCallStatus
import uniffi.matrix_sdk.uniffiRustCallAsync

/**
 * Owns the native pointer given at construction and releases it through the cleaner once it is
 * destroyed and every in-flight call has finished.
 */
class Client(
    val `pointer`: Pointer,
) : Disposable, AutoCloseable {
    /**
     * Synchronized so that concurrent close calls are serialized, but destroy keeps its own
     * compareAndSet guard, so it is also safe to call directly and a repeat call does nothing.
     */
    @Synchronized
    override fun close() {
        destroy()
    }

    /**
     * This object is used to ensure the destroy is thread-safe
     */
    val wasDestroyed = AtomicBoolean(false)

    /**
     * Starts at 1, which stands for the object's own reference, and callWithPointer adds 1 for
     * each call in progress. For example, two calls running at once raise it to 3, and destroy
     * plus both calls finishing bring it to 0, which triggers cleanup exactly once.
     */
    val callCounter = AtomicLong(1)

    /**
     * Only the first call gets past compareAndSet, so the object's own count of 1 is dropped once
     * even if destroy and close are both called repeatedly.
     */
    override fun destroy() {
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // If a call is still running, the counter stays above zero here and that call's
            // finally block does the clean instead. For example, with one call in progress the
            // counter goes from 2 to 1 here, and to 0 when the call ends.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Keeps the Rust object alive while the block runs; the last user releases it.
    private inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        var count: Long
        // The loop retries with compareAndSet so that a concurrent increment, or a destroy that
        // drops the count to zero, between get and set is never lost.
        do {
            count = this.callCounter.get()
            // Zero means destroy has run and no calls remain, so cleanup has already been
            // triggered and the native pointer must not be used.
            if (count == 0L) {
                throw IllegalStateException("Client object has already been destroyed")
            }
            // Refuses to increment past Long.MAX_VALUE, so the counter cannot wrap to a negative
            // value that would never reach zero.
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("Client call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(count, count + 1L))
        // Passes a cloned pointer rather than the stored one, so the native call receives a handle
        // of its own.
        try {
            return block(this.uniffiClonePointer())
        } finally {
            // Runs whether block returned or threw, so an exception in the native call cannot
            // leave the counter raised and keep the object alive forever.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * Asks the native library to clone the client handle and returns the new pointer.
     * uniffiCheckCallStatus throws if the clone failed.
     */
    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_client(`pointer`, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return result
    }

    /**
     * Registered while the object is being constructed. The action captures only the raw pointer
     * and not this, so the Client can still become unreachable and the cleanup can run then if
     * destroy was never called.
     */
    val cleanable =
        UniffiLib.CLEANER.register(
            this,
            UniffiCleanAction(pointer),
        )

    // Frees the Rust object once it is no longer referenced.
    private class UniffiCleanAction(
        private val pointer: Pointer?,
    ) : Runnable {
        // Runs either through cleanable.clean when the counter reaches zero, or through the
        // cleaner after the Client becomes unreachable.
        override fun run() {
            // A null pointer skips the free call entirely, so there is nothing to release and no
            // native call is made.
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_client(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    /**
     * The data object's pointer is cloned before being passed, so the caller's
     * OAuthAuthorizationData stays usable after the call. The void poll, complete and free
     * functions are used because there is no result, and the lift function is empty.
     */
    @Throws(kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `abortOidcAuth`(`data`: OAuthAuthorizationData) =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_abort_oidc_auth(
                    it,
                    `data`.uniffiClonePointer(),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            { },
            UniffiNullRustCallStatusErrorHandler,
        )

    /**
     * Returns null when the native side produces no URL, because the result buffer is lifted as an
     * optional string.
     */
    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `accountUrl`(`action`: AccountManagementAction?): String? =
        uniffiRustCallAsync(
            callWithPointer {
                // A null action is encoded as the absent case of the optional buffer instead of
                // being rejected on the Kotlin side.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_account_url(
                    it,
                    FfiConverterOptionalTypeAccountManagementAction.lowerIntoRustBuffer(`action`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterOptionalString.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )

    /**
     * Synchronous. The native function returns a single byte, and uniffiCheckCallStatus uses the
     * null handler, so any error status is not mapped to a ClientException.
     */
    fun `canDeactivateAccount`(): Boolean =
        callWithPointer {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_can_deactivate_account(it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }.let {
            // Any nonzero byte counts as true. For example, 1 gives true and 0 gives false.
            it != 0.toByte()
        }

    /**
     * Requests a new room creation.
     */
    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `createRoom`(`request`: CreateRoomParameters): String =
        uniffiRustCallAsync(
            callWithPointer {
                // The counter is held only while the native future is created, because
                // callWithPointer is evaluated as an argument before uniffiRustCallAsync polls the
                // future. The result buffer is lifted as a plain string.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_create_room(
                    it,
                    request.let { FfiConverterTypeCreateRoomParameters.lowerIntoRustBuffer(it) },
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterString.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )

    /**
     * Removes the pusher whose ID is matching the given identifiers.
     */
    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `deletePusher`(`identifiers`: PusherIdentifiers) =
        uniffiRustCallAsync(
            callWithPointer {
                // The identifiers are lowered into a Rust buffer, and the void future functions
                // mean the only outcome besides success is a ClientException or a cancellation.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_delete_pusher(
                    it,
                    identifiers.let { FfiConverterTypePusherIdentifiers.lowerIntoRustBuffer(it) },
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            { },
            ClientException.ErrorHandler,
        )

    /**
     * Enables all the room send queues at once.
     */
    @Throws(kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `enableAllSendQueues`() =
        uniffiRustCallAsync(
            callWithPointer {
                // Always passes 1, the byte encoding of true that this file also uses for
                // useCache, so this method can only enable the queues and offers no argument to
                // disable them.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_enable_all_send_queues(
                    it,
                    1.toByte(),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            { },
            UniffiNullRustCallStatusErrorHandler,
        )

    /**
     * Synchronous. Each call wraps the returned native pointer in a new Encryption, so two calls
     * give two distinct Kotlin objects.
     */
    fun `encryption`(): Encryption =
        callWithPointer {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_encryption(it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }.let {
            // The new Encryption takes ownership of the returned pointer, so it must be disposed
            // separately from this Client.
            Encryption(it)
        }

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `getMediaContent`(`source`: MediaSource): ByteArray =
        uniffiRustCallAsync(
            callWithPointer {
                // Clones the MediaSource pointer so the caller's object is not consumed. The
                // buffer result is lifted into a ByteArray that holds the whole content.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_media_content(
                    it,
                    source.uniffiClonePointer(),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterByteArray.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `getMediaFile`(
        `source`: MediaSource,
        `mimeType`: String?,
        `filename`: String,
        `useCache`: kotlin.Boolean,
        `tempDir`: String?,
    ): MediaFileHandle =
        uniffiRustCallAsync(
            callWithPointer {
                // useCache is sent as a byte, 1 for true and 0 for false, and the optional MIME
                // type and temp directory are sent as optional buffers where null means absent.
                // The result is a pointer that is lifted into a MediaFileHandle.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_media_file(
                    it,
                    source.uniffiClonePointer(),
                    FfiConverterOptionalString.lowerIntoRustBuffer(`mimeType`),
                    FfiConverterString.lower(`filename`),
                    if (`useCache`) 1.toByte() else 0.toByte(),
                    FfiConverterOptionalString.lowerIntoRustBuffer(`tempDir`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeMediaFileHandle.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `getMediaThumbnail`(
        `source`: MediaSource,
        `width`: ULong,
        `height`: ULong,
    ): ByteArray =
        uniffiRustCallAsync(
            callWithPointer {
                // ULong.toLong keeps the bit pattern, so sizes above Long.MAX_VALUE arrive as
                // negative Longs. For example, ULong.MAX_VALUE becomes -1L.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_media_thumbnail(
                    it,
                    source.uniffiClonePointer(),
                    `width`.toLong(),
                    `height`.toLong(),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterByteArray.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `getProfile`(`userId`: String): UserProfile =
        uniffiRustCallAsync(
            callWithPointer {
                // The user ID is lowered as a plain string without any Kotlin-side validation, and
                // the profile comes back in a Rust buffer that is lifted into UserProfile.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_profile(
                    it,
                    FfiConverterString.lower(`userId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeUserProfile.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )

    /** The user's notification settings (one object for the client). */
    suspend fun `getNotificationSettings`(): NotificationSettings =
        uniffiRustCallAsync(
            callWithPointer { UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_notification_settings(it) },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            { FfiConverterTypeNotificationSettings.lift(it) },
            UniffiNullRustCallStatusErrorHandler,
        )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `getRecentlyVisitedRooms`(): List<String> =
        uniffiRustCallAsync(
            callWithPointer {
                // Takes no arguments besides the client pointer. The list comes back in one Rust
                // buffer and is lifted as a sequence of strings.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_recently_visited_rooms(
                    it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterSequenceString.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `getRoomPreviewFromRoomAlias`(`alias`: String): `RoomPreview` =
        uniffiRustCallAsync(
            callWithPointer {
                // Uses the pointer variants of the future functions because the result is an
                // object handle, which is lifted into a RoomPreview.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_room_preview_from_room_alias(
                    it,
                    FfiConverterString.lower(`alias`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeRoomPreview.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `getRoomPreviewFromRoomId`(
        `roomId`: String,
        `viaServers`: List<String>,
    ): `RoomPreview` =
        uniffiRustCallAsync(
            callWithPointer {
                // The server list is lowered as a sequence, so an empty list is still sent as a
                // valid, empty buffer.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_room_preview_from_room_id(
                    it,
                    FfiConverterString.lower(`roomId`),
                    FfiConverterSequenceString.lowerIntoRustBuffer(`viaServers`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeRoomPreview.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )

    suspend fun `homeserverLoginDetails`(): HomeserverLoginDetails =
        uniffiRustCallAsync(
            callWithPointer {
                // Declares no thrown error type and uses the null error handler, so errors are not
                // mapped to a ClientException.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_homeserver_login_details(
                    it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeHomeserverLoginDetails.lift(it) },
            // Error FFI converter
            UniffiNullRustCallStatusErrorHandler,
        )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `ignoreUser`(`userId`: String) =
        uniffiRustCallAsync(
            callWithPointer {
                // Void result. Failures arrive as ClientException through the error handler passed
                // last.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_ignore_user(
                    it,
                    FfiConverterString.lower(`userId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            { },
            ClientException.ErrorHandler,
        )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `ignoredUsers`(): List<String> =
        uniffiRustCallAsync(
            callWithPointer {
                // Returns the ignored user IDs as a list lifted from a single Rust buffer.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_ignored_users(
                    it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterSequenceString.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )

    /**
     * The room of this id that the user is in or invited to, or null.
     */
    @Throws(ClientException::class)
    fun `getRoom`(`roomId`: String): Room? =
        callWithPointer {
            // The roomId is lowered as a plain string, and an error status is converted to a
            // ClientException by the handler on the next line.
            val status = UniffiRustCallStatus()
            val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_room(it, FfiConverterString.lower(`roomId`), status)
            uniffiCheckCallStatus(ClientException.ErrorHandler, status)
            // The buffer is lifted as an optional Room, which is how a null result reaches the
            // caller.
            result
        }.let { FfiConverterOptionalTypeRoom.lift(it) }

    /**
     * A builder of the client's sync service.
     */
    fun `syncService`(): SyncServiceBuilder =
        callWithPointer {
            // Synchronous, and it uses the null error handler, so this method never throws a
            // ClientException.
            val status = UniffiRustCallStatus()
            val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_sync_service(it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }.let { FfiConverterTypeSyncServiceBuilder.lift(it) }

    /**
     * Join a room by its ID.
     */
    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `joinRoomById`(`roomId`: String): Room =
        uniffiRustCallAsync(
            callWithPointer {
                // Returns a pointer that is lifted into a Room. The pointer variants of poll,
                // complete and free must match this result kind.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_join_room_by_id(
                    it,
                    FfiConverterString.lower(`roomId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeRoom.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `joinRoomByIdOrAlias`(
        `roomIdOrAlias`: String,
        `serverNames`: List<String>,
    ): `RoomPreview` =
        uniffiRustCallAsync(
            callWithPointer {
                // Unlike joinRoomById, the result is lifted as a RoomPreview, and the server names
                // are sent as a string sequence.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_join_room_by_id_or_alias(
                    it,
                    FfiConverterString.lower(`roomIdOrAlias`),
                    FfiConverterSequenceString.lowerIntoRustBuffer(`serverNames`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeRoomPreview.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `login`(
        `username`: String,
        `password`: String,
    ) = uniffiRustCallAsync(
        callWithPointer {
            // Besides the username and password, two more optional string arguments are sent: the
            // first is always a fixed literal and the second is always absent, so callers cannot
            // set either of them.
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_login(
                it,
                FfiConverterString.lower(`username`),
                FfiConverterString.lower(`password`),
                FfiConverterOptionalString.lowerIntoRustBuffer("Element X Android"),
                FfiConverterOptionalString.lowerIntoRustBuffer(null),
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
        { },
        ClientException.ErrorHandler,
    )

    @Throws(OidcException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `loginWithOidcCallback`(`callbackUrl`: String) =
        uniffiRustCallAsync(
            callWithPointer {
                // The callback URL is lowered as a plain string, and errors are mapped through
                // OidcException instead of ClientException.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_login_with_oidc_callback(
                    it,
                    FfiConverterString.lower(`callbackUrl`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            { },
            OidcException.ErrorHandler,
        )

    /**
     * The device id of the logged-in session.
     */
    @Throws(ClientException::class)
    fun `deviceId`(): String =
        callWithPointer {
            // An error status is converted to a ClientException before the returned buffer is
            // lifted as a string.
            val status = UniffiRustCallStatus()
            val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_device_id(it, status)
            uniffiCheckCallStatus(ClientException.ErrorHandler, status)
            result
        }.let {
            FfiConverterString.lift(it)
        }

    /**
     * The homeserver URL the client was built for.
     */
    fun `homeserver`(): String =
        callWithPointer {
            // Uses the null error handler, so unlike deviceId and userId this method declares no
            // exception.
            val status = UniffiRustCallStatus()
            val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_homeserver(it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }.let {
            FfiConverterString.lift(it)
        }

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `logout`() =
        uniffiRustCallAsync(
            callWithPointer {
                // Void result, with failures reported as ClientException.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_logout(
                    it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            { },
            ClientException.ErrorHandler,
        )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `removeAvatar`() =
        uniffiRustCallAsync(
            callWithPointer {
                // Takes no arguments besides the client pointer and produces no value.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_remove_avatar(
                    it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            { },
            ClientException.ErrorHandler,
        )

    /**
     * Logs in again with a session saved earlier, without the password.
     */
    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `restoreSession`(`session`: Session) =
        uniffiRustCallAsync(
            callWithPointer {
                // The session is lowered with lower, not lowerIntoRustBuffer as for other records
                // in this file.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_restore_session(
                    it,
                    FfiConverterTypeSession.lower(`session`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            { },
            ClientException.ErrorHandler,
        )

    /**
     * Resolves the given room alias.
     */
    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `resolveRoomAlias`(`roomAlias`: String): ResolvedRoomAlias? =
        uniffiRustCallAsync(
            callWithPointer {
                // Returns null when the native side finds no mapping for the alias, because the
                // result is lifted as an optional ResolvedRoomAlias.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_resolve_room_alias(
                    it,
                    FfiConverterString.lower(`roomAlias`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterOptionalTypeResolvedRoomAlias.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `searchUsers`(
        `searchTerm`: String,
        `limit`: ULong,
    ): UserSearchResults =
        uniffiRustCallAsync(
            callWithPointer {
                // limit is converted with toLong, so the same bit-pattern rule as for thumbnail
                // sizes applies to values above Long.MAX_VALUE.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_search_users(
                    it,
                    FfiConverterString.lower(`searchTerm`),
                    `limit`.toLong(),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeUserSearchResults.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )

    @Throws(ClientException::class)
    fun `session`(): Session =
        callWithPointer {
            // Synchronous. An error status becomes a ClientException before the buffer is lifted
            // into a Session.
            val status = UniffiRustCallStatus()
            val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_session(it, status)
            uniffiCheckCallStatus(ClientException.ErrorHandler, status)
            result
        }.let {
            FfiConverterTypeSession.lift(it)
        }

    /**
     * A null delegate is sent as the absent case of an optional buffer. The result is lifted as an
     * optional TaskHandle, so it can also be null.
     */
    fun `setDelegate`(`delegate`: ClientDelegate?): TaskHandle? =
        callWithPointer {
            val status = UniffiRustCallStatus()
            val result =
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_set_delegate(
                    it,
                    FfiConverterOptionalTypeClientDelegate.lowerIntoRustBuffer(`delegate`),
                    status,
                )
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }.let {
            FfiConverterOptionalTypeTaskHandle.lift(it)
        }

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `setDisplayName`(`name`: String) =
        uniffiRustCallAsync(
            callWithPointer {
                // The name is lowered as a plain string, and the result is void.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_set_display_name(
                    it,
                    FfiConverterString.lower(`name`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            { },
            ClientException.ErrorHandler,
        )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `setPusher`(
        `identifiers`: PusherIdentifiers,
        `kind`: PusherKind.Http,
        `appDisplayName`: String,
    ) = uniffiRustCallAsync(
        callWithPointer {
            // Only appDisplayName, identifiers and kind come from the caller. The device display
            // name, the optional profile tag and the language are fixed literals in every call.
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_set_pusher(
                it,
                FfiConverterTypePusherIdentifiers.lowerIntoRustBuffer(`identifiers`),
                FfiConverterTypePusherKind.lowerIntoRustBuffer(`kind`),
                FfiConverterString.lower(`appDisplayName`),
                FfiConverterString.lower("MyDevice"),
                FfiConverterOptionalString.lowerIntoRustBuffer("mobile_"),
                FfiConverterString.lower("en"),
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
        { },
        ClientException.ErrorHandler,
    )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `trackRecentlyVisitedRoom`(`roomId`: String) =
        uniffiRustCallAsync(
            callWithPointer {
                // Void result. The room ID is lowered as a plain string.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_track_recently_visited_room(
                    it,
                    FfiConverterString.lower(`roomId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            { },
            ClientException.ErrorHandler,
        )

    @Throws(ClientException::class)
    fun `userId`(): String =
        callWithPointer {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_user_id(it, status)
            uniffiCheckCallStatus(ClientException.ErrorHandler, status)
            result
        }.let { value ->
            // Decode the UTF-8 bytes, then release the Rust buffer
            try {
                // Sizes the array from the buffer length, so an empty buffer decodes to an empty
                // string.
                val bytes = ByteArray(value.len.toInt())
                // A null byte-buffer view throws NullPointerException here, and the finally block
                // still frees the Rust buffer.
                value.asByteBuffer()!!.get(bytes)
                String(bytes, Charsets.UTF_8)
            } finally {
                // Freed in finally, so the native memory is released even when copying or decoding
                // fails.
                RustBuffer.free(value)
            }
        }

    @Throws(ClientException::class)
    fun `userIdServerName`(): String =
        callWithPointer {
            val status = UniffiRustCallStatus()
            // Same call pattern as userId, and the string is decoded the same way by hand below.
            val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_user_id_server_name(it, status)
            uniffiCheckCallStatus(ClientException.ErrorHandler, status)
            result
        }.let { value ->
            // Decode the UTF-8 bytes, then release the Rust buffer
            try {
                val bytes = ByteArray(value.len.toInt())
                value.asByteBuffer()!!.get(bytes)
                String(bytes, Charsets.UTF_8)
            } finally {
                RustBuffer.free(value)
            }
        }

    /**
     * Declares no exceptions, yet it passes ClientException.ErrorHandler, so an error status can
     * still surface as a ClientException at run time.
     */
    suspend fun `unignoreUser`(`userId`: String) =
        uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_unignore_user(
                    it,
                    FfiConverterString.lower(`userId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            { },
            ClientException.ErrorHandler,
        )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `uploadAvatar`(
        `mimeType`: String,
        `data`: ByteArray,
    ) = uniffiRustCallAsync(
        callWithPointer {
            // The whole avatar is copied into one Rust buffer before the future is created, so
            // memory use grows with the size of data.
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_upload_avatar(
                it,
                FfiConverterString.lower(`mimeType`),
                FfiConverterByteArray.lowerIntoRustBuffer(`data`),
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
        { },
        ClientException.ErrorHandler,
    )

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `uploadMedia`(
        `mimeType`: String,
        `data`: ByteArray,
        `progressWatcher`: ProgressWatcher?,
    ): String =
        uniffiRustCallAsync(
            callWithPointer {
                // A null progress watcher is sent as the absent case of the optional buffer. The
                // returned buffer is lifted as a string.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_upload_media(
                    it,
                    FfiConverterString.lower(`mimeType`),
                    FfiConverterByteArray.lowerIntoRustBuffer(`data`),
                    FfiConverterOptionalTypeProgressWatcher.lowerIntoRustBuffer(`progressWatcher`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterString.lift(it) },
            // Error FFI converter
            ClientException.ErrorHandler,
        )
}
