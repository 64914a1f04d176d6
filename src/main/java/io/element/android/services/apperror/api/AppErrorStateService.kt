package io.element.android.services.apperror.api

import kotlinx.coroutines.flow.StateFlow

/** An error that the whole app shows, over any screen. */
sealed interface AppErrorState {
    data object NoError : AppErrorState
    data class Error(val title: String, val body: String, val dismiss: () -> Unit) : AppErrorState
}

interface AppErrorStateService {
    val appErrorStateFlow: StateFlow<AppErrorState>
    fun showError(title: String, body: String)
}
