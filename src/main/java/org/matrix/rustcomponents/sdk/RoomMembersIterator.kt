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
        val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roommembersiterator_len(uniffiClonePointer(), status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return FfiConverterUInt.lift(result)
    }

    fun `nextChunk`(`chunkSize`: UInt): List<RoomMember>? {
        val status = UniffiRustCallStatus()
        val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roommembersiterator_next_chunk(uniffiClonePointer(), FfiConverterUInt.lower(`chunkSize`), status)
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
