/*
 * Builds the state for the account deactivation screen from three pieces of Compose state: the
 * form state, the deactivate action and the delete-account action. All three are remembered across
 * recompositions and handed to DeactivateFormHandler, which acts as the event sink and writes back
 * into them. Each composition reads their current values into a fresh AccountDeactivationState.
 * DeleteAccountCall uses the public sharedPreferences and retrofitService and calls performLogout
 * after a successful deletion.
 */
package io.element.android.features.logout.impl

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.impl.auth.RustMatrixAuthenticationService
import io.element.android.libraries.network.RetrofitService
import io.element.android.libraries.sessionstorage.impl.DatabaseSessionStore
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class AccountDeactivationPresenter @Inject constructor(
    private val matrixClient: MatrixClient,
    private val sessionStore: DatabaseSessionStore,
    val sharedPreferences: SharedPreferences,
    val retrofitService: RetrofitService,
    private val authenticationService: RustMatrixAuthenticationService,
    private val buildMeta: BuildMeta,
) : Presenter<AccountDeactivationState> {

    /**
     * Blocks the calling thread until logout finishes, and never lets a logout exception escape to
     * the caller.
     */
    internal fun performLogout() {
        try {
            Timber.d("Performing logout after successful account deletion")
            runBlocking {
                matrixClient.logout(true, true)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to logout after account deletion")
            // Even if logout fails, ensure we clean up the local session
            runBlocking {
                // If no latest session id is available, nothing is removed and the method returns
                // quietly.
                authenticationService.getLatestSessionId()?.let { sessionId ->
                    sessionStore.removeSession(sessionId.value)
                }
            }
        }
    }

    @Composable
    override fun present(): AccountDeactivationState {
        val coroutineScope = rememberCoroutineScope()
        // Starts as Uninitialized and survives recomposition, but is lost when present leaves
        // composition.
        val deactivateAction = remember { mutableStateOf<AsyncAction<Unit>>(AsyncAction.Uninitialized) }
        val deleteAccountAction = remember { mutableStateOf<AsyncAction<Unit>>(AsyncAction.Uninitialized) }
        
        // Create and remember the form state
        val formState = remember { 
            mutableStateOf<DeactivateFormState>(DeactivateFormState.Default)
        }

        // Get the current form state
        val formStateValue = formState.value

        // Handle events
        val handleEvents = remember(this, coroutineScope) {
            DeactivateFormHandler(
                presenter = this,
                formState = formState,
                deactivateAction = deactivateAction,
                coroutineScope = coroutineScope,
                deleteAccountAction = deleteAccountAction,
            )
        }

        // Reading .value here subscribes this composition to each state, so every handler write
        // produces an updated snapshot.
        return AccountDeactivationState(
            formState = formStateValue,
            deactivateAction = deactivateAction.value,
            deleteAccountAction = deleteAccountAction.value,
            eventSink = handleEvents,
        )
    }
}
