/*
 * Serializable search filter: an optional room list plus a limit defaulting to 20.
 */
package io.element.android.features.messages.impl.search

import kotlinx.serialization.Serializable

@Serializable
data class RoomEventFilter(
    val rooms: List<String>? = null,
    val limit: Int = 20,
)
