/*
 * Models the lifecycle of a user-started action as one of five states, from Uninitialized through
 * an optional Confirming step and Loading to Failure or Success. The helpers return the payload or
 * the error, or null in every other state. isReady is true once the action has finished either
 * way.
 */
package io.element.android.libraries.architecture

import androidx.compose.runtime.Immutable

/** An action the user started, that runs asynchronously. */
@Immutable
sealed interface AsyncAction<out T> {
    data object Uninitialized : AsyncAction<Nothing>

    data object Confirming : AsyncAction<Nothing>

    data object Loading : AsyncAction<Nothing>

    data class Failure(val error: Throwable) : AsyncAction<Nothing>

    data class Success<out T>(val data: T) : AsyncAction<T>

    fun dataOrNull(): T? = (this as? Success)?.data

    fun errorOrNull(): Throwable? = (this as? Failure)?.error

    fun isUninitialized(): Boolean = this == Uninitialized
    fun isConfirming(): Boolean = this == Confirming
    fun isLoading(): Boolean = this == Loading
    fun isFailure(): Boolean = this is Failure
    fun isSuccess(): Boolean = this is Success
    fun isReady(): Boolean = isSuccess() || isFailure()
}
