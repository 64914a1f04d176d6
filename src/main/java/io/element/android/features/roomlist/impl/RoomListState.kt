/*
 * Holds one snapshot of everything the chat list draws, plus the sink through which the view
 * reports back. The presenter builds a new one on each composition.
 */
package io.element.android.features.roomlist.impl

import io.element.android.compound.theme.Theme
import io.element.android.features.invite.api.response.AcceptDeclineInviteState
import io.element.android.features.leaveroom.api.LeaveRoomState
import io.element.android.features.logout.api.direct.DirectLogoutState
import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.features.roomlist.impl.search.RoomListSearchState
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.libraries.network.init.App
import kotlinx.collections.immutable.ImmutableList

data class RoomListState(
    val matrixUser: MatrixUser,
    val phoneNumber: String?,
    val contentState: RoomListContentState,
    val contextMenu: ContextMenu,
    val leaveRoomState: LeaveRoomState,
    val searchState: RoomListSearchState,
    val acceptDeclineInviteState: AcceptDeclineInviteState,
    /** The update that api/init offers, while its dialog shows. */
    val appUpdate: App?,
    val theme: Theme,
    val directLogoutState: DirectLogoutState,
    val eventSink: (RoomListEvents) -> Unit,
) {
    /**
     * Shown copies the room's fields when the menu opens, so it doesn't follow later changes to
     * that room until it is opened again.
     */
    sealed interface ContextMenu {
        data object Hidden : ContextMenu
        data class Shown(
            val roomId: String,
            val roomName: String?,
            val isFavorite: Boolean,
            val hasNewContent: Boolean,
        ) : ContextMenu
    }
}

/**
 * The presenter picks Skeleton until the room list has loaded, Empty when it loaded no rooms, and
 * Rooms otherwise; Rooms can still be empty when every loaded room is filtered out.
 */
sealed interface RoomListContentState {
    /** The first sync hasn't brought the rooms yet. */
    data class Skeleton(val count: Int) : RoomListContentState
    data object Empty : RoomListContentState
    data class Rooms(val summaries: ImmutableList<RoomListRoomSummary>) : RoomListContentState
}
