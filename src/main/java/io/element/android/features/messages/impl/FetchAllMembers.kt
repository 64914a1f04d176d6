package io.element.android.features.messages.impl

import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.room.roomMembers

/**
 * Read the room members from the current room members state.
 */
internal suspend fun fetchAllMembers(presenter: MessagesPresenter): List<RoomMember>? {
    // This reads the current snapshot and may return null; callers treat null as no members.
    return presenter.room.membersStateFlow.value.roomMembers()
}
