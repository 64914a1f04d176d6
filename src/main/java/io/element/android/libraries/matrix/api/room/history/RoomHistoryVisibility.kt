package io.element.android.libraries.matrix.api.room.history

/** Who can read a room's history. */
sealed interface RoomHistoryVisibility {
    data object Joined : RoomHistoryVisibility
}
