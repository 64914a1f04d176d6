package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.UniffiNullRustCallStatusErrorHandler
import uniffi.matrix_sdk.UniffiRustCallStatus
import uniffi.matrix_sdk.uniffiCheckCallStatus

/**
 * What the timeline's native objects (TimelineDiff, InReplyToDetails, LazyTimelineItemProvider)
 * share, as each of Room's or SyncService's objects writes it out: the owner's reference, given back
 * once by destroy, and one more for each running call; the native object is freed when the last
 * goes. [clone] and [free] are the object's clone_/free_ functions.
 */
abstract class UniffiObject(
    val `pointer`: Pointer,
    private val clone: (Pointer, UniffiRustCallStatus) -> Pointer,
    free: (Pointer, UniffiRustCallStatus) -> Unit,
) : Disposable, AutoCloseable {
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)
    private val cleanable = UniffiLib.CLEANER.register(this, CleanAction(pointer, free))

    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) cleanable.clean()
    }

    @Synchronized
    override fun close() = destroy()

    protected fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        var count: Long
        do {
            count = callCounter.get()
            if (count == 0L) throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
        } while (!callCounter.compareAndSet(count, count + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    /** A new native reference, to be handed to a function that takes ownership of it. */
    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        val result = clone(pointer, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return result
    }

    /** Holds only the pointer, so the object itself can become unreachable. */
    private class CleanAction(private val pointer: Pointer, private val free: (Pointer, UniffiRustCallStatus) -> Unit) : Runnable {
        override fun run() {
            val status = UniffiRustCallStatus()
            free(pointer, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }
}

/** An object crosses as its native pointer, or as the pointer's 8 bytes inside a buffer. */
open class FfiConverterObject<T : UniffiObject>(private val make: (Pointer) -> T) : FfiConverter<T, Pointer> {
    override fun lower(value: T): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): T = make(value)

    override fun read(buf: java.nio.ByteBuffer): T = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: T) = 8UL

    override fun write(value: T, buf: java.nio.ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
