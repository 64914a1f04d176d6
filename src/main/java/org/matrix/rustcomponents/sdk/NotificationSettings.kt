package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiNullRustCallStatusErrorHandler
import uniffi.matrix_sdk.uniffiRustCall
import uniffi.matrix_sdk.uniffiRustCallAsync

/**
 * Kotlin wrapper around a native object. It is freed exactly once, by destroy()/close() or,
 * failing that, by the cleaner after this wrapper becomes unreachable.
 */
class NotificationSettings(
    pointer: Pointer
) : Disposable, AutoCloseable
{

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    private val callCounter: AtomicLong = AtomicLong(1)

    private val pointer: Pointer? = pointer

    // The clean action captures only the pointer, never this wrapper, so registering it does not
    // keep the wrapper reachable.
    private val cleanable: UniffiCleaner.Cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))

    // Idempotent: only the first call decrements. Once the count hits zero, any later method call
    // throws IllegalStateException from callWithPointer.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // The count reaches zero here only if no call is in flight. Otherwise the finally
                // clause of the last running call frees the native object.
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // Forwards to destroy(), so a use-block frees the native object at scope exit. A second
        // close() does nothing.
        this.destroy()
    }

    // All native calls go through here, so the object cannot be freed while a call is preparing
    // its pointer. A call after the object is freed throws IllegalStateException instead of
    // touching freed memory.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Counter states: 1 while alive and idle, 1 + n during n overlapping calls, and 0 once
            // freed. For example, two overlapping calls on a live object read 3, then 2, then back
            // to 1.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Guard so that c + 1 cannot wrap around to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a fresh clone rather than the stored pointer, so the callee gets
            // its own reference. The counter only has to keep the stored pointer alive until that
            // clone is made.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy() ran while this call was in flight, its decrement did not reach
                // zero, so freeing the native object falls to this last decrement.
                cleanable.clean()
            }
        }
    }

    // A nested class so that the clean-up action does not hold a reference to the object being cleaned.
    // This allows the object to be GC'd, which triggers the cleaning action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // With a null pointer there is nothing to free, so no native call is made.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_free_notificationsettings`(ptr, status)
                }
            }
        }
    }

    // Encodes a string as UTF-8 into a newly allocated RustBuffer, rejecting malformed input.
    private fun lowerString(value: kotlin.String): RustBuffer.ByValue {
        val byteBuf: ByteBuffer = Charsets.UTF_8.newEncoder().run {
            onMalformedInput(CodingErrorAction.REPORT)
            // REPORT makes encode throw CharacterCodingException on malformed input, such as an
            // unpaired surrogate, instead of substituting a replacement.
            encode(CharBuffer.wrap(value))
        }
        // limit() is the encoded byte count, not the character count. For example, "é" is one char
        // but needs alloc(2).
        val rbuf = RustBuffer.alloc(byteBuf.limit().toULong())
        // Copies all encoded bytes into the buffer's capacity (its view is of len bytes, 0 until
        // written), then sets len.
        rbuf.data!!.getByteBuffer(0, rbuf.capacity).put(byteBuf)
        rbuf.writeField("len", byteBuf.limit().toLong())
        return rbuf
    }
    
    // Call only while the counter is held above zero, as callWithPointer does. Otherwise the
    // stored pointer may already have been freed.
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
                UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_clone_notificationsettings`(pointer!!, status)
        }
    }
    
    // The poll, complete and free functions must all use the i8 variants to match the Boolean
    // lift; mixing variants would read the result as the wrong type. No error type is declared, so
    // the null error handler is used.
    suspend fun `canPushEncryptedEventToDevice`() : Boolean {
        // Suspend and wait for a continuation to be resumed from the foreign code
        return uniffiRustCallAsync(
                callWithPointer {
                    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_method_notificationsettings_can_push_encrypted_event_to_device`(
                        it,
                    )
                },

                { future, callback, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_i8`(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_i8`(future, continuation) },
                { future -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_i8`(future) },
                // lift function
                { FfiConverterBoolean.lift(it) },

                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
        }
    
    
    // The optional result comes back in a RustBuffer, so the rust_buffer variants are used. A null
    // return means no mode was produced.
    suspend fun `getDefaultRoomNotificationMode`(`isEncrypted`: Boolean, `isOneToOne`: Boolean) : RoomNotificationMode? {
        // Suspend and wait for a continuation to be resumed from the foreign code
        return uniffiRustCallAsync(
                callWithPointer {
                    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_method_notificationsettings_get_default_room_notification_mode`(
                        it,
                        FfiConverterBoolean.lower(`isEncrypted`),FfiConverterBoolean.lower(`isOneToOne`),
                    )
                },

                { future, callback, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer`(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer`(future, continuation) },
                { future -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_rust_buffer`(future) },
                // lift function
                { FfiConverterOptionalTypeRoomNotificationMode.lift(it) },

                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
        }
    
    
    // Native errors surface here as NotificationSettingsException through its ErrorHandler. The
    // room id is encoded by lowerString before the call starts, so malformed text throws before
    // any native work.
    @Throws(NotificationSettingsException::class)
    suspend fun `getRoomNotificationSettings`(`roomId`: kotlin.String, `isEncrypted`: Boolean, `isOneToOne`: Boolean) : RoomNotificationSettings {
        // Suspend and wait for a continuation to be resumed from the foreign code
        return uniffiRustCallAsync(
                callWithPointer {
                    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_method_notificationsettings_get_room_notification_settings`(
                        it,
                        lowerString(`roomId`),FfiConverterBoolean.lower(`isEncrypted`),FfiConverterBoolean.lower(`isOneToOne`),
                    )
                },

                { future, callback, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer`(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer`(future, continuation) },
                { future -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_rust_buffer`(future) },
                // lift function
                { FfiConverterTypeRoomNotificationSettings.lift(it) },

                // Error FFI converter
                NotificationSettingsException.ErrorHandler,
            )
        }
    
    
    // The rooms whose user-defined rules are enabled, or disabled, or (null) either. A list result
    // travels in a RustBuffer and is lifted as a sequence of strings.
    suspend fun `getRoomsWithUserDefinedRules`(`enabled`: kotlin.Boolean?) : List<kotlin.String> {
        // Suspend and wait for a continuation to be resumed from the foreign code
        return uniffiRustCallAsync(
                callWithPointer {
                    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_method_notificationsettings_get_rooms_with_user_defined_rules`(
                        it,
                        FfiConverterOptionalBoolean.lowerIntoRustBuffer(`enabled`),
                    )
                },

                { future, callback, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer`(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer`(future, continuation) },
                { future -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_rust_buffer`(future) },
                // lift function
                { FfiConverterSequenceString.lift(it) },

                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
        }
    
    
    // Boolean result with a declared error type: i8 future variants plus the
    // NotificationSettingsException handler.
    @Throws(NotificationSettingsException::class)
    suspend fun `isCallEnabled`() : Boolean {
        // Suspend and wait for a continuation to be resumed from the foreign code
        return uniffiRustCallAsync(
                callWithPointer {
                    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_method_notificationsettings_is_call_enabled`(
                        it,
                    )
                },

                { future, callback, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_i8`(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_i8`(future, continuation) },
                { future -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_i8`(future) },
                // lift function
                { FfiConverterBoolean.lift(it) },

                // Error FFI converter
                NotificationSettingsException.ErrorHandler,
            )
        }
    
    
    @Throws(NotificationSettingsException::class)
    suspend fun `isInviteForMeEnabled`() : Boolean {
        // Suspend and wait for a continuation to be resumed from the foreign code
        return uniffiRustCallAsync(
                callWithPointer {
                    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_method_notificationsettings_is_invite_for_me_enabled`(
                        it,
                    )
                },

                { future, callback, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_i8`(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_i8`(future, continuation) },
                { future -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_i8`(future) },
                // lift function
                { FfiConverterBoolean.lift(it) },

                // Error FFI converter
                NotificationSettingsException.ErrorHandler,
            )
        }
    
    
    @Throws(NotificationSettingsException::class)
    suspend fun `isRoomMentionEnabled`() : Boolean {
        // Suspend and wait for a continuation to be resumed from the foreign code
        return uniffiRustCallAsync(
                callWithPointer {
                    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_method_notificationsettings_is_room_mention_enabled`(
                        it,
                    )
                },

                { future, callback, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_i8`(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_i8`(future, continuation) },
                { future -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_i8`(future) },
                // lift function
                { FfiConverterBoolean.lift(it) },

                // Error FFI converter
                NotificationSettingsException.ErrorHandler,
            )
        }
    
    
    // Unit-returning methods use the void future variants, and their lift ignores the result and
    // yields Unit.
    @Throws(NotificationSettingsException::class)
    suspend fun `restoreDefaultRoomNotificationMode`(`roomId`: kotlin.String) {
        // Suspend and wait for a continuation to be resumed from the foreign code
        return uniffiRustCallAsync(
                callWithPointer {
                    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_method_notificationsettings_restore_default_room_notification_mode`(
                        it,
                        lowerString(`roomId`),
                    )
                },

                { future, callback, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_void`(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_void`(future, continuation) },
                { future -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_void`(future) },
                // lift function
                { Unit },

                // Error FFI converter
                NotificationSettingsException.ErrorHandler,
            )
        }
    
    
    // The mode is serialized into a RustBuffer, while the two flags are lowered as plain values.
    @Throws(NotificationSettingsException::class)
    suspend fun `setDefaultRoomNotificationMode`(`isEncrypted`: Boolean, `isOneToOne`: Boolean, `mode`: RoomNotificationMode) {
        // Suspend and wait for a continuation to be resumed from the foreign code
        return uniffiRustCallAsync(
                callWithPointer {
                    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_method_notificationsettings_set_default_room_notification_mode`(
                        it,
                        FfiConverterBoolean.lower(`isEncrypted`),FfiConverterBoolean.lower(`isOneToOne`),FfiConverterTypeRoomNotificationMode.lowerIntoRustBuffer(`mode`),
                    )
                },

                { future, callback, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_void`(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_void`(future, continuation) },
                { future -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_void`(future) },
                // lift function
                { Unit },

                // Error FFI converter
                NotificationSettingsException.ErrorHandler,
            )
        }
    
    
    // Unlike the other methods, this one is not suspending and runs synchronously on the calling
    // thread. A null delegate is lowered as an absent optional.
    fun `setDelegate`(`delegate`: NotificationSettingsDelegate?) =
        callWithPointer {
    // The call status is passed explicitly, so native errors are checked by uniffiRustCall rather
    // than by an async error handler.
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_method_notificationsettings_set_delegate`(
        it, FfiConverterOptionalTypeNotificationSettingsDelegate.lowerIntoRustBuffer(`delegate`),
        _status)
} 
        }
    
    
    @Throws(NotificationSettingsException::class)
    suspend fun `setInviteForMeEnabled`(`enabled`: Boolean) {
        // Suspend and wait for a continuation to be resumed from the foreign code
        return uniffiRustCallAsync(
                callWithPointer {
                    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_method_notificationsettings_set_invite_for_me_enabled`(
                        it,
                        FfiConverterBoolean.lower(`enabled`),
                    )
                },

                { future, callback, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_void`(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_void`(future, continuation) },
                { future -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_void`(future) },
                // lift function
                { Unit },

                // Error FFI converter
                NotificationSettingsException.ErrorHandler,
            )
        }
    
    
    @Throws(NotificationSettingsException::class)
    suspend fun `setRoomMentionEnabled`(`enabled`: Boolean) {
        // Suspend and wait for a continuation to be resumed from the foreign code
        return uniffiRustCallAsync(
                callWithPointer {
                    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_method_notificationsettings_set_room_mention_enabled`(
                        it,
                        FfiConverterBoolean.lower(`enabled`),
                    )
                },

                { future, callback, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_void`(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_void`(future, continuation) },
                { future -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_void`(future) },
                // lift function
                { Unit },

                // Error FFI converter
                NotificationSettingsException.ErrorHandler,
            )
        }
    
    
    // The room id and the mode are both lowered before the future starts. An encoding failure
    // therefore throws before any native call, and the counter is still released by
    // callWithPointer.
    @Throws(NotificationSettingsException::class)
    suspend fun `setRoomNotificationMode`(`roomId`: kotlin.String, `mode`: RoomNotificationMode) {
        // Suspend and wait for a continuation to be resumed from the foreign code
        return uniffiRustCallAsync(
                callWithPointer {
                    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_method_notificationsettings_set_room_notification_mode`(
                        it,
                        lowerString(`roomId`),FfiConverterTypeRoomNotificationMode.lowerIntoRustBuffer(`mode`),
                    )
                },

                { future, callback, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_void`(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_void`(future, continuation) },
                { future -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_void`(future) },
                // lift function
                { Unit },

                // Error FFI converter
                NotificationSettingsException.ErrorHandler,
            )
        }
    
    
    @Throws(NotificationSettingsException::class)
    suspend fun `unmuteRoom`(`roomId`: kotlin.String, `isEncrypted`: Boolean, `isOneToOne`: Boolean) {
        // Suspend and wait for a continuation to be resumed from the foreign code
        return uniffiRustCallAsync(
                callWithPointer {
                    UniffiLib.INSTANCE.`uniffi_matrix_sdk_ffi_fn_method_notificationsettings_unmute_room`(
                        it,
                        lowerString(`roomId`),FfiConverterBoolean.lower(`isEncrypted`),FfiConverterBoolean.lower(`isOneToOne`),
                    )
                },

                { future, callback, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_void`(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_void`(future, continuation) },
                { future -> UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_void`(future) },
                // lift function
                { Unit },

                // Error FFI converter
                NotificationSettingsException.ErrorHandler,
            )
        }
    
    


}
