/*
 * Drives the logout dialogs through one AsyncAction. Logout asks for confirmation, and a
 * confirmation runs matrixClient.logout in the composition's scope. A failure can then be retried
 * as a forced logout or dismissed. A full run with one failure reads Uninitialized, Confirming,
 * Loading, Failure, Loading, Success.
 */
package io.element.android.features.logout.impl.direct

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import io.element.android.features.logout.api.direct.DirectLogoutEvents
import io.element.android.features.logout.api.direct.DirectLogoutState
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.matrix.api.MatrixClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Logs the session out after the user confirms. Once the stored session is removed, the root
 * flow shows the login screen.
 */
class DirectLogoutPresenter(
    private val matrixClient: MatrixClient,
) : Presenter<DirectLogoutState> {
    @Composable
    override fun present(): DirectLogoutState {
        // Coroutines launched here are cancelled when present leaves the composition.
        val coroutineScope = rememberCoroutineScope()
        // Survives recomposition and starts Uninitialized, which LogoutActionDialog draws as no
        // dialog at all.
        val logoutAction: MutableState<AsyncAction<Unit>> = remember { mutableStateOf(AsyncAction.Uninitialized) }
        return DirectLogoutState(logoutAction.value) { event ->
            when (event) {
                DirectLogoutEvents.Logout -> logoutAction.value = AsyncAction.Confirming
                DirectLogoutEvents.OnBackupAndLogoutConfirmation -> coroutineScope.logout(logoutAction, ignoreSdkError = false)
                // Sent from the failure dialog: the same logout, but told to ignore SDK errors.
                DirectLogoutEvents.OnForceLogoutConfirmation -> coroutineScope.logout(logoutAction, ignoreSdkError = true)
                // Back to Uninitialized, so any dialog closes and a later Logout starts over from
                // the confirmation.
                DirectLogoutEvents.OnDismissErrorDialog -> logoutAction.value = AsyncAction.Uninitialized
            }
        }
    }

    /**
     * Sets Loading before the call so the progress dialog shows. runCatching turns any thrown
     * error into Failure, and the error dialog reads its message from that Failure.
     */
    private fun CoroutineScope.logout(action: MutableState<AsyncAction<Unit>>, ignoreSdkError: Boolean) = launch {
        action.value = AsyncAction.Loading
        action.value = runCatching { matrixClient.logout(userInitiated = true, ignoreSdkError = ignoreSdkError) }
            .fold({ AsyncAction.Success(Unit) }, { AsyncAction.Failure(it) })
    }
}
