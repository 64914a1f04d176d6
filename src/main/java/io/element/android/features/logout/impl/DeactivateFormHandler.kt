/*
 * Implements the deletion screen's event sink as a function object. It changes the three
 * MutableStates it is given and starts the deletion in the given scope.
 */
package io.element.android.features.logout.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.architecture.AsyncAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The events of the deletion screen: confirm first, then delete the account. */
class DeactivateFormHandler(
    private val presenter: AccountDeactivationPresenter,
    private val formState: MutableState<DeactivateFormState>,
    private val deactivateAction: MutableState<AsyncAction<Unit>>,
    private val coroutineScope: CoroutineScope,
    private val deleteAccountAction: MutableState<AsyncAction<Unit>>,
) : (AccountDeactivationEvents) -> Unit {
    override fun invoke(event: AccountDeactivationEvents) {
        when (event) {
            // Only opens the confirmation; nothing is deleted yet.
            AccountDeactivationEvents.DeleteAccount -> deactivateAction.value = AsyncAction.Confirming
            AccountDeactivationEvents.ConfirmDeleteAccount -> {
                // Closes the confirmation before the deletion starts. DeleteAccountAction is given
                // deleteAccountAction and the presenter, and runs in coroutineScope.
                deactivateAction.value = AsyncAction.Uninitialized
                coroutineScope.launch { DeleteAccountAction(deleteAccountAction, presenter)() }
            }
            AccountDeactivationEvents.CloseDialogs -> {
                // Resets all three states, so the confirmation and error dialogs both close and
                // the form returns to Default.
                formState.value = DeactivateFormState.Default
                deactivateAction.value = AsyncAction.Uninitialized
                deleteAccountAction.value = AsyncAction.Uninitialized
            }
        }
    }
}
