/*
 * Deserializable search response holding the search_categories JSON object, hashed only by its
 * room-events result while equality compares the whole field.
 */
package io.element.android.features.messages.impl.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MatrixSearchResponse(
    @SerialName("search_categories") val searchCategories: SearchCategoriesResult
) {
    override fun hashCode(): Int {
        return searchCategories.roomEvents.hashCode()
    }
}
