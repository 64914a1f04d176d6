/*
 * Runs DeleteAccountCall and reports its outcome through a shared MutableState: Loading first,
 * then Success, or Failure carrying the thrown exception for the UI to show.
 */
package io.element.android.features.logout.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.architecture.AsyncAction

class DeleteAccountAction(
    private val action: MutableState<AsyncAction<Unit>>,
    private val presenter: AccountDeactivationPresenter,
) {
    suspend operator fun invoke() {
        action.value = AsyncAction.Loading
        runCatching {
            DeleteAccountCall(presenter)()
        }.fold({
            action.value = AsyncAction.Success(Unit)
        }, {
            action.value = AsyncAction.Failure(it)
        })
    }
}
