/*
 * Shows a location shared in a room. The node reads its Inputs from the plugins it was built with
 * and passes them, as a ShowLocationState, to a Scaffold. The Scaffold's body is an osmdroid map
 * centred on the location with one marker, and back navigates up in the node tree.
 */
package io.element.android.features.location.impl.show

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin
import io.element.android.features.location.api.Location
import io.element.android.features.location.impl.common.MapDefaults
import io.element.android.features.location.impl.common.MapDefaults.vectorToSizedBitmapDrawable
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.designsystem.theme.ElementAppColors
import ir.lannoren.messenger.R
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

data class ShowLocationState(val location: Location, val description: String?)

/** A location shared in a room, on the map. */
class ShowLocationNode(buildContext: BuildContext, plugins: List<Plugin>) : Node(buildContext, plugins = plugins) {
    /**
     * Passed in as a plugin when the node is created; this is how the location reaches the node.
     */
    data class Inputs(val location: Location, val description: String?) : NodeInputs

    /**
     * single() throws unless exactly one Inputs plugin was passed. It runs at construction, so the
     * node cannot be built without one.
     */
    private val inputs = plugins.filterIsInstance<Inputs>().single()

    @Composable
    override fun View(modifier: Modifier) {
        // The state is rebuilt on each composition from the same fixed inputs.
        ShowLocationView(ShowLocationState(inputs.location, inputs.description), onBackClick = ::navigateUp, modifier = modifier)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowLocationView(state: ShowLocationState, onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.screen_view_location_title), color = Color.White) },
                navigationIcon = { IconButton(onClick = onBackClick) { Icon(Icons.Filled.ArrowForward, contentDescription = "Back", tint = Color.White) } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = ElementAppColors.ToolbarColor),
            )
        },
    ) { padding ->
        AndroidView(
            factory = { context ->
                MapView(context).apply {
                    // The map is set up only in factory, once per MapView. With no update block, a
                    // different state passed in later does not move it.
                    setTileSource(MapDefaults.customTileSource)
                    setMultiTouchControls(true)
                    val point = GeoPoint(state.location.lat, state.location.lon)
                    // Zoom 15 matches the send screen and the zoom level sent with a location.
                    controller.setZoom(15.0)
                    controller.setCenter(point)
                    overlays.add(Marker(this).apply {
                        position = point
                        // Horizontal centre and bottom edge, so the bottom of the icon sits on the
                        // point.
                        setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                        // Falls back to "Location" when description is null.
                        title = state.description ?: "Location"
                        setIcon(context.vectorToSizedBitmapDrawable())
                    })
                }
            },
            modifier = Modifier.padding(padding).fillMaxSize(),
        )
    }
}
