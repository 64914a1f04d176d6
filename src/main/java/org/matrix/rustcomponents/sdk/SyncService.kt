package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.UniffiNullRustCallStatusErrorHandler
import uniffi.matrix_sdk.UniffiRustCallStatus
import uniffi.matrix_sdk.UniffiRustCallStatusErrorHandler
import uniffi.matrix_sdk.uniffiCheckCallStatus
import uniffi.matrix_sdk.uniffiRustCallAsync

/**
 * Keeps the client in sync with the homeserver while it runs; its room list service lists the rooms.
 */
class SyncService(
    val `pointer`: Pointer,
) : Disposable, AutoCloseable {
    // Flips once, so the owner's reference is given back only once.
    val wasDestroyed = AtomicBoolean(false)

    // 1 for the owner's reference, plus one for each running call.
    val callCounter = AtomicLong(1)

    val cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))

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

    // Keeps the native object alive while the block runs; the last user frees it.
    private inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        var count: Long
        do {
            count = this.callCounter.get()
            if (count == 0L) throw IllegalStateException("SyncService object has already been destroyed")
            if (count == Long.MAX_VALUE) throw IllegalStateException("SyncService call counter would overflow")
        } while (!this.callCounter.compareAndSet(count, count + 1L))
        try {
            return block(this.uniffiClonePointer())
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * A new native reference, to be handed to a function that takes ownership of it.
     */
    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_syncservice(`pointer`, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return result
    }

    // Holds only the pointer, so the SyncService itself can become unreachable.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_syncservice(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    fun `roomListService`(): RoomListService =
        callWithPointer {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_syncservice_room_list_service(it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }.let { FfiConverterTypeRoomListService.lift(it) }

    /**
     * Starts syncing; the room lists hear the homeserver's rooms from now on.
     */
    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `start`() = voidCall(ClientException.ErrorHandler) { UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_syncservice_start(it) }

    /**
     * Stops syncing; the room lists hear nothing until the next start.
     */
    @Throws(kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `stop`() = voidCall(UniffiNullRustCallStatusErrorHandler) { UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_syncservice_stop(it) }

    private suspend fun <E : Exception> voidCall(errorHandler: UniffiRustCallStatusErrorHandler<E>, call: (Pointer) -> Long) =
        uniffiRustCallAsync(
            callWithPointer(call),
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            { },
            errorHandler,
        )
}

/**
 * A SyncService crosses as its native pointer, or as that pointer's 8 bytes inside a buffer. lift
 * takes over the reference it is given; lower hands out a new one.
 */
object FfiConverterTypeSyncService : FfiConverter<SyncService, Pointer> {
    override fun lower(value: SyncService): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SyncService = SyncService(value)

    override fun read(buf: ByteBuffer): SyncService = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: SyncService) = 8UL

    override fun write(value: SyncService, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
