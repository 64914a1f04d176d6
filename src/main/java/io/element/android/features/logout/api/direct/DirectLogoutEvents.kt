package io.element.android.features.logout.api.direct

sealed interface DirectLogoutEvents {
    /** Asks the user to confirm the logout. */
    data object Logout : DirectLogoutEvents

    data object OnBackupAndLogoutConfirmation : DirectLogoutEvents

    /** Logs out even though the homeserver refused it. */
    data object OnForceLogoutConfirmation : DirectLogoutEvents

    data object OnDismissErrorDialog : DirectLogoutEvents
}
