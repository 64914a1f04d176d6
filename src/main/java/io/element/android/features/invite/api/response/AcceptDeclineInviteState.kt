/*
 * State and events for accepting an invite: the invite last handed in, the acceptance as an
 * AsyncAction, and a sink for accepting or dismissing an error.
 */
package io.element.android.features.invite.api.response

import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.matrix.api.core.RoomId

/** Accepting an invite: the invite, and how its acceptance goes. */
data class AcceptDeclineInviteState(
    val invite: InviteData?,
    val acceptAction: AsyncAction<RoomId>,
    val eventSink: (AcceptDeclineInviteEvents) -> Unit,
)

sealed interface AcceptDeclineInviteEvents {
    data class AcceptInvite(val invite: InviteData?) : AcceptDeclineInviteEvents
    data object DismissAcceptError : AcceptDeclineInviteEvents
}
