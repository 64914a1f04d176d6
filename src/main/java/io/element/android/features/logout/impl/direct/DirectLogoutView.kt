/*
 * Renders the direct logout's state as LogoutActionDialog, and each button sends its event to the
 * state's sink.
 */
package io.element.android.features.logout.impl.direct

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.element.android.features.logout.api.direct.DirectLogoutEvents
import io.element.android.features.logout.api.direct.DirectLogoutState
import io.element.android.features.logout.impl.ui.LogoutActionDialog

/** The dialogs of the direct logout (the body of the merged ExtractorOutput$1.Render). */
object DirectLogoutView {
    @Composable
    fun Render(state: DirectLogoutState) {
        val eventSink = state.eventSink
        // remember(eventSink) hands the dialog the same three lambdas until the sink itself
        // changes, instead of new ones on each recomposition.
        LogoutActionDialog(
            state.logoutAction,
            remember(eventSink) { { eventSink(DirectLogoutEvents.OnBackupAndLogoutConfirmation) } },
            remember(eventSink) { { eventSink(DirectLogoutEvents.OnForceLogoutConfirmation) } },
            remember(eventSink) { { eventSink(DirectLogoutEvents.OnDismissErrorDialog) } },
        )
    }
}
