/*
 * Events for the devices screen: reload, log out of all devices, or delete one device by its id.
 */
package io.element.android.features.preferences.impl.devices

sealed interface DevicesEvents {
    data object Reload : DevicesEvents
    data object LogoutFromAllDevices : DevicesEvents
    data class DeleteDevice(val deviceId: String) : DevicesEvents
}
