package io.element.android.libraries.permissions.impl

import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import io.element.android.libraries.permissions.api.PermissionsEvents
import io.element.android.libraries.permissions.api.PermissionsPresenter
import io.element.android.libraries.permissions.api.PermissionsState
import timber.log.Timber

/** [permission]'s state from the system; a request that the user answers updates it. */
@OptIn(ExperimentalPermissionsApi::class)
class DefaultPermissionsPresenter(val permission: String) : PermissionsPresenter {
    @Composable
    override fun present(): PermissionsState {
        val permissionState = rememberPermissionState(permission)

        fun handleEvents(event: PermissionsEvents) {
            when (event) {
                PermissionsEvents.RequestPermissions -> if (permissionState.status.isGranted) {
                    Timber.d("Permission already granted: $permission")
                } else {
                    permissionState.launchPermissionRequest()
                }
            }
        }

        return PermissionsState(permissionGranted = permissionState.status.isGranted, eventSink = ::handleEvents)
    }
}

class DefaultPermissionsPresenter_Factory_Impl : PermissionsPresenter.Factory {
    override fun create(permission: String): DefaultPermissionsPresenter = DefaultPermissionsPresenter(permission)
}
