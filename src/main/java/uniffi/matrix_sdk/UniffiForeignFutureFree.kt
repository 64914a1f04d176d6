package uniffi.matrix_sdk

import com.sun.jna.Callback

/**
 * Set by this side in a UniffiForeignFuture; native code calls it with the handle to drop the
 * future.
 */
interface UniffiForeignFutureFree : Callback {
    fun callback(`handle`: Long)
}
