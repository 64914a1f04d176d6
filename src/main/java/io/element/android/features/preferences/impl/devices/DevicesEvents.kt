package io.element.android.features.preferences.impl.devices

/**
 * Sealed, so a `when` over events must cover every case.
 */
sealed interface DevicesEvents {
    data object LogoutFromAllDevices : DevicesEvents
}
