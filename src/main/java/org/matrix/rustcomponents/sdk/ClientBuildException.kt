/*
 * Turns a failed native ClientBuilder.build call into a Kotlin exception: the ErrorHandler
 * companion lifts the error buffer through FfiConverterTypeClientBuildError.
 */
package org.matrix.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatusErrorHandler

/**
 * The error of ClientBuilder.build(). Generic carries the message.
 */
sealed class ClientBuildException : kotlin.Exception() {
    class Generic(
        val `msg`: String,
    ) : ClientBuildException() {
        /**
         * A msg of "bad url" gives the message "msg=bad url".
         */
        override val message
            get() = "msg=${ `msg` }"
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<ClientBuildException> {
        override fun lift(error_buf: RustBuffer.ByValue): ClientBuildException = FfiConverterTypeClientBuildError.lift(error_buf)
    }
}
