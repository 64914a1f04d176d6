/*
 * Holds map defaults shared by the location screens: an initial camera target and zoom, the
 * location permissions to request, the tile source for the map, and a helper that draws the
 * location marker into a bitmap. Because everything lives on one object, values such as
 * customTileSource are created once and reused by every caller.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // MapLibre 11 marks the constructor that this unused value calls internal
package io.element.android.features.location.impl.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import ir.lannoren.messenger.R
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng

@Suppress("MagicNumber")
object MapDefaults {
    /**
     * Zoom the default camera starts at. Smaller values show more of the world at once.
     */
    private const val INITIAL_ZOOM_LEVEL = 2.7

    private val DEFAULT_POSITION = LatLng(49.843, 9.902056)

    @Suppress("unused")
    private val CAMERA_POSITION = CameraPosition(
        /* target = */ DEFAULT_POSITION,
        /* zoom = */ INITIAL_ZOOM_LEVEL,
        /* tilt = */ -1.0,
        /* bearing = */ -1.0,
        /* padding = */ null
    )

    /**
     * Lists both fine and coarse location, so one request covers either precision and the user can
     * grant just one of them.
     */
    val permissions: List<String> = listOf(
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    /**
     * Draws the location_foreground drawable into a square ARGB bitmap 64 dp wide. At density 2.0
     * that is 128 by 128 pixels. Throws IllegalArgumentException when the drawable cannot be
     * loaded.
     */
    fun Context.vectorToSizedBitmapDrawable(): BitmapDrawable {
        val size = (64 * resources.displayMetrics.density).toInt()
        return getDrawable(R.drawable.location_foreground)
            ?.let {
                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                it.setBounds(0, 0, size, size)
                it.draw(Canvas(bitmap))
                BitmapDrawable(resources, bitmap)
            } ?: throw IllegalArgumentException("Drawable not found")
    }
    /**
     * Allows zoom levels 0 to 19 with 256-pixel PNG tiles. CustomTileSource builds each tile URL
     * itself from the tile index.
     */
    val customTileSource = CustomTileSource(
        /* name = */ "CustomMap",
        /* zoomMin = */ 0,
        /* zoomMax = */ 19,
        /* tileSizePixels = */ 256,
        /* imageFilenameEnding = */ ".png",
        /* baseUrl = */ arrayOf(
            "https://map.tiles.example/tile/",
        )
    )

}
