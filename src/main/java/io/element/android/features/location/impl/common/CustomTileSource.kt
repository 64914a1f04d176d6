/*
 * Gives osmdroid a tile URL for each tile, built from the zoom, x and y packed into that tile's
 * index, under a fixed host.
 */
package io.element.android.features.location.impl.common

import org.osmdroid.tileprovider.tilesource.XYTileSource
import org.osmdroid.util.MapTileIndex

class CustomTileSource(
    name: String,
    zoomMin: Int,
    zoomMax: Int,
    tileSizePixels: Int,
    imageFilenameEnding: String,
    baseUrl: Array<String>,
) : XYTileSource(
    name,
    zoomMin,
    zoomMax,
    tileSizePixels,
    imageFilenameEnding,
    baseUrl,
) {
    /**
     * Unpacks zoom, x and y from the packed index. For example, zoom 3, x 4 and y 2 gives
     * .../tile/3/4/2.png followed by the accessToken query parameter.
     */
    override fun getTileURLString(pMapTileIndex: Long): String {
        return "https://map.tiles.example/tile/" + MapTileIndex.getZoom(pMapTileIndex) + "/" +
            MapTileIndex.getX(pMapTileIndex) + "/" +
            MapTileIndex.getY(pMapTileIndex) + ".png" +
            "?accessToken=YOUR_ACCESS_TOKEN"

    }
}
