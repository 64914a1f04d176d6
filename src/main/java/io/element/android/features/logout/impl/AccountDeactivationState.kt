package io.element.android.features.logout.impl

import io.element.android.libraries.architecture.AsyncAction

data class AccountDeactivationState(
    val formState: DeactivateFormState,
    /** Confirming while the confirmation shows. */
    val deactivateAction: AsyncAction<Unit>,
    /** The deletion on the panel, then the logout. */
    val deleteAccountAction: AsyncAction<Unit>,
    val eventSink: (AccountDeactivationEvents) -> Unit,
)
