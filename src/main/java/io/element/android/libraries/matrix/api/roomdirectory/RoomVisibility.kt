package io.element.android.libraries.matrix.api.roomdirectory

/** Whether a room is listed in the room directory. */
sealed interface RoomVisibility {
    data object Public : RoomVisibility
    data object Private : RoomVisibility
}
