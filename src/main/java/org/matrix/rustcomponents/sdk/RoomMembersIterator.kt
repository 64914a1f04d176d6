package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.UniffiNullRustCallStatusErrorHandler
import uniffi.matrix_sdk.UniffiRustCallStatus
import uniffi.matrix_sdk.uniffiCheckCallStatus

/**
 * The members of a room, handed out in chunks (Room.members, membersNoSync): len() of them in all,
 * nextChunk(n) the next n, null once all were handed out.
 */
class RoomMembersIterator(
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

    // Keeps the native object alive while the block runs; the last user frees it.
    private inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        var count: Long
        do {
            count = this.callCounter.get()
            if (count == 0L) throw IllegalStateException("RoomMembersIterator object has already been destroyed")
            if (count == Long.MAX_VALUE) throw IllegalStateException("RoomMembersIterator call counter would overflow")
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
        val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_roommembersiterator(`pointer`, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return result
    }

    fun `len`(): UInt {
        val status = UniffiRustCallStatus()
        val result = callWithPointer { UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roommembersiterator_len(it, status) }
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return FfiConverterUInt.lift(result)
    }

    fun `nextChunk`(`chunkSize`: UInt): List<RoomMember>? {
        val status = UniffiRustCallStatus()
        val result = callWithPointer { UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roommembersiterator_next_chunk(it, FfiConverterUInt.lower(`chunkSize`), status) }
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return FfiConverterOptionalSequenceTypeRoomMember.lift(result)
    }

    // Holds only the pointer, so the RoomMembersIterator itself can become unreachable.
    private class UniffiCleanAction(
        private val pointer: Pointer?,
    ) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roommembersiterator(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }
}
