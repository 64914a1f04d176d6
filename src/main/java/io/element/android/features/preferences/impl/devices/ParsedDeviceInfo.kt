/*
 * Holds a device's type, model and optional OS version as strings.
 */
package io.element.android.features.preferences.impl.devices

data class ParsedDeviceInfo(
    val deviceType: String,
    val model: String,
    val osVersion: String?
)
