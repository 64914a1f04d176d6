package io.element.android.features.location.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A place on the map, as a geo URI carries it: latitude, longitude and how accurate it is, in metres. */
@Parcelize
data class Location(val lat: Double, val lon: Double, val accuracy: Float) : Parcelable {
    fun toGeoUri(): String = "geo:$lat,$lon;u=$accuracy"

    companion object {
        /** The place of a geo URI ("geo:lat,lon;u=accuracy"); null when it isn't one. */
        fun fromGeoUri(geoUri: String): Location? {
            val parts = geoUri.removePrefix("geo:").split(';')
            val (lat, lon) = parts.first().split(',').mapNotNull { it.toDoubleOrNull() }.takeIf { it.size >= 2 } ?: return null
            val accuracy = parts.firstOrNull { it.startsWith("u=") }?.removePrefix("u=")?.toFloatOrNull() ?: 0f
            return Location(lat, lon, accuracy)
        }
    }
}
