/*
 * Turns the app-wide error state into the state the root view draws. present collects the
 * service's flow as Compose state, so each new error state recomposes the caller with a fresh
 * RootState.
 */
package io.element.android.appnav.root

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import io.element.android.libraries.architecture.Presenter
import io.element.android.services.apperror.api.AppErrorState
import io.element.android.services.apperror.api.AppErrorStateService

data class RootState(
    val errorState: AppErrorState,
)

class RootPresenter(
    private val appErrorStateService: AppErrorStateService,
) : Presenter<RootState> {
    @Composable
    override fun present(): RootState {
        val appErrorState = appErrorStateService.appErrorStateFlow.collectAsState()
        return RootState(errorState = appErrorState.value)
    }
}
