package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.UniffiNullRustCallStatusErrorHandler
import uniffi.matrix_sdk.UniffiRustCallStatus
import uniffi.matrix_sdk.uniffiCheckCallStatus
import uniffi.matrix_sdk.uniffiRustCallAsync

/**
 * A room seen from outside, before or while joining it.
 */
class RoomPreview(
    val `pointer`: Pointer,
) : Disposable, AutoCloseable {
    // Flips once, so the owner's reference is given back only once.
    val wasDestroyed = AtomicBoolean(false)

    // 1 for the owner's reference, plus one for each running call.
    val callCounter = AtomicLong(1)

    val cleanable =
        UniffiLib.CLEANER.register(
            this,
            UniffiCleanAction(pointer),
        )

    override fun destroy() {
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        destroy()
    }

    /**
     * A new native reference, to be handed to a function that takes ownership of it.
     */
    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_roompreview(`pointer`, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return result
    }

    // Holds only the pointer, so the RoomPreview itself can become unreachable.
    private class UniffiCleanAction(
        private val pointer: Pointer?,
    ) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roompreview(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    /**
     * Leaves the room (declines a pending invite).
     */
    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `leave`() {
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("RoomPreview object has already been destroyed")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roompreview_leave(uniffiClonePointer()),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                { },
                ClientException.ErrorHandler,
            )
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }
}
