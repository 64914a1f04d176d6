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
 * The rooms of a syncing client: the list of all of them, and which to keep fully up to date.
 */
class RoomListService(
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
            if (count == 0L) throw IllegalStateException("RoomListService object has already been destroyed")
            if (count == Long.MAX_VALUE) throw IllegalStateException("RoomListService call counter would overflow")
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
        val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_roomlistservice(`pointer`, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return result
    }

    // Holds only the pointer, so the RoomListService itself can become unreachable.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roomlistservice(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    @Throws(ClientException::class, kotlin.coroutines.cancellation.CancellationException::class)
    suspend fun `allRooms`(): RoomList =
        uniffiRustCallAsync(
            callWithPointer { UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roomlistservice_all_rooms(it) },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            { FfiConverterTypeRoomList.lift(it) },
            ClientException.ErrorHandler,
        )

    /**
     * Keeps these rooms (those on screen, say) fully up to date.
     */
    @Throws(ClientException::class)
    fun `subscribeToRooms`(`roomIds`: List<String>) =
        callWithPointer {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roomlistservice_subscribe_to_rooms(it, FfiConverterSequenceString.lower(`roomIds`), status)
            uniffiCheckCallStatus(ClientException.ErrorHandler, status)
        }
}

/**
 * A RoomListService crosses as its native pointer, or as that pointer's 8 bytes inside a buffer. lift
 * takes over the reference it is given; lower hands out a new one.
 */
object FfiConverterTypeRoomListService : FfiConverter<RoomListService, Pointer> {
    override fun lower(value: RoomListService): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RoomListService = RoomListService(value)

    override fun read(buf: ByteBuffer): RoomListService = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: RoomListService) = 8UL

    override fun write(value: RoomListService, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
