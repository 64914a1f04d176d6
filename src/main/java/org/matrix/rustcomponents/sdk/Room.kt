/*
 * Wraps a native Matrix room handle so Kotlin code can read and change a room through a Rust
 * library. Each room operation goes through callWithPointer, which raises a shared call count,
 * hands a cloned native pointer to one FFI function and lowers the count again afterwards. destroy
 * removes the count held since creation, and whichever decrement reaches zero frees the native
 * room through the cleanable. Apart from id and enableSendQueue, the operations are suspend
 * functions: the native call returns a future handle, and uniffiRustCallAsync polls, completes and
 * frees it with the variant that fits the return type, then lifts the result or throws
 * ClientException.
 */
package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import uniffi.matrix_sdk.FfiConverterTypeRoomPowerLevelChanges
import uniffi.matrix_sdk.RoomPowerLevelChanges
import uniffi.matrix_sdk.uniffiRustCall
import uniffi.matrix_sdk.uniffiRustCallAsync
import uniffi.matrix_sdk_base.EncryptionState

/**
 * Implements both Disposable and AutoCloseable, so the native room can be released with destroy or
 * with close, and close simply delegates to destroy. The constructor also registers the object
 * with UniffiLib.CLEANER.
 */
class Room: Disposable, AutoCloseable {
    /**
     * Native address of the Rust room, assigned once by the constructor and never reassigned. Room
     * methods never pass it to native functions directly; it is only read by uniffiClonePointer
     * and handed to the cleanup action.
     */
    private val pointer: Pointer?
    private val cleanable: UniffiCleaner.Cleanable

    /**
     * Ensures destroy gives up the initial count only once, even when destroy and close are called
     * repeatedly or from several threads; a second decrement would push the count below the
     * holders that are really present.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Number of live holders of the native object. It starts at 1 for the Room itself, and each
     * call in progress adds 1. Example: an idle room holds 1, two concurrent calls make it 3, and
     * destroy during those calls leaves 2, so freeing waits for both calls.
     */
    private val callCounter = AtomicLong(1)

