/*
 * Serializable page of search results; absent JSON fields decode to 0, an empty list or a null
 * next_batch.
 */
package io.element.android.features.messages.impl.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoomEventsResult(
    val count: Int = 0,
    val results: List<MatrixSearchResult> = emptyList(),
    @SerialName("next_batch") val nextBatch: String? = null,
)
