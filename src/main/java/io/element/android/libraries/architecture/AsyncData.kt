package io.element.android.libraries.architecture

import androidx.compose.runtime.Immutable

/** Data that is loaded asynchronously. */
@Immutable
sealed interface AsyncData<out T> {
    data object Uninitialized : AsyncData<Nothing>

    data class Loading<out T>(val prevData: T? = null) : AsyncData<T>

    /** A failure, with the text to show if it differs from the error's own. */
    data class Failure<out T>(val message: String?, val error: Throwable) : AsyncData<T> {
        constructor(error: Throwable) : this(null, error)
    }

    data class Success<out T>(val data: T) : AsyncData<T>

    fun dataOrNull(): T? = when (this) {
        is Failure -> null
        is Loading -> prevData
        is Success -> data
        Uninitialized -> null
    }

    fun errorOrNull(): Throwable? = (this as? Failure)?.error

    fun isUninitialized(): Boolean = this == Uninitialized
    fun isLoading(): Boolean = this is Loading
    fun isFailure(): Boolean = this is Failure
    fun isSuccess(): Boolean = this is Success
}
