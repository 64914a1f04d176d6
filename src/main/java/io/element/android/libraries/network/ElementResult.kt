/*
 * Represents an outcome as Loading, Success carrying data, or Error carrying optional data,
 * defaulting to null.
 */
package io.element.android.libraries.network

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
sealed class ElementResult<out T> {
    object Loading : ElementResult<Nothing>()
    data class Success<T>(val data: T) : ElementResult<T>()
    data class Error<T>(val data: T? = null) : ElementResult<T>()
}
