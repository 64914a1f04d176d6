package io.element.android.services.appnavstate.api

import kotlinx.coroutines.flow.StateFlow

/** Whether the app has a screen started. */
interface AppForegroundStateService {
    val isInForeground: StateFlow<Boolean>
}
