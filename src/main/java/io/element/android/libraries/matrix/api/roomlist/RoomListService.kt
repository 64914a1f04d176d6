package io.element.android.libraries.matrix.api.roomlist

import io.element.android.libraries.matrix.api.core.RoomId

/** The session's rooms. */
interface RoomListService {
    /** Keeps chosen rooms (those on screen) fully up to date. */
    interface RoomSyncSubscriber {
        suspend fun batchSubscribe(roomIds: List<RoomId>)
    }

    val allRooms: RoomList
    val roomSyncSubscriber: RoomSyncSubscriber
}
