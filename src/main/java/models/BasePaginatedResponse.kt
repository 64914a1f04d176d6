/*
 * Holds a serialized paginated reply, with page numbers and the next page URL beside optional data
 * and message; success means only that data is non-null.
 */
package models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @suppress
 */
@Keep
@Serializable
class BasePaginatedResponse<T>(
    @SerialName("current_page") val currentPage: Int,
    @SerialName("last_page") val lastPage: Int,
    @SerialName("next_page_url") val nextPageUrl: String?,
    val data: T? = null,
    val message: String? = null
) {
    fun handleResult(
        onSuccess: (T) -> Unit,
        onFailure: (String?) -> Unit
    ) {
        // Exactly one callback runs; onFailure is called even when message is null.
        if(data != null) onSuccess(data) else onFailure(message)
    }

    val isSuccess: Boolean get() = data != null
    val isFailure: Boolean get() = data == null
}
