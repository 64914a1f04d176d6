/*
 * Holds the app-wide error in a StateFlow that starts with no error.
 */
package io.element.android.services.apperror.impl

import io.element.android.services.apperror.api.AppErrorState
import io.element.android.services.apperror.api.AppErrorStateService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DefaultAppErrorStateService : AppErrorStateService {
    private val currentAppErrorState = MutableStateFlow<AppErrorState>(AppErrorState.NoError)
    override val appErrorStateFlow: StateFlow<AppErrorState> = currentAppErrorState

    override fun showError(title: String, body: String) {
        // Each call replaces the current error, and its dismiss lambda sets the state back to
        // NoError.
        currentAppErrorState.value = AppErrorState.Error(title, body) {
            currentAppErrorState.value = AppErrorState.NoError
        }
    }
}
