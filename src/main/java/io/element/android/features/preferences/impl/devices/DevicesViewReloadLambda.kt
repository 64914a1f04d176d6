/*
 * Wraps a reload request as a no-argument callback: invoking it sends DevicesEvents.Reload to the
 * state's eventSink.
 */
package io.element.android.features.preferences.impl.devices

import kotlin.jvm.functions.Function0

// Both variants send a reload event.
public class DevicesViewReloadLambda(state: DevicesState, i: Int) : Function0<Any?> {
    /**
     * Both 0 and any other value run identical code, so this value does not change behaviour.
     */
    @JvmField
    public val switching_field: Int = i

    @JvmField
    public val switching_field2: DevicesState = state

    override fun invoke(): Any? {
        return when (switching_field) {
            0 -> {
                switching_field2.eventSink.invoke(DevicesEvents.Reload)
                Unit
            }
            else -> {
                switching_field2.eventSink.invoke(DevicesEvents.Reload)
                Unit
            }
        }
    }
}
