package org.matrix.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatusErrorHandler

/**
 * The error of the OIDC login calls. Generic carries the server's or the SDK's message.
 */
sealed class OidcException : kotlin.Exception() {
    class Generic(
        val `msg`: String,
    ) : OidcException() {
        override val message
            get() = "msg=${ `msg` }"
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<OidcException> {
        override fun lift(error_buf: RustBuffer.ByValue): OidcException = FfiConverterTypeOidcError.lift(error_buf)
    }
}
