package org.matrix.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatusErrorHandler

/**
 * The error of Encryption's recovery and backup calls. Generic carries the SDK's message.
 */
sealed class RecoveryException : kotlin.Exception() {
    class Generic(
        val `msg`: String,
    ) : RecoveryException() {
        override val message
            get() = "msg=${ `msg` }"
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<RecoveryException> {
        override fun lift(error_buf: RustBuffer.ByValue): RecoveryException = FfiConverterTypeRecoveryError.lift(error_buf)
    }
}
