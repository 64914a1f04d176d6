package io.element.android.features.roomdetails.impl.members

import io.element.android.features.roomdetails.impl.members.moderation.RoomMembersModerationState
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.designsystem.theme.components.SearchBarResultState
import io.element.android.libraries.matrix.api.encryption.identity.IdentityState
import io.element.android.libraries.matrix.api.room.RoomMember
import kotlinx.collections.immutable.ImmutableList

/** A room's members (joined and invited apart), the search over them, and whether the user may invite. */
data class RoomMemberListState(
    val roomMembers: AsyncData<RoomMembers>,
    val searchQuery: String,
    val searchResults: SearchBarResultState<ImmutableList<RoomMemberWithIdentityState>>,
    val isSearchActive: Boolean,
    val canInvite: Boolean,
    val moderationState: RoomMembersModerationState,
    val eventSink: (RoomMemberListEvents) -> Unit,
)

data class RoomMembers(
    val joined: ImmutableList<RoomMemberWithIdentityState>,
    val invited: ImmutableList<RoomMemberWithIdentityState>,
)

/** A member with its identity (encrypted rooms only), and when it was last online. */
data class RoomMemberWithIdentityState(
    val roomMember: RoomMember,
    val identityState: IdentityState?,
    val lastSeenText: String?,
    val isUserOnline: Boolean,
)

sealed interface RoomMemberListEvents {
    data object StartSearching : RoomMemberListEvents
    data object CloseSearch : RoomMemberListEvents
    data class UpdateSearchQuery(val query: String) : RoomMemberListEvents
    data object LoadMore : RoomMemberListEvents
    data object RunKnockAction : RoomMemberListEvents
}
