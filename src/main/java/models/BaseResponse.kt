/*
 * Holds a serialized reply of optional data and message; non-null data counts as success, whatever
 * message says.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * @suppress
 */
@Keep
@Serializable
data class BaseResponse<T>(
    val data: T? = null,
    val message: String? = null
) {
    fun handleResult(
        onSuccess: (T) -> Unit,
        onFailure: (String?) -> Unit
    ) {
        // The null check smart-casts data to T for onSuccess.
        if(data != null) onSuccess(data) else onFailure(message)
    }

    val isSuccess: Boolean get() = data != null
    val isFailure: Boolean get() = data == null
}
