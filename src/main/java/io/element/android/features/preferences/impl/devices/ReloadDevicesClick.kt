/*
 * Builds a click handler that sends a Reload event through state.eventSink.
 */
package io.element.android.features.preferences.impl.devices

fun reloadDevicesOnClick(state: DevicesState): () -> Unit {
    return {
        state.eventSink(DevicesEvents.Reload)
    }
}
