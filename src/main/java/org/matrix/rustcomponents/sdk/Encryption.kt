/*
 * Wraps a native Rust encryption object behind a JNA pointer and exposes its backup, recovery,
 * identity-reset and verification operations to Kotlin. Every method goes through callWithPointer,
 * which raises a shared call counter, hands the native function a fresh clone of the pointer, and
 * lowers the counter afterward. The native object is freed only when that counter reaches zero.
 * Suspending methods start a native future and pass uniffiRustCallAsync the poll, complete and
 * free functions for its return type, a lift function that converts the result, and an error
 * handler that maps failures into the declared exception. destroy or close drops the creation
 * count, so whichever of destroy or the last running call reaches zero performs the free.
 */
package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer

import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import kotlin.text.Charsets
import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiNullRustCallStatusErrorHandler
import uniffi.matrix_sdk.uniffiRustCall
import uniffi.matrix_sdk.uniffiRustCallAsync
import uniffi.matrix_sdk.uniffiRustCallWithError

/**
 * Implements both Disposable and AutoCloseable, so it can be released with destroy or in a use
 * block; close only delegates to destroy.
 */
class Encryption(pointer: Pointer) : Disposable, AutoCloseable {

    /**
     * Native handle that methods never receive directly: every call gets a clone made through
     * uniffiClonePointer, which asserts this is non-null.
     */
    @JvmField
    val pointer: Pointer?
    @JvmField
    val cleanable: UniffiCleaner.Cleanable
    /**
     * Set by the first destroy, so repeated destroy or close calls do not decrement the counter a
     * second time.
     */
    @JvmField
    val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1, the count held by the wrapper itself, and each running call adds 1. Example:
     * idle it is 1 and during one call it is 2; destroy during that call takes it to 1, and the
     * call's finally block takes it to 0 and frees the object.
     */
    @JvmField
    val callCounter: AtomicLong = AtomicLong(1)

