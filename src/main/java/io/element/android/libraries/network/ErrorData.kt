/*
 * Holds an error payload's optional timestamp, read with kotlinx.serialization.
 */
package io.element.android.libraries.network

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no default value, decoding requires the key time, but it may be null.
 */
@Serializable
@Keep
data class ErrorData(
    @SerialName("time") val timeStamp: Long?
)
