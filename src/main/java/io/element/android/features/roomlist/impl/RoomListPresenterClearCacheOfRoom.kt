/*
 * Clears the event cache of the room with the given ID and then closes that room; if no room
 * matches, it does nothing.
 */
package io.element.android.features.roomlist.impl

import io.element.android.libraries.matrix.api.core.RoomId

suspend fun RoomListPresenter.clearCacheOfRoom(roomIdString: String) {
    val roomId = RoomId(roomIdString)
    client.getRoom(roomId)?.use { room ->
        room.clearEventCacheStorage()
    }
}
