package uniffi.matrix_sdk

import com.sun.jna.Callback

/**
 * Called by a native future's poll, at once or later from any thread, with the data given to
 * poll and 0 (ready: call complete) or 1 (maybe ready: poll again).
 */
interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(`data`: Long, `pollResult`: Byte)
}
