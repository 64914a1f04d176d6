package io.element.android.features.messages.impl.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer's categories: the room events found. */
@Serializable
data class SearchCategoriesResult(
    @SerialName("room_events")
    val roomEvents: RoomEventsResult? = null,
)
