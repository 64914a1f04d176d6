package io.element.android.libraries.matrix.api.roomlist

import io.element.android.libraries.matrix.api.room.MatrixRoomInfo

/** One room of a room list: what it is, and its latest message. */
data class RoomSummary(
    val roomId: String,
    val info: MatrixRoomInfo,
    val lastMessage: LatestMessage?,
) {
    /** content: the message's event content, as JSON. */
    data class LatestMessage(
        val senderId: String,
        val body: String,
        val timestamp: Long,
        val eventId: String?,
        val content: String?,
    )
}
