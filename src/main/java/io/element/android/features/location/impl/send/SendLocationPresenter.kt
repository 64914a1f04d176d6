/*
 * Builds the share-location screen state from PermissionsPresenter's result. The state holds a
 * dialog choice derived from refusals, whether any location permission is held, and an event
 * handler. Events request the permissions, open this app's page in the system settings, clear the
 * dialog, or send a Location into the room as a geo URI message.
 */
package io.element.android.features.location.impl.send

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import io.element.android.features.location.api.Location
import io.element.android.features.location.impl.common.permissions.PermissionsEvents
import io.element.android.features.location.impl.common.permissions.PermissionsPresenter
import io.element.android.features.location.impl.common.permissions.PermissionsState
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.location.AssetType
import ir.lannoren.messenger.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class SendLocationState(
    val permissionDialog: Dialog,
    val hasLocationPermission: Boolean,
    val eventSink: (SendLocationEvents) -> Unit,
) {
    /**
     * None hides all dialogs; each of the other two values selects its own permission dialog.
     */
    enum class Dialog { None, PermissionRationale, PermissionDenied }
}

sealed interface SendLocationEvents {
    data object RequestPermissions : SendLocationEvents
    data object OpenAppSettings : SendLocationEvents
    data object DismissDialog : SendLocationEvents
    data class SendLocation(val location: Location) : SendLocationEvents
}

/**
 * Shares the user's location in the room: asks for the location permissions (a refusal shows why,
 * or leads to the app's settings once the system no longer asks), and sends the location the map
 * shows. The send runs in [scope], so it ends after the screen has gone.
 */
class SendLocationPresenter(
    private val permissionsPresenter: PermissionsPresenter,
    private val room: MatrixRoom,
    private val context: Context,
    private val scope: CoroutineScope,
) {
    @Composable
    fun present(): SendLocationState {
        val permissionsState = permissionsPresenter.present()
        var dialog by remember { mutableStateOf(SendLocationState.Dialog.None) }
        // Reruns whenever the permission result or the rationale flag changes, and sets a dialog
        // only when no permission is granted. It never clears one, so events must do that. After a
        // refusal the system would still explain, the rationale shows; once it would not, the
        // settings route shows.
        LaunchedEffect(permissionsState.permissions, permissionsState.shouldShowRationale) {
            if (permissionsState.permissions == PermissionsState.Permissions.NoneGranted) {
                dialog = if (permissionsState.shouldShowRationale) SendLocationState.Dialog.PermissionRationale else SendLocationState.Dialog.PermissionDenied
            }
        }

        fun handle(event: SendLocationEvents) {
            when (event) {
                // Ignored while any permission is held. The dialog is cleared before the system
                // prompt opens over it.
                SendLocationEvents.RequestPermissions -> if (!permissionsState.isAnyGranted) {
                    dialog = SendLocationState.Dialog.None
                    permissionsState.eventSink(PermissionsEvents.RequestPermissions)
                }
                SendLocationEvents.OpenAppSettings -> {
                    dialog = SendLocationState.Dialog.None
                    // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that need not be an
                    // Activity.
                    context.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
                SendLocationEvents.DismissDialog -> dialog = SendLocationState.Dialog.None
                is SendLocationEvents.SendLocation -> scope.launch {
                    // For Location(35.7, 51.4, 12.0f) the URI is "geo:35.7,51.4;u=12.0". It is
                    // sent with zoom level 15 and the sender as the asset.
                    room.sendLocation(event.location.toGeoUri(), context.getString(R.string.screen_share_my_location_body), ZOOM_LEVEL, AssetType.SENDER)
                }
            }
        }

        return SendLocationState(dialog, permissionsState.isAnyGranted, ::handle)
    }

    private companion object {
        /**
         * The same zoom as the 15.0 the map views use.
         */
        const val ZOOM_LEVEL = 15
    }
}
