/*
 * Accepts invites by joining the room through the Matrix client. Each AcceptInvite launches a
 * coroutine that stores the invite and moves acceptAction through Loading to either Success with
 * the room id or Failure. On success it also clears the room's membership notification. A null
 * invite fails at once without a network call, and DismissAcceptError returns to Uninitialized so
 * the view drops its error dialog.
 */
package io.element.android.features.invite.impl.response

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import io.element.android.features.invite.api.response.AcceptDeclineInviteEvents
import io.element.android.features.invite.api.response.AcceptDeclineInviteState
import io.element.android.features.invite.api.response.InviteData
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.push.impl.notifications.DefaultNotificationDrawerManager
import kotlinx.coroutines.launch

/** Accepts an invite by joining its room; a missing invite (no sender) can't be accepted. */
class AcceptDeclineInvitePresenter(
    private val client: MatrixClient,
    private val notificationCleaner: DefaultNotificationDrawerManager,
) : Presenter<AcceptDeclineInviteState> {
    @Composable
    override fun present(): AcceptDeclineInviteState {
        // Tied to the composition, so a pending join is cancelled when the presenter leaves it.
        val scope = rememberCoroutineScope()
        val invite = remember { mutableStateOf<InviteData?>(null) }
        val acceptAction = remember { mutableStateOf<AsyncAction<RoomId>>(AsyncAction.Uninitialized) }
        // The state is rebuilt on each recomposition from the two remembered values.
        return AcceptDeclineInviteState(invite.value, acceptAction.value) { event ->
            when (event) {
                is AcceptDeclineInviteEvents.AcceptInvite -> scope.launch {
                    // The invite is stored before the null check, so a null invite also clears any
                    // previous one.
                    invite.value = event.invite
                    val data = event.invite
                    if (data == null) {
                        acceptAction.value = AsyncAction.Failure(IllegalArgumentException("The invite has no sender"))
                        return@launch
                    }
                    acceptAction.value = AsyncAction.Loading
                    val roomId = RoomId(data.roomId)
                    // The notification is cleared before Success is set, so the view navigates
                    // only after that cleanup. A failed join keeps its throwable inside Failure.
                    acceptAction.value = client.joinRoom(roomId).fold(
                        onSuccess = {
                            notificationCleaner.clearMembershipNotificationForRoom(client.sessionId, data.roomId)
                            AsyncAction.Success(roomId)
                        },
                        onFailure = { AsyncAction.Failure(it) },
                    )
                }
                AcceptDeclineInviteEvents.DismissAcceptError -> acceptAction.value = AsyncAction.Uninitialized
            }
        }
    }
}
