package io.element.android.features.login.impl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the user has gone through the whole login flow. */
class DefaultLoginUserStory {
    private val loginFlowIsDoneFlow = MutableStateFlow(true)
    val loginFlowIsDone: StateFlow<Boolean> = loginFlowIsDoneFlow

    fun setLoginFlowIsDone(value: Boolean) {
        loginFlowIsDoneFlow.value = value
    }
}
