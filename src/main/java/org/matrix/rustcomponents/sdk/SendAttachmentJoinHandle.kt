/*
 * Wraps a native attachment-send handle whose lifetime is shared between the owner and the calls
 * that are running, counted in callCounter. Each method borrows a fresh native clone through
 * callWithPointer. join suspends on a native future through the poll, complete and free functions
 * for void results. cancel is a plain blocking call. The converter moves the handle across the
 * boundary as a pointer.
 */
package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.UniffiNullRustCallStatusErrorHandler
import uniffi.matrix_sdk.UniffiRustCallStatus
import uniffi.matrix_sdk.uniffiCheckCallStatus
import uniffi.matrix_sdk.uniffiRustCallAsync

/**
 * An attachment on its way (Timeline.sendImage and the other sends): join() waits until it is sent,
 * or throws why it couldn't be; cancel() stops it.
 */
class SendAttachmentJoinHandle(
    val `pointer`: Pointer,
) : Disposable, AutoCloseable {
    // Flips once, so the owner's reference is given back only once.
    val wasDestroyed = AtomicBoolean(false)

    // 1 for the owner's reference, plus one for each running call.
    val callCounter = AtomicLong(1)

    val cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))

    override fun destroy() {
        // The compareAndSet makes a second destroy do nothing, so the owner's 1 is taken off only
        // once. If a call is running, the count stays above zero and that call's finally frees the
        // object: a count of 2 goes to 1 here, then to 0 there, which cleans.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * close lets the handle be used with use { }, so leaving that block gives back the owner's
     * reference.
     */
    @Synchronized
    override fun close() {
        destroy()
    }

    // Keeps the native object alive while the block runs; the last user frees it.
    private inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        var count: Long
        do {
            count = this.callCounter.get()
            // At zero the native object is already freed, so no new call may start. The loop
            // retries when another thread changes the count between get and compareAndSet.
            check(count != 0L) { "SendAttachmentJoinHandle object has already been destroyed" }
        } while (!this.callCounter.compareAndSet(count, count + 1L))
        try {
            // The block gets a fresh clone, which the native method takes over; the pointer field
            // stays owned by this object.
            return block(this.uniffiClonePointer())
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_sendattachmentjoinhandle(`pointer`, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return result
    }

    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_sendattachmentjoinhandle(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    /**
     * callWithPointer wraps only the call that starts the future, so the count drops back before
     * the wait. Failures come back as ClientException through its ErrorHandler.
     */
    @Throws(ClientException::class)
    suspend fun `join`() =
        uniffiRustCallAsync(
            callWithPointer { UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_sendattachmentjoinhandle_join(it) },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            { Unit },
            ClientException.ErrorHandler,
        )

    /**
     * Status errors go through the null handler, so cancel declares no ClientException.
     */
    fun `cancel`() =
        callWithPointer {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_sendattachmentjoinhandle_cancel(it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
}

object FfiConverterTypeSendAttachmentJoinHandle : FfiConverter<SendAttachmentJoinHandle, Pointer> {
    override fun lower(value: SendAttachmentJoinHandle): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SendAttachmentJoinHandle = SendAttachmentJoinHandle(value)

    /**
     * read takes the next 8 bytes as the pointer and takes over that reference.
     */
    override fun read(buf: java.nio.ByteBuffer): SendAttachmentJoinHandle = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: SendAttachmentJoinHandle) = 8UL

    /**
     * write stores a freshly lowered clone, so whoever reads the buffer owns a reference of its
     * own.
     */
    override fun write(value: SendAttachmentJoinHandle, buf: java.nio.ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
