/*
 * Reports how many of the given permissions the app holds, through Accompanist's
 * multiple-permissions state, and asks for all of them whenever its eventSink is called, whatever
 * the event. A remembered flag tells a refusal apart from never having asked.
 */
package io.element.android.features.location.impl.common.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

sealed interface PermissionsEvents {
    data object RequestPermissions : PermissionsEvents
}

/** Whether the app holds [permissions] (all, some or none), and asks for them on RequestPermissions. */
@OptIn(ExperimentalPermissionsApi::class)
class PermissionsPresenter(private val permissions: List<String>) {
    @Composable
    fun present(): PermissionsState {
        // None granted counts as not yet asked until the user has answered a request.
        var answered by remember { mutableStateOf(false) }
        // The callback runs once the system returns an answer, whatever it is. The flag uses
        // remember, not rememberSaveable, so it resets when this leaves composition.
        val state = rememberMultiplePermissionsState(permissions) { answered = true }
        val granted = state.permissions.count { it.status == com.google.accompanist.permissions.PermissionStatus.Granted }
        return PermissionsState(
            permissions = when (granted) {
                // This is tested before 0, so an empty list counts as AllGranted. With two
                // permissions and one granted, the result falls through to SomeGranted.
                permissions.size -> PermissionsState.Permissions.AllGranted
                0 -> if (answered) PermissionsState.Permissions.NoneGranted else PermissionsState.Permissions.NotYetAsked
                else -> PermissionsState.Permissions.SomeGranted
            },
            shouldShowRationale = state.shouldShowRationale,
            eventSink = { state.launchMultiplePermissionRequest() },
        )
    }
}
