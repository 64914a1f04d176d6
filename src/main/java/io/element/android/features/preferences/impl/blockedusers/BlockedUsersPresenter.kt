/*
 * Lists the ignored users from the client's flow and unblocks one per event in a coroutine. The
 * latest unblock is tracked in one shared action.
 */
package io.element.android.features.preferences.impl.blockedusers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.user.MatrixUser
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The users this user ignores on the homeserver, each of which can be unblocked. */
class BlockedUsersPresenter(
    private val matrixClient: MatrixClient,
) : Presenter<BlockedUsersState> {
    @Composable
    override fun present(): BlockedUsersState {
        val coroutineScope = rememberCoroutineScope()
        // The list comes only from this flow, so an unblocked user leaves it when the flow emits,
        // not when the action succeeds.
        val ignoredUsers by matrixClient.ignoredUsersFlow.collectAsState()
        // One action serves all unblocks, so a second unblock overwrites the state of the first.
        val unblockUserAction: MutableState<AsyncAction<Unit>> = remember { mutableStateOf(AsyncAction.Uninitialized) }
        return BlockedUsersState(
            blockedUsers = ignoredUsers.map(::MatrixUser).toImmutableList(),
            unblockUserAction = unblockUserAction.value,
        ) { event ->
            when (event) {
                is BlockedUsersEvents.Unblock -> coroutineScope.unblock(event.userId, unblockUserAction)
            }
        }
    }

    /**
     * Launched in the composition's scope, so it is cancelled when the presenter leaves
     * composition.
     */
    private fun CoroutineScope.unblock(userId: UserId, action: MutableState<AsyncAction<Unit>>) = launch {
        action.value = AsyncAction.Loading
        // The Result of unignoreUser becomes Success, or Failure carrying its error.
        action.value = matrixClient.unignoreUser(userId.value).fold({ AsyncAction.Success(Unit) }, { AsyncAction.Failure(it) })
    }
}
