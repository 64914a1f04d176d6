/*
 * Describes a two-field native struct, handle then free, for JNA; UniffiByValue marks the same
 * layout to be passed by value instead of by pointer.
 */
package uniffi.matrix_sdk

import com.sun.jna.Structure

@Structure.FieldOrder("handle", "free")
open class UniffiForeignFuture(
    @JvmField var handle: Long = 0,
    @JvmField var free: UniffiForeignFutureFree? = null,
): Structure() {

    /**
     * Overwrites both fields, so this instance then holds the other's handle and free.
     */
    internal fun uniffiSetValue(other: UniffiForeignFuture) {
        handle = other.handle
        free = other.free
    }

    class UniffiByValue(
        handle: Long = 0,
        free: UniffiForeignFutureFree? = null,
    ): UniffiForeignFuture(handle, free), Structure.ByValue
}
