package org.matrix.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatusErrorHandler

/**
 * The error of Client's calls. Generic carries the server's or the SDK's message.
 */
sealed class ClientException : kotlin.Exception() {
    class Generic(
        val `msg`: String,
    ) : ClientException() {
        override val message
            get() = "msg=${ `msg` }"
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<ClientException> {
        override fun lift(error_buf: RustBuffer.ByValue): ClientException = FfiConverterTypeClientError.lift(error_buf)
    }
}
