package uniffi.matrix_sdk

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal const val UNIFFI_RUST_FUTURE_POLL_READY = 0.toByte()
internal const val UNIFFI_RUST_FUTURE_POLL_MAYBE_READY = 1.toByte()

/**
 * The waiting coroutines, by the handle given to poll as callback data; the callback takes each
 * out again exactly once.
 */
internal object UniffiContinuationHandleMap {
    private val map = ConcurrentHashMap<Long, CancellableContinuation<Byte>>()
    private val counter = AtomicLong(0)

    fun insert(continuation: CancellableContinuation<Byte>): Long {
        val handle = counter.getAndAdd(1)
        map[handle] = continuation
        return handle
    }

    fun remove(handle: Long): CancellableContinuation<Byte> =
        map.remove(handle) ?: throw InternalException("UniffiContinuationHandleMap: Invalid handle", 12)
}

/**
 * One instance for the whole process, so JNA keeps one native trampoline that is never collected.
 */
internal object uniffiRustFutureContinuationCallbackImpl : UniffiRustFutureContinuationCallback {
    override fun callback(`data`: Long, `pollResult`: Byte) {
        UniffiContinuationHandleMap.remove(`data`).resume(`pollResult`)
    }
}

/**
 * Drives a native future: poll until it reports ready, then complete it (which fills the status
 * and gives the result), lift the result, and always free the future.
 */
internal suspend fun <T, F, E : Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
): T {
    try {
        do {
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                pollFunc(
                    rustFuture,
                    uniffiRustFutureContinuationCallbackImpl,
                    UniffiContinuationHandleMap.insert(continuation),
                )
            }
        } while (pollResult != UNIFFI_RUST_FUTURE_POLL_READY)

        return liftFunc(
            uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) },
        )
    } finally {
        freeFunc(rustFuture)
    }
}
