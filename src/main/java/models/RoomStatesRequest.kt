/*
 * Serializable body that carries a list of strings under the key rooms.
 */
package models

import kotlinx.serialization.Serializable

@Serializable
data class RoomStatesRequest(
    val rooms: List<String>
)
