package uniffi.matrix_sdk

import com.sun.jna.Structure

/**
 * Filled in by every native call that takes an out-status: code 0 is success, 1 an error whose
 * serialized value is in error_buf, 2 a panic whose message (plain UTF-8) is in error_buf.
 */
@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    class ByValue : UniffiRustCallStatus(), Structure.ByValue

    fun isSuccess(): Boolean = code == UNIFFI_CALL_SUCCESS

    fun isError(): Boolean = code == UNIFFI_CALL_ERROR

    fun isPanic(): Boolean = code == UNIFFI_CALL_UNEXPECTED_ERROR
}

internal const val UNIFFI_CALL_SUCCESS = 0.toByte()
internal const val UNIFFI_CALL_ERROR = 1.toByte()
internal const val UNIFFI_CALL_UNEXPECTED_ERROR = 2.toByte()

/**
 * Turns the error_buf of a status with code 1 into the exception of the called function. The
 * handler owns the buffer and must free it.
 */
interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E
}

/**
 * For functions that declare no error: a code 1 status there means the two sides disagree.
 */
object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR", UNIFFI_INTERNAL_EXCEPTION_CLASS_ID)
    }
}

// InternalException's own id for "unknown", which records a stack trace.
private const val UNIFFI_INTERNAL_EXCEPTION_CLASS_ID = 12

internal fun uniffiCheckCallStatus(status: UniffiRustCallStatus) {
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
}

internal fun <E : Exception> uniffiCheckCallStatus(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    status: UniffiRustCallStatus,
) {
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // The panic message is the whole buffer, without a length prefix.
        val buf = status.error_buf
        if (buf.len > 0) {
            val message = try {
                val bytes = ByteArray(buf.len.toInt())
                buf.asByteBuffer()!!.get(bytes)
                String(bytes, Charsets.UTF_8)
            } finally {
                RustBuffer.free(buf)
            }
            throw InternalException(message, UNIFFI_INTERNAL_EXCEPTION_CLASS_ID)
        } else {
            throw InternalException("Rust panic", UNIFFI_INTERNAL_EXCEPTION_CLASS_ID)
        }
    } else {
        throw InternalException("Unknown rust call status: ${status.code}", UNIFFI_INTERNAL_EXCEPTION_CLASS_ID)
    }
}

/**
 * Runs one native call with a fresh status and throws what the status reports.
 */
internal inline fun <U, E : Exception> uniffiRustCallWithError(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    callback: (UniffiRustCallStatus) -> U,
): U {
    val status = UniffiRustCallStatus()
    val returnValue = callback(status)
    uniffiCheckCallStatus(errorHandler, status)
    return returnValue
}

internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U =
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)
