/*
 * Wraps a device-delete callback into a no-argument click handler bound to one device.
 */
package io.element.android.features.preferences.impl.devices

import models.Device

fun deleteDeviceClick(
    onDeleteClick: (Device) -> Unit,
    device: Device,
): () -> Unit {
    return {
        onDeleteClick(device)
    }
}
