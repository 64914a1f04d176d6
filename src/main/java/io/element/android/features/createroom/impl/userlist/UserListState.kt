/*
 * State and events of the user picker: the query and its results, the picked users, the recent
 * direct rooms, the network contacts and the loading flags. eventSink carries events back to the
 * presenter.
 */
package io.element.android.features.createroom.impl.userlist

import io.element.android.features.createroom.api.contacts.NetworkContact
import io.element.android.libraries.designsystem.theme.components.SearchBarResultState
import io.element.android.libraries.matrix.api.room.recent.RecentDirectRoom
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.libraries.usersearch.api.UserSearchResult
import kotlinx.collections.immutable.ImmutableList

/**
 * searchResults is a SearchBarResultState, so a reader has to check for its Results case before
 * reading hits.
 */
data class UserListState(
    val searchQuery: String,
    val searchResults: SearchBarResultState<ImmutableList<UserSearchResult>>,
    val showSearchLoader: Boolean,
    val selectedUsers: ImmutableList<MatrixUser>,
    val isSearchActive: Boolean,
    val selectionMode: SelectionMode,
    val recentDirectRooms: ImmutableList<RecentDirectRoom>,
    val searchMode: SearchMode,
    val eventSink: (UserListEvents) -> Unit,
    val networkContacts: List<NetworkContact>?,
    val contactsPermissionGranted: Boolean,
    val isLoadingContacts: Boolean,
    val isSharingContact: Boolean,
)

sealed interface UserListEvents {
    data class OnSearchActiveChanged(val active: Boolean) : UserListEvents
    data class UpdateSearchQuery(val query: String) : UserListEvents
    /**
     * The new-chat view sends this whenever the query switches between all digits and anything
     * else.
     */
    data class UpdateSearchMode(val mode: SearchMode) : UserListEvents
    data class AddToSelection(val matrixUser: MatrixUser) : UserListEvents
    data class RemoveFromSelection(val matrixUser: MatrixUser) : UserListEvents
}
