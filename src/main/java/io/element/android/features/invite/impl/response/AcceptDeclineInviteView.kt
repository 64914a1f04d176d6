/*
 * Reacts to the accept state: Success triggers navigation to the joined room, and Failure shows an
 * error dialog whose button sends DismissAcceptError. Other states draw nothing.
 */
package io.element.android.features.invite.impl.response

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import io.element.android.features.invite.api.response.AcceptDeclineInviteEvents
import io.element.android.features.invite.api.response.AcceptDeclineInviteState
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.designsystem.components.dialogs.ErrorDialog
import io.element.android.libraries.matrix.api.core.RoomId
import ir.lannoren.messenger.R

/** Opens the room once its invite is accepted; tells the user when accepting failed. */
@Composable
fun AcceptDeclineInviteView(state: AcceptDeclineInviteState, onAcceptInvite: (RoomId) -> Unit) {
    // Keyed on the Success value, the effect calls onAcceptInvite once per distinct result rather
    // than on every recomposition. An error without a message leaves an empty slot in the text.
    when (val action = state.acceptAction) {
        is AsyncAction.Success -> LaunchedEffect(action) { onAcceptInvite(action.data) }
        is AsyncAction.Failure -> ErrorDialog(
            content = stringResource(R.string.error_accept_invite, action.error.message.orEmpty()),
            onSubmit = { state.eventSink(AcceptDeclineInviteEvents.DismissAcceptError) },
        )
        else -> Unit
    }
}
