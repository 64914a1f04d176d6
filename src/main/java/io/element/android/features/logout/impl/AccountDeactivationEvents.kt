package io.element.android.features.logout.impl

sealed interface AccountDeactivationEvents {
    /** Asks the user to confirm the deletion. */
    data object DeleteAccount : AccountDeactivationEvents

    data object ConfirmDeleteAccount : AccountDeactivationEvents

    data object CloseDialogs : AccountDeactivationEvents
}
