package io.element.android.features.messages.impl

import io.element.android.libraries.matrix.api.room.RoomMember
import io.sentry.util.LogUtils

/**
 * Read the room members from the current room members state.
 */
internal suspend fun fetchAllMembers(presenter: MessagesPresenter): List<RoomMember>? {
    // This reads the current snapshot and may return null; callers treat null as no members.
    return LogUtils.roomMembers(presenter.room.membersStateFlow.value)
}
