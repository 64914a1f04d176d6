/*
 * Defines the two events the room select UI sends: picking a room and changing the search text.
 */
package io.element.android.libraries.roomselect.impl

import io.element.android.libraries.matrix.ui.model.SelectRoomInfo

sealed interface RoomSelectEvents {
    data class SetSelectedRoom(val room: SelectRoomInfo) : RoomSelectEvents

    data class UpdateQuery(val query: String) : RoomSelectEvents
}
