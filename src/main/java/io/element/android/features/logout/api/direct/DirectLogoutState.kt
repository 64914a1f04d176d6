package io.element.android.features.logout.api.direct

import io.element.android.libraries.architecture.AsyncAction

/** Logging out from the chat list: the confirmation, then the logout itself. */
data class DirectLogoutState(
    val logoutAction: AsyncAction<Unit>,
    val eventSink: (DirectLogoutEvents) -> Unit,
)
