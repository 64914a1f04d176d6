package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.uniffiRustCall

/**
 * An item in a timeline.
 */
class TimelineItem(
    val pointer: Pointer?
) : Disposable, AutoCloseable {

    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the reference that destroy drops; each in-flight call adds one more.
     */
    private val callCounter = AtomicLong(1)

    val cleanable: UniffiCleaner.Cleanable =
        UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))

    override fun destroy() {
        // Only the first destroy drops the initial reference; the native object
        // is freed once no call is in flight.
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    @Synchronized
    override fun close() {
        destroy()
    }

    private inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Count the in-flight call so the pointer isn't freed while it is in use.
        do {
            // Reread on every attempt, because another call or destroy may change the count before
            // compareAndSet.
            val count = callCounter.get()
            // Zero means the native object is already freed, so no new call may start.
            if (count == 0L) {
                throw IllegalStateException("TimelineItem object has already been destroyed")
            }
            // Refuse instead of wrapping, which would corrupt the count.
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("TimelineItem call counter would overflow")
            }
        } while (!callCounter.compareAndSet(count, count + 1L))
        try {
            // The block gets the result of uniffiClonePointer, not the stored pointer itself.
            return block(uniffiClonePointer())
        } finally {
            // If destroy ran during this call, the last call to finish frees the native object.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer owns no native object, so nothing is freed.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timelineitem(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_timelineitem(pointer!!, status)
        }
    }
    
    /**
     * Get this item as an event timeline item, if it is one.
     */fun `asEvent`(): EventTimelineItem? =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timelineitem_as_event(it, _status)
}
        }.let {
            FfiConverterOptionalTypeEventTimelineItem.lift(it)
        }
    

    
    /**
     * Get this item as a virtual timeline item, if it is one.
     */fun `asVirtual`(): VirtualTimelineItem? =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timelineitem_as_virtual(it, _status)
}
        }.let {
            FfiConverterOptionalTypeVirtualTimelineItem.lift(it)
        }
    

    
    /**
     * Get the unique identifier of this item.
     */fun `uniqueId`(): TimelineUniqueId =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timelineitem_unique_id(it, _status)
}
        }.let {
            FfiConverterTypeTimelineUniqueId.lift(it)
        }
    
}