    init {
        this.pointer = pointer
        // Registered in init, so every constructed wrapper has its cleanup action in place before
        // any method can run.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    override fun destroy() {
        // Drop the initial count given at creation time; the last user frees the object.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // Reaches zero here only when no call is in flight; otherwise the finally block of the
            // last callWithPointer frees the object instead.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * Synchronized on the instance; destroy itself needs no lock because the compareAndSet on
     * wasDestroyed already lets only one caller through.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Zero means destroy has run and the last count is gone, so the pointer may already be
            // freed and no new call may start.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Refuses to increment past Long.MAX_VALUE, which would wrap to a negative count and
            // defeat the zero check.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a clone obtained from the native side, not the stored pointer; if
            // cloning or the block throws, the finally block still releases the count.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment made above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy ran while this call was in flight, this decrement is the one that
                // reaches zero and frees the object.
                cleanable.clean()
            }
        }
    }

    // Use a nested class so that the cleaner closure doesn't reference `this`.
    // This lets the cleaner detect when `this` is no longer reachable.
    private class UniffiCleanAction(private val pointer: Pointer) : Runnable {
        override fun run() {
            // Uses the null error handler, so no exception type is mapped for the free call; it
            // runs whenever cleanable.clean() fires.
            uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_encryption(pointer, status)
            }
        }
    }

    @Throws(ClientException::class)
    suspend fun backupExistsOnServer(): kotlin.Boolean {
        // Boolean results travel as i8 futures, hence the _i8 poll, complete and free functions
        // and FfiConverterBoolean to lift the byte.
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_backup_exists_on_server(
                    it
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future,  continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
                // lift function
                { FfiConverterBoolean.lift(it) },
                // Error FFI converter
                ClientException.ErrorHandler,
            )
        }
    }

    
    @Throws(RecoveryException::class)
    suspend fun disableRecovery() {
        // Void futures are lifted to Unit, and failures surface as RecoveryException through its
        // ErrorHandler.
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_disable_recovery(
                    it
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future,  continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                // Error FFI converter
                RecoveryException.ErrorHandler,
            )
        }
    }

    
    @Throws(RecoveryException::class)
    suspend fun enableBackups() {
        // Same void-future shape as disableRecovery; only the native entry point differs.
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_enable_backups(
                    it
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future,  continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                // Error FFI converter
                RecoveryException.ErrorHandler,
            )
        }
    }

    
    @Throws(RecoveryException::class)
    suspend fun enableRecovery(`progressListener`: EnableRecoveryProgressListener): kotlin.String {
        return callWithPointer {
            // The result is a string delivered in a RustBuffer future and lifted with
            // FfiConverterString; the listener is lowered into the native call alongside two fixed
            // arguments.
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_enable_recovery(
                    it,
                    // don't wait for backups to upload, no passphrase
                    FfiConverterBoolean.lower(false),
                    FfiConverterOptionalString.lower(null),
                    FfiConverterTypeEnableRecoveryProgressListener.lower(`progressListener`)
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future,  continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterString.lift(it) },
                // Error FFI converter
                RecoveryException.ErrorHandler,
            )
        }
    }

    
    @Throws(RecoveryException::class)
    suspend fun isLastDevice(): kotlin.Boolean {
        return callWithPointer {
            // Same i8 boolean path as backupExistsOnServer, but failures map to RecoveryException
            // rather than ClientException.
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_is_last_device(
                    it
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future,  continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
                // lift function
                { FfiConverterBoolean.lift(it) },
                // Error FFI converter
                RecoveryException.ErrorHandler,
            )
        }
    }

    
    @Throws(RecoveryException::class)
    suspend fun recover(`recoveryKey`: kotlin.String) {
        return callWithPointer {
            // Any native failure is raised as RecoveryException; success completes as a void
            // future and returns Unit.
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_recover(
                    it,
                    // UTF-8 bytes of the key in a RustBuffer of their own (len set, unlike a bare
                    // alloc, whose byte view is empty until len is written).
                    FfiConverterString.lower(`recoveryKey`)
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future,  continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                // Error FFI converter
                RecoveryException.ErrorHandler,
            )
        }
    }

    
    /**
     * Synchronous: uniffiRustCall returns without suspending, and the native result is wrapped in
     * a new TaskHandle only after callWithPointer has released its count.
     */
    fun recoveryStateListener(`listener`: RecoveryStateListener): TaskHandle {
        return callWithPointer {
            uniffiRustCall() { _status ->
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_recovery_state_listener(
                    it,
                    FfiConverterTypeRecoveryStateListener.lower(`listener`), _status)
            }
        }.let {
            TaskHandle(
                it
            )
        }
    }

    
    @Throws(ClientException::class)
    suspend fun resetIdentity(): IdentityResetHandle? {
        // Optional results come back in a RustBuffer, and the optional converter lifts them to
        // either an IdentityResetHandle or null.
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_reset_identity(
                    it
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future,  continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterOptionalTypeIdentityResetHandle.lift(it) },
                // Error FFI converter
                ClientException.ErrorHandler,
            )
        }
    }

    
    @Throws(RecoveryException::class)
    suspend fun resetRecoveryKey(): kotlin.String {
        // String result lifted from a RustBuffer future, as in enableRecovery, with failures
        // mapped to RecoveryException.
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_reset_recovery_key(
                    it
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future,  continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterString.lift(it) },
                // Error FFI converter
                RecoveryException.ErrorHandler,
            )
        }
    }

    
    /**
     * Calls the native clone function on the stored pointer; callWithPointer invokes this once for
     * every method call.
     */
    fun `uniffiClonePointer`(): Pointer {
        return uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_encryption(pointer!!, _status)
        }
    }

    
    fun verificationState(): VerificationState {
        // Lifting happens outside callWithPointer, after the count is released; only the raw
        // native return value is produced while the pointer is held.
        return FfiConverterTypeVerificationState.lift(
            callWithPointer {
            uniffiRustCall() { _status ->
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_verification_state(
                    it, _status)
            }
        })
    }

    
    @Throws(SteadyStateException::class)
    suspend fun waitForBackupUploadSteadyState(`progressListener`: BackupSteadyStateListener?) {
        return callWithPointer {
            // The nullable listener goes through the optional converter's lowerIntoRustBuffer, so
            // both null and non-null are passed as a RustBuffer.
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_wait_for_backup_upload_steady_state(
                    it,
                    FfiConverterOptionalTypeBackupSteadyStateListener.lowerIntoRustBuffer(progressListener)
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future,  continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                // Error FFI converter
                SteadyStateException.ErrorHandler,
            )
        }
    }

    
    /**
     * Declares no exception because its null error handler maps no error type, unlike every other
     * suspending method here.
     */
    suspend fun waitForE2eeInitializationTasks() {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_wait_for_e2ee_initialization_tasks(
                    it
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future,  continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
        }
    }
}
