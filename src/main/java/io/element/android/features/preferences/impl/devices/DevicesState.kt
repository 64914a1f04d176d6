/*
 * Immutable UI state pairing an asynchronously loaded device list with a callback that receives
 * DevicesEvents.
 */
package io.element.android.features.preferences.impl.devices

import io.element.android.libraries.architecture.AsyncData
import models.Device

data class DevicesState(
    val devices: AsyncData<List<Device>>,
    val eventSink: (DevicesEvents) -> Unit
)
