/*
 * Serializable search request whose @SerialName annotations map properties to the snake_case JSON
 * keys search_term, order_by and event_context.
 */
package io.element.android.features.messages.impl.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only searchTerm is required; orderBy defaults to "recent".
 */
@Serializable
data class RoomEventCriteria(
    @SerialName("search_term") val searchTerm: String,
    val filter: RoomEventFilter? = null,
    @SerialName("order_by") val orderBy: String = "recent",
    @SerialName("event_context") val eventContext: EventContext? = null,
)
