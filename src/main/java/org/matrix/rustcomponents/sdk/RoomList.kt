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
 * A list of rooms that the sync keeps up to date, heard through listeners.
 */
class RoomList(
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
            if (count == 0L) throw IllegalStateException("RoomList object has already been destroyed")
            if (count == Long.MAX_VALUE) throw IllegalStateException("RoomList call counter would overflow")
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
        val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_roomlist(`pointer`, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return result
    }

    // Holds only the pointer, so the RoomList itself can become unreachable.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roomlist(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    /**
     * The list's loading state now; the listener hears each later one until the task is cancelled.
     */
    fun `loadingState`(`listener`: RoomListLoadingStateListener): RoomListLoadingStateResult =
        callWithPointer {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roomlist_loading_state(
                it, FfiConverterTypeRoomListLoadingStateListener.lower(`listener`), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }.let { FfiConverterTypeRoomListLoadingStateResult.lift(it) }

    /**
     * The listener hears the list's rooms while the sync runs, each time they change, until the
     * task is cancelled.
     */
    fun `entries`(`listener`: RoomListEntriesListener): TaskHandle =
        callWithPointer {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roomlist_entries(
                it, FfiConverterTypeRoomListEntriesListener.lower(`listener`), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }.let { FfiConverterTypeTaskHandle.lift(it) }
}

/**
 * A RoomList crosses as its native pointer, or as that pointer's 8 bytes inside a buffer. lift
 * takes over the reference it is given; lower hands out a new one.
 */
object FfiConverterTypeRoomList : FfiConverter<RoomList, Pointer> {
    override fun lower(value: RoomList): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RoomList = RoomList(value)

    override fun read(buf: ByteBuffer): RoomList = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: RoomList) = 8UL

    override fun write(value: RoomList, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
