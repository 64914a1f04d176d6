/*
 * Serializable search request body written under the JSON key search_categories; its hash comes
 * from the room-events category alone.
 */
package io.element.android.features.messages.impl.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MatrixSearchRequest(
    @SerialName("search_categories") val searchCategories: SearchCategories
) {
    override fun hashCode(): Int {
        return searchCategories.roomEvents.hashCode()
    }
}
