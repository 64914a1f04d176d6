/*
 * Holds the location permission status for the UI, whether to show a rationale, and a sink for
 * permission events. isAnyGranted is true for SomeGranted and AllGranted, and false for
 * NoneGranted and NotYetAsked.
 */
package io.element.android.features.location.impl.common.permissions

import androidx.compose.runtime.Stable

@Stable
data class PermissionsState(
    val permissions: Permissions,
    val shouldShowRationale: Boolean,
    val eventSink: (PermissionsEvents) -> Unit,
) {

    val isAnyGranted: Boolean
        get() = permissions is Permissions.SomeGranted ||
            permissions is Permissions.AllGranted

    sealed interface Permissions {
        data object AllGranted : Permissions

        data object NoneGranted : Permissions

        data object SomeGranted : Permissions

        data object NotYetAsked : Permissions
    }
}
