/*
 * Reads map settings once at construction: the API key from string resources, and the light and
 * dark map ids from DrawableUtils.mapId called with false and true.
 */
package io.element.android.features.location.api.internal

import android.content.Context
import coil.util.DrawableUtils
import ir.lannoren.messenger.R

internal class MapTilerStaticMapUrlBuilder(
    context: Context,
) {
    val apiKey: String
    val lightMapId: String
    val darkMapId: String

    init {
        apiKey = context.getString(R.string.maptiler_api_key)

        lightMapId = DrawableUtils.mapId(context, false)
        darkMapId = DrawableUtils.mapId(context, true)
    }
}
