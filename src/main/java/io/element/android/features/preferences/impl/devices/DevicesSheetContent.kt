/*
 * Supplies the content of two bottom sheets that share one MutableState<Device?> selection. One
 * confirms deleting a single device, and the other confirms logging out of all devices. Each wires
 * its confirm action to a DevicesEvents event on state.eventSink and, like dismiss, resets the
 * selection to null.
 */
package io.element.android.features.preferences.impl.devices

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import models.Device

@Composable
fun ColumnScope.DeviceDeleteSheetContent(
    state: DevicesState,
    deviceToDelete: MutableState<Device?>,
) {
    // This must only be composed while a device is selected, because the !! throws when the
    // selection is null.
    val device = deviceToDelete.value!!
    val onConfirm: (Device) -> Unit = remember(state) {
        { deviceToRemove ->
            state.eventSink(DevicesEvents.DeleteDevice(deviceToRemove.deviceId))
            deviceToDelete.value = null
        }
    }
    val onDismiss: () -> Unit = remember { { deviceToDelete.value = null } }
    DeviceDeleteBottomSheetContent(device, onConfirm, onDismiss)
}

@Composable
fun ColumnScope.DevicesSheetContent(
    state: DevicesState,
    deviceToDelete: MutableState<Device?>,
) {
    // Confirming logs out the other devices, and then clears the shared selection.
    val onConfirm: () -> Unit = remember(state) {
        {
            state.eventSink(DevicesEvents.LogoutFromAllDevices)
            deviceToDelete.value = null
        }
    }
    val onDismiss: () -> Unit = remember { { deviceToDelete.value = null } }
    LogoutAllBottomSheetContent(onConfirm, onDismiss)
}