    /**
     * Takes over a native room pointer and registers its cleanup immediately, so the pointer is
     * covered by the cleaner before any method can run on it.
     */
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The action is built from the raw pointer and not from this, so the registration itself
        // does not keep the Room reachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Drops the reference held since construction. With no call running, the count goes from 1 to
     * 0 and the native room is freed here. With calls running, the count stays above 0, and the
     * last call to finish frees it in callWithPointer's finally block.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Runs the registered UniffiCleanAction, which hands the pointer to the native
                // free function.
                cleanable.clean()
            }
        }
    }

    /**
     * The lock only serializes callers of close. destroy called directly relies on the atomic flag
     * alone, so both paths end in the same single release.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Frees the native room once the cleaner runs. Holds only the pointer, never the Room.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Called with the captured pointer alone, so cleanup can run after the Room object is gone
         * without touching any of its fields.
         */
        override fun run() {
            // A null pointer turns cleanup into a no-op; the Room constructor takes a non-null
            // Pointer, so in practice this always has a value to free.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_room(ptr, status)
                }
            }
        }
    }

    // Keeps the Rust object alive for the duration of the call by holding a call count,
    // and releases it when the last holder is done.
    private inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Reads the shared counter and retries in a loop until a compare-and-set succeeds, so
        // concurrent callers never overwrite each other's increment.
        val counter = this.callCounter
        while (true) {
            val current = counter.get()
            // A count of 0 means destroy ran and no call was holding the object, so the native
            // room has already been freed and must not be touched; throwing here stops a use after
            // free.
            if (current == 0L) {
                throw IllegalStateException("Room object has already been destroyed")
            }
            // Refuses to increment at Long.MAX_VALUE, where current + 1 would wrap to a negative
            // value and the later zero test would never fire.
            if (current == Long.MAX_VALUE) {
                throw IllegalStateException("Room call counter would overflow")
            }
            // Fails if another thread changed the count between get and compareAndSet, and the
            // loop then rereads it. For example, two threads that both read 1 cannot both store 2;
            // the loser retries, reads 2 and stores 3.
            if (counter.compareAndSet(current, current + 1L)) {
                break
            }
        }
        try {
            // The block receives a clone made by uniffiClonePointer, not the stored field.
            // Argument lowering written inside the block also runs while the count is held, and an
            // exception thrown there still reaches the finally below.
            return block(this.uniffiClonePointer())
        } finally {
            // Releases this call's hold. If destroy ran meanwhile, this is the decrement that
            // reaches zero: for example, destroy takes the count from 2 to 1 and this line takes
            // it from 1 to 0, so the finishing call frees the native room.
            if (counter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * Does not take a call count itself and dereferences pointer with !!, which the constructor
     * always sets. Inside this class it is reached through callWithPointer, which has already
     * checked that the room is not destroyed.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_room(pointer!!, status)
        }
    }

    // Methods
    
    @Throws(ClientException::class) suspend fun `applyPowerLevelChanges`(`changes`: RoomPowerLevelChanges) {
        // The callWithPointer argument is evaluated before uniffiRustCallAsync runs and only
        // starts the native operation, returning a future handle. The hold on the room ends as
        // soon as that handle exists, before any polling. The _void poll, complete and free
        // functions fit an operation with no result, so the lift yields Unit.
        return uniffiRustCallAsync(
            callWithPointer {
                // The changes record is lowered into a RustBuffer with the converter imported from
                // uniffi.matrix_sdk, the same package as the RoomPowerLevelChanges type itself.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_apply_power_level_changes(it,
                    FfiConverterTypeRoomPowerLevelChanges.lowerIntoRustBuffer(`changes`),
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
    }
    
    /**
     * Bans userId. reason is lowered with FfiConverterOptionalString, so null is a valid input and
     * is passed across as an absent value. A native failure resolves the future with an error,
     * which ClientException.ErrorHandler turns into a thrown ClientException.
     */
    @Throws(ClientException::class) suspend fun `banUser`(`userId`: kotlin.String, `reason`: kotlin.String?) {
        return uniffiRustCallAsync(
            callWithPointer {
                // Arguments follow the pointer in the order of the native parameter list; swapping
                // userId and reason would still compile, since both are lowered to buffers.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_ban_user(it,
                    FfiConverterString.lower(`userId`),
                    FfiConverterOptionalString.lower(`reason`),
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
    }
    
    /**
     * Boolean answers cross the FFI as an i8, hence the _i8 poll, complete and free functions;
     * FfiConverterBoolean.lift turns that byte back into true or false.
     */
    @Throws(ClientException::class) suspend fun `canUserBan`(`userId`: kotlin.String): kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_ban(it,
                    FfiConverterString.lower(`userId`),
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
    }
    
    /**
     * Follows the same i8 path as canUserBan, with a different native function. An error raises
     * ClientException and does not turn into false, so a false result and a failed check stay
     * distinct.
     */
    @Throws(ClientException::class) suspend fun `canUserInvite`(`userId`: kotlin.String): kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_invite(it,
                    FfiConverterString.lower(`userId`),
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
    }
    
    /**
     * userId is lowered inside callWithPointer, so if encoding throws, the hold is released by the
     * finally block and no native future is ever created.
     */
    @Throws(ClientException::class) suspend fun `canUserKick`(`userId`: kotlin.String): kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_kick(it,
                    FfiConverterString.lower(`userId`),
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
    }
    
    /**
     * Same shape as the other permission checks: one string argument, an i8 future and a Boolean
     * lift. Only the native function chosen decides which permission is tested.
     */
    @Throws(ClientException::class) suspend fun `canUserPinUnpin`(`userId`: kotlin.String): kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_pin_unpin(it,
                    FfiConverterString.lower(`userId`),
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
    }
    
    /**
     * Paired with canUserRedactOwn below. The two differ only in the native function they start,
     * and both return the lifted i8 as a Boolean.
     */
    @Throws(ClientException::class) suspend fun `canUserRedactOther`(`userId`: kotlin.String): kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_redact_other(it,
                    FfiConverterString.lower(`userId`),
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
    }
    
    /**
     * Counterpart of canUserRedactOther; it uses the same lowering of userId and the same error
     * handler, so a caller can run both checks in the same way.
     */
    @Throws(ClientException::class) suspend fun `canUserRedactOwn`(`userId`: kotlin.String): kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_redact_own(it,
                    FfiConverterString.lower(`userId`),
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
    }
    
    /**
     * Takes an event type as well as a user. The type is lowered by
     * FfiConverterTypeMessageLikeEventType and placed after userId, matching the native parameter
     * order.
     */
    @Throws(ClientException::class) suspend fun `canUserSendMessage`(`userId`: kotlin.String, `type`: MessageLikeEventType): kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_send_message(it,
                    FfiConverterString.lower(`userId`),
                    FfiConverterTypeMessageLikeEventType.lower(`type`),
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
    }
    
    /**
     * Mirrors canUserSendMessage but lowers a StateEventType with FfiConverterTypeStateEventType,
     * so state and message-like types are kept apart by the Kotlin type system before they reach
     * the native side.
     */
    @Throws(ClientException::class) suspend fun `canUserSendState`(`userId`: kotlin.String, `type`: StateEventType): kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_send_state(it,
                    FfiConverterString.lower(`userId`),
                    FfiConverterTypeStateEventType.lower(`type`),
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
    }
    
    /**
     * Single-argument Boolean check like canUserBan. The result is lifted from the i8 future once
     * the native side completes.
     */
    @Throws(ClientException::class) suspend fun `canUserTriggerRoomNotification`(`userId`: kotlin.String): kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_trigger_room_notification(it,
                    FfiConverterString.lower(`userId`),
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
    }
    
    /**
     * Takes no arguments besides the cloned pointer, which explains the trailing comma left in the
     * native call. It pairs with saveComposerDraft and loadComposerDraft further down.
     */
    @Throws(ClientException::class) suspend fun `clearComposerDraft`() {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_clear_composer_draft(it,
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
    }
    
    /**
     * Argument-free void operation: the future carries no value and the lift returns Unit, so
     * completion or a ClientException is the only signal the caller gets.
     */
    @Throws(ClientException::class) suspend fun `clearEventCacheStorage`() {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_clear_event_cache_storage(it,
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
    }
    
    /**
     * Returns Unit once the native future completes; any native error reaches the caller as
     * ClientException through the shared error handler.
     */
    @Throws(ClientException::class) suspend fun `enableEncryption`() {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_enable_encryption(it,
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
    }
    
    /**
     * Synchronous: no future is created, and the hold on the room lasts for the whole native call.
     * The Boolean argument is fixed to true, so this method can only pass an enabling value.
     */
    fun `enableSendQueue`()  = 
        callWithPointer {
    // The status argument goes last and lets uniffiRustCall inspect the outcome of the call.
    // Because the function has an expression body, its result is whatever uniffiRustCall returns
    // here.
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_enable_send_queue(it, FfiConverterBoolean.lower(true),status)}
}
    
    /**
     * Structured results come back in a RustBuffer, hence the _rust_buffer future functions;
     * FfiConverterTypeRoomPowerLevels.lift decodes that buffer into a RoomPowerLevels value.
     */
    @Throws(ClientException::class) suspend fun `getPowerLevels`(): RoomPowerLevels {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_get_power_levels(it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeRoomPowerLevels.lift(it) },
            
            // Error FFI converter
            ClientException.ErrorHandler,
        )
    }
    
    /**
     * Reads through the same rust_buffer path as getPowerLevels and decodes a RoomVisibility;
     * updateRoomVisibility near the end writes the same type back with the matching converter.
     */
    @Throws(ClientException::class) suspend fun `getRoomVisibility`(): RoomVisibility {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_get_room_visibility(it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeRoomVisibility.lift(it) },
            
            // Error FFI converter
            ClientException.ErrorHandler,
        )
    }
    
    /**
     * Synchronous read. FfiConverterString.lift runs outside callWithPointer, so the hold on the
     * room has already been released when the returned buffer is decoded into a String.
     */
    fun `id`(): kotlin.String {
            return FfiConverterString.lift(
    callWithPointer {
    // Unlike the suspend methods, the pointer and status go straight to one blocking native
    // function, and uniffiRustCall returns its raw result to be lifted.
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_id(it,status)}
})
    }
    
    /**
     * devices is lowered by FfiConverterMapStringSequenceString into one buffer. sendHandle is
     * passed as a pointer from its own uniffiClonePointer, which is evaluated inside the block
     * while this room's count is held.
     */
    @Throws(ClientException::class) suspend fun `ignoreDeviceTrustAndResend`(`devices`: Map<kotlin.String, List<kotlin.String>>, `sendHandle`: SendHandle) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_ignore_device_trust_and_resend(it,
                    FfiConverterMapStringSequenceString.lower(`devices`),
                    sendHandle.uniffiClonePointer(),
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
    }
    
    /**
     * Lowers one user id and starts a void future. The Room's count is released once the future
     * handle returns, so a destroy issued while the future is pending does not wait for it.
     */
    @Throws(ClientException::class) suspend fun `ignoreUser`(`userId`: kotlin.String) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_ignore_user(it,
                    FfiConverterString.lower(`userId`),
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
    }
    
    /**
     * Same one-string void shape as ignoreUser. Completion yields Unit, and failures raise
     * ClientException.
     */
    @Throws(ClientException::class) suspend fun `inviteUserById`(`userId`: kotlin.String) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_invite_user_by_id(it,
                    FfiConverterString.lower(`userId`),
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
    }
    
    /**
     * Shares banUser's argument layout: a required userId followed by an optional reason, with
     * null allowed for reason.
     */
    @Throws(ClientException::class) suspend fun `kickUser`(`userId`: kotlin.String, `reason`: kotlin.String?) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_kick_user(it,
                    FfiConverterString.lower(`userId`),
                    FfiConverterOptionalString.lower(`reason`),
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
    }
    
    /**
     * EncryptionState is imported from uniffi.matrix_sdk_base, but its converter
     * FfiConverterTypeEncryptionState is used unqualified. The value arrives in a RustBuffer and
     * is decoded by that lift.
     */
    @Throws(ClientException::class) suspend fun `latestEncryptionState`(): EncryptionState {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_latest_encryption_state(it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeEncryptionState.lift(it) },
            
            // Error FFI converter
            ClientException.ErrorHandler,
        )
    }
    
    /**
     * Argument-free void call. The suspend function returns only after the native future
     * completes.
     */
    @Throws(ClientException::class) suspend fun `leave`() {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_leave(it,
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
    }
    
    /**
     * Uses an optional converter, so lift can yield null when the native side returns no draft and
     * a ComposerDraft otherwise. saveComposerDraft stores the value that this returns.
     */
    @Throws(ClientException::class) suspend fun `loadComposerDraft`(): ComposerDraft? {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_load_composer_draft(it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterOptionalTypeComposerDraft.lift(it) },
            
            // Error FFI converter
            ClientException.ErrorHandler,
        )
    }
    
    /**
     * receiptType is lowered with FfiConverterTypeReceiptType before the future starts. Only the
     * Unit outcome or a ClientException comes back.
     */
    @Throws(ClientException::class) suspend fun `markAsRead`(`receiptType`: ReceiptType) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_mark_as_read(it,
                    FfiConverterTypeReceiptType.lower(`receiptType`),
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
    }
    
    /**
     * Returns a RoomMember decoded from a RustBuffer. Unlike memberAvatarUrl and
     * memberDisplayName, the lift is non-optional, so every successful call yields a member value.
     */
    @Throws(ClientException::class) suspend fun `member`(`userId`: kotlin.String): RoomMember {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_member(it,
                    FfiConverterString.lower(`userId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeRoomMember.lift(it) },
            
            // Error FFI converter
            ClientException.ErrorHandler,
        )
    }
    
    /**
     * Optional string result: FfiConverterOptionalString.lift returns null when the buffer encodes
     * no value, so callers must handle a missing URL.
     */
    @Throws(ClientException::class) suspend fun `memberAvatarUrl`(`userId`: kotlin.String): kotlin.String? {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_member_avatar_url(it,
                    FfiConverterString.lower(`userId`),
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
    }
    
    /**
     * Same optional-string path as memberAvatarUrl, but it starts a different native function; a
     * null result is a normal outcome and not an error.
     */
    @Throws(ClientException::class) suspend fun `memberDisplayName`(`userId`: kotlin.String): kotlin.String? {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_member_display_name(it,
                    FfiConverterString.lower(`userId`),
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
    }
    
    /**
     * Returns a native object rather than a record, so the _pointer future functions are used, and
     * FfiConverterTypeRoomMembersIterator.lift wraps the returned pointer in a
     * RoomMembersIterator.
     */
    @Throws(ClientException::class) suspend fun `members`(): RoomMembersIterator {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_members(it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeRoomMembersIterator.lift(it) },
            
            // Error FFI converter
            ClientException.ErrorHandler,
        )
    }
    
    /**
     * Identical in shape to members, with the same pointer future and the same iterator lift. Only
     * the native function started differs.
     */
    @Throws(ClientException::class) suspend fun `membersNoSync`(): RoomMembersIterator {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_members_no_sync(it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeRoomMembersIterator.lift(it) },
            
            // Error FFI converter
            ClientException.ErrorHandler,
        )
    }
    
    /**
     * Alias operations report their outcome as a Boolean over the i8 future, besides throwing
     * ClientException on error.
     */
    @Throws(ClientException::class) suspend fun `publishRoomAliasInRoomDirectory`(`alias`: kotlin.String): kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_publish_room_alias_in_room_directory(it,
                    FfiConverterString.lower(`alias`),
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
    }
    
    /**
     * Argument-free void call that sits beside uploadAvatar below, which is the call that sets a
     * new avatar.
     */
    @Throws(ClientException::class) suspend fun `removeAvatar`() {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_remove_avatar(it,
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
    }
    
    /**
     * Counterpart of publishRoomAliasInRoomDirectory, with the same string argument and the same
     * i8-to-Boolean lift.
     */
    @Throws(ClientException::class) suspend fun `removeRoomAliasFromRoomDirectory`(`alias`: kotlin.String): kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_remove_room_alias_from_room_directory(it,
                    FfiConverterString.lower(`alias`),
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
    }
    
    /**
     * The native function takes three arguments, and the middle optional Int is always lowered as
     * null, so callers of this method cannot supply it. The order eventId, null Int, reason must
     * match the native signature.
     */
    @Throws(ClientException::class) suspend fun `reportContent`(`eventId`: kotlin.String, `reason`: kotlin.String?) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_report_content(it,
                    FfiConverterString.lower(`eventId`),
                    FfiConverterOptionalInt.lower(null),
                    FfiConverterOptionalString.lower(`reason`),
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
    }
    
    /**
     * Returns the resulting RoomPowerLevels, decoded from the buffer exactly as getPowerLevels
     * does, so callers receive the new levels without a second call.
     */
    @Throws(ClientException::class) suspend fun `resetPowerLevels`(): RoomPowerLevels {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_reset_power_levels(it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeRoomPowerLevels.lift(it) },
            
            // Error FFI converter
            ClientException.ErrorHandler,
        )
    }
    
    /**
     * Decodes a RoomInfo record from the rust_buffer future with FfiConverterTypeRoomInfo.lift.
     */
    @Throws(ClientException::class) suspend fun `roomInfo`(): RoomInfo {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_room_info(it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeRoomInfo.lift(it) },
            
            // Error FFI converter
            ClientException.ErrorHandler,
        )
    }
    
    /**
     * The draft is lowered with the non-optional FfiConverterTypeComposerDraft, so a null draft
     * cannot be saved here; clearComposerDraft covers removal.
     */
    @Throws(ClientException::class) suspend fun `saveComposerDraft`(`draft`: ComposerDraft) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_save_composer_draft(it,
                    FfiConverterTypeComposerDraft.lower(`draft`),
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
    }
    
    /**
     * Void call with no arguments; the Unit lift means that any decision the native side makes is
     * not reported back.
     */
    @Throws(ClientException::class) suspend fun `sendCallNotificationIfNeeded`() {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_send_call_notification_if_needed(it,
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
    }
    
    /**
     * The event type string is fixed to "m.room.message", so content is always sent under that
     * type. content itself is lowered as a plain string, and the native side receives it as given.
     */
    @Throws(ClientException::class) suspend fun `sendRaw`(`content`: kotlin.String) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_send_raw(it,
                    FfiConverterString.lower("m.room.message"),
                    FfiConverterString.lower(`content`),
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
    }
    
    /**
     * The second native argument, an optional Double, is always lowered as null, so only the
     * Boolean is set by callers.
     */
    @Throws(ClientException::class) suspend fun `setIsFavourite`(`isFavourite`: kotlin.Boolean) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_set_is_favourite(it,
                    FfiConverterBoolean.lower(`isFavourite`),
                    FfiConverterOptionalDouble.lower(null),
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
    }
    
    /**
     * One-string void update; the new name is lowered with FfiConverterString before the future
     * starts.
     */
    @Throws(ClientException::class) suspend fun `setName`(`name`: kotlin.String) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_set_name(it,
                    FfiConverterString.lower(`name`),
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
    }
    
    /**
     * Same shape as setName, with the string lowered before the native future starts.
     */
    @Throws(ClientException::class) suspend fun `setTopic`(`topic`: kotlin.String) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_set_topic(it,
                    FfiConverterString.lower(`topic`),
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
    }
    
    /**
     * newValue travels as a lowered Boolean, so both true and false reach the native side
     * explicitly.
     */
    @Throws(ClientException::class) suspend fun `setUnreadFlag`(`newValue`: kotlin.Boolean) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_set_unread_flag(it,
                    FfiConverterBoolean.lower(`newValue`),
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
    }
    
    /**
     * Decodes a RoomMemberRole from a RustBuffer, so the result is a structured value and not a
     * Boolean permission answer.
     */
    @Throws(ClientException::class) suspend fun `suggestedRoleForUser`(`userId`: kotlin.String): RoomMemberRole {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_suggested_role_for_user(it,
                    FfiConverterString.lower(`userId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeRoomMemberRole.lift(it) },
            
            // Error FFI converter
            ClientException.ErrorHandler,
        )
    }
    
    /**
     * Returns a Timeline object through the _pointer future functions;
     * FfiConverterTypeTimeline.lift wraps the pointer in its own Kotlin wrapper, separate from
     * this Room.
     */
    @Throws(ClientException::class) suspend fun `timeline`(): Timeline {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_timeline(it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeTimeline.lift(it) },
            
            // Error FFI converter
            ClientException.ErrorHandler,
        )
    }
    
    /**
     * Same pointer path and lift as timeline, with one extra argument: configuration is lowered
     * into a buffer by FfiConverterTypeTimelineConfiguration.
     */
    @Throws(ClientException::class) suspend fun `timelineWithConfiguration`(`configuration`: TimelineConfiguration): Timeline {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_timeline_with_configuration(it,
                    FfiConverterTypeTimelineConfiguration.lower(`configuration`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeTimeline.lift(it) },
            
            // Error FFI converter
            ClientException.ErrorHandler,
        )
    }
    
    /**
     * isTyping is lowered as a Boolean, so one method covers both starting and stopping, and each
     * call starts its own native future.
     */
    @Throws(ClientException::class) suspend fun `typingNotice`(`isTyping`: kotlin.Boolean) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_typing_notice(it,
                    FfiConverterBoolean.lower(`isTyping`),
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
    }
    
    /**
     * Same argument layout as banUser and kickUser: a required userId and a nullable reason
     * lowered with the optional string converter.
     */
    @Throws(ClientException::class) suspend fun `unbanUser`(`userId`: kotlin.String, `reason`: kotlin.String?) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_unban_user(it,
                    FfiConverterString.lower(`userId`),
                    FfiConverterOptionalString.lower(`reason`),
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
    }
    
    /**
     * alias may be null and is lowered as an optional value. altAliases is a required list, and an
     * empty list is lowered as an empty sequence, not omitted.
     */
    @Throws(ClientException::class) suspend fun `updateCanonicalAlias`(`alias`: kotlin.String?, `altAliases`: List<kotlin.String>) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_update_canonical_alias(it,
                    FfiConverterOptionalString.lower(`alias`),
                    FfiConverterSequenceString.lower(`altAliases`),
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
    }
    
    /**
     * Lowers a RoomHistoryVisibility value and completes with Unit; an invalid change is reported
     * only as ClientException.
     */
    @Throws(ClientException::class) suspend fun `updateHistoryVisibility`(`visibility`: RoomHistoryVisibility) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_update_history_visibility(it,
                    FfiConverterTypeRoomHistoryVisibility.lower(`visibility`),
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
    }
    
    /**
     * newRule is lowered with FfiConverterTypeJoinRule into a buffer before the native operation
     * starts.
     */
    @Throws(ClientException::class) suspend fun `updateJoinRules`(`newRule`: JoinRule) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_update_join_rules(it,
                    FfiConverterTypeJoinRule.lower(`newRule`),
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
    }
    
    /**
     * The whole list is lowered into one sequence buffer and sent in a single native call; an
     * empty list still starts the native future.
     */
    @Throws(ClientException::class) suspend fun `updatePowerLevelsForUsers`(`updates`: List<UserPowerLevelUpdate>) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_update_power_levels_for_users(it,
                    FfiConverterSequenceTypeUserPowerLevelUpdate.lower(`updates`),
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
    }
    
    /**
     * Writes the type that getRoomVisibility reads, using the matching
     * FfiConverterTypeRoomVisibility to lower it.
     */
    @Throws(ClientException::class) suspend fun `updateRoomVisibility`(`visibility`: RoomVisibility) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_update_room_visibility(it,
                    FfiConverterTypeRoomVisibility.lower(`visibility`),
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
    }
    
    /**
     * Sends mimeType and the raw bytes as separate arguments, while the third, optional image
     * info, is always lowered as null.
     */
    @Throws(ClientException::class) suspend fun `uploadAvatar`(`mimeType`: kotlin.String, `data`: kotlin.ByteArray) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_upload_avatar(it,
                    FfiConverterString.lower(`mimeType`),
                    FfiConverterByteArray.lower(`data`),
                    FfiConverterOptionalTypeImageInfo.lower(null),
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
    }
    
    /**
     * userIds is lowered as a string sequence, and sendHandle is passed by its cloned pointer, the
     * same way as in ignoreDeviceTrustAndResend; both run while this room's count is held.
     */
    @Throws(ClientException::class) suspend fun `withdrawVerificationAndResend`(`userIds`: List<kotlin.String>, `sendHandle`: SendHandle) {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_withdraw_verification_and_resend(it,
                    FfiConverterSequenceString.lower(`userIds`),
                    sendHandle.uniffiClonePointer(),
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
    }
    
}
