/*
 * Wraps a RoomListState with a numeric selector. When called with no arguments, it either builds
 * the current user's avatar data at the manage-user size or posts one RoomListEvents value to the
 * state's eventSink. Only selector 0 returns a value; the others return Unit.
 */
package io.element.android.features.roomlist.impl

import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.matrix.impl.poll.getAvatarData

/**
 * Room list callback; [classId] selects whether it builds the user's avatar data or sends an event.
 */
class RoomListViewLambda2(roomListState: RoomListState, i: Int) : () -> Any? {
    val classId: Int = i
    val state: RoomListState = roomListState

    override fun invoke(): Any? {
        val roomListState = state
        // Ids 1 and 3 send the same event, and any id above 3 or below 0 falls to else.
        when (classId) {
            0 -> {
                return getAvatarData(state.matrixUser, AvatarSize.RoomListManageUser)
            }
            1 -> {
                roomListState.eventSink.invoke(RoomListEvents.InviteDialogScene)
                return Unit
            }
            2 -> {
                roomListState.eventSink.invoke(RoomListEvents.ToggleSearchResults)
                return Unit
            }
            3 -> {
                roomListState.eventSink.invoke(RoomListEvents.InviteDialogScene)
                return Unit
            }
            else -> {
                roomListState.eventSink.invoke(RoomListEvents.ChangeThemeEvent)
                return Unit
            }
        }
    }
}
