package io.element.android.libraries.permissions.api

import io.element.android.libraries.architecture.Presenter

/** Whether the app holds one Android permission, and asks for it on RequestPermissions. */
interface PermissionsPresenter : Presenter<PermissionsState> {
    interface Factory {
        fun create(permission: String): PermissionsPresenter
    }
}
