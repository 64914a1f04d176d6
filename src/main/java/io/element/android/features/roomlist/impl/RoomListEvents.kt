/*
 * Lists every request the chat list's view can send its presenter: scrolling, dismissals, the
 * theme switch, and actions on one room, which most events name by its string id.
 */
package io.element.android.features.roomlist.impl

import io.element.android.features.roomlist.impl.model.RoomListRoomSummary

/** What the chat list's view asks of its presenter. */
sealed interface RoomListEvents {
    /**
     * Indices of the first and last visible rows, or IntRange.EMPTY when no row shows.
     */
    data class UpdateVisibleRange(val range: IntRange) : RoomListEvents
    data object DismissRequestVerificationPrompt : RoomListEvents
    data object DismissBanner : RoomListEvents
    data object ToggleSearchResults : RoomListEvents
    /**
     * Carries the whole summary, so the menu can copy its name and flags.
     */
    data class ShowContextMenu(val roomListRoomSummary: RoomListRoomSummary) : RoomListEvents
    data object ChangeThemeEvent : RoomListEvents
    data object HideContextMenu : RoomListEvents
    data class LeaveRoom(val roomId: String) : RoomListEvents
    data class SetRoomIsFavorite(val roomId: String, val isFavorite: Boolean) : RoomListEvents
    data class MarkAsRead(val roomId: String) : RoomListEvents
    data class MarkAsUnread(val roomId: String) : RoomListEvents
    data class AcceptInvite(val roomListRoomSummary: RoomListRoomSummary) : RoomListEvents
    data class ClearCacheOfRoom(val roomId: String) : RoomListEvents

    /** The user put off the update dialog ("later"). */
    data object InviteDialogScene : RoomListEvents
}
