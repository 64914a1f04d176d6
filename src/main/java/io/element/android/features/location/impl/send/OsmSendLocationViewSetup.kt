/*
 * Sends a RequestPermissions event to the state first. It then loads osmdroid's global
 * Configuration from the context's private SharedPreferences named osmdroid.
 */
package io.element.android.features.location.impl.send

import android.content.Context
import org.osmdroid.config.Configuration

internal suspend fun loadOsmdroidConfiguration(
    state: SendLocationState,
    context: Context
) {
    state.eventSink(
        SendLocationEvents.RequestPermissions,
    )
    Configuration.getInstance().load(
        context,
        context.getSharedPreferences(
            "osmdroid",
            Context.MODE_PRIVATE
        )
    )
}
