/*
 * An exception type for native calls, with one case, Generic, which holds a message string; the
 * ErrorHandler companion turns a native error buffer into an instance by way of
 * FfiConverterTypeSteadyStateError.
 */
package org.matrix.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatusErrorHandler

/**
 * The error of Encryption.waitForBackupUploadSteadyState. Generic carries the SDK's message.
 */
sealed class SteadyStateException : kotlin.Exception() {
    class Generic(
        val `msg`: String,
    ) : SteadyStateException() {
        /**
         * A msg of "timeout" reads as "msg=timeout".
         */
        override val message
            get() = "msg=${ `msg` }"
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<SteadyStateException> {
        /**
         * The case that comes back is chosen by FfiConverterTypeSteadyStateError, not here.
         */
        override fun lift(error_buf: RustBuffer.ByValue): SteadyStateException = FfiConverterTypeSteadyStateError.lift(error_buf)
    }
}
