/*
 * Passes callbacks as Long handles: lower stores each object in the shared handleMap under a new
 * handle, and read looks a handle taken from the buffer up there again.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

public abstract class FfiConverterCallbackInterface<CallbackInterface : Any>: FfiConverter<CallbackInterface, Long> {
    internal val handleMap = ConcurrentHandleMap<CallbackInterface>()

    override fun read(buf: ByteBuffer) = handleMap.get(buf.getLong())

    override fun lower(value: CallbackInterface): Long {
        // Handles come from an ever-increasing counter and are never reused.
        val handle = handleMap.counter.getAndAdd(1)
        handleMap.leftMap[handle] = value
        return handle
    }

    override fun write(value: CallbackInterface, buf: ByteBuffer) {
        // Every write goes through lower, so writing the same object twice stores it twice under
        // two handles.
        buf.putLong(lower(value))
    }
}
