/*
 * Defines the error that NotificationSettings calls throw, and its converter: a 4-byte tag, 1 for
 * Generic, then the message string.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer
import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatusErrorHandler

/** The error of NotificationSettings' calls. Generic carries the server's or the SDK's message. */
sealed class NotificationSettingsException : kotlin.Exception() {
    class Generic(
        val `msg`: String,
    ) : NotificationSettingsException() {
        /**
         * The exception message is built from msg on each read, prefixed with msg=.
         */
        override val message
            get() = "msg=${ `msg` }"
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<NotificationSettingsException> {
        /**
         * Native errors arrive as a buffer, and the converter below turns it into the matching
         * variant.
         */
        override fun lift(error_buf: RustBuffer.ByValue): NotificationSettingsException = FfiConverterTypeNotificationSettingsError.lift(error_buf)
    }
}

/** An Int tag (1: Generic), then that variant's fields. */
object FfiConverterTypeNotificationSettingsError : FfiConverterRustBuffer<NotificationSettingsException> {
    /**
     * Any tag but 1 throws a RuntimeException instead of a NotificationSettingsException.
     */
    override fun read(buf: ByteBuffer): NotificationSettingsException =
        when (buf.getInt()) {
            1 -> NotificationSettingsException.Generic(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    /**
     * The size is the 4-byte tag plus the message string.
     */
    override fun allocationSize(value: NotificationSettingsException): ULong =
        when (value) {
            is NotificationSettingsException.Generic -> 4UL + FfiConverterString.allocationSize(value.`msg`)
        }

    override fun write(value: NotificationSettingsException, buf: ByteBuffer) {
        when (value) {
            is NotificationSettingsException.Generic -> {
                // Tag 1 marks Generic, matching read.
                buf.putInt(1)
                FfiConverterString.write(value.`msg`, buf)
            }
        }
    }
}
