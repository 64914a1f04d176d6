/*
 * Holds room event search criteria, serialized with kotlinx.serialization under the "room_events"
 * key.
 */
package io.element.android.features.messages.impl.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchCategories(
    @SerialName("room_events")
    val roomEvents: RoomEventCriteria,
)
