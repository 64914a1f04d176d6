/*
 * Shows the share-location map. While any location permission is held, a follower feeds the
 * device's fixes from LocationManager into a remembered Location, and a spinner shows until the
 * first fix arrives. The osmdroid map is then recentred on each fix with a single marker. The
 * presenter's state picks which permission dialog shows, and the top bar's send button passes the
 * fix to state.eventSink and then leaves through onBackClick.
 */
package io.element.android.features.location.impl.send

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.viewinterop.AndroidView
import io.element.android.features.location.api.Location
import io.element.android.features.location.impl.common.MapDefaults
import io.element.android.features.location.impl.common.MapDefaults.vectorToSizedBitmapDrawable
import io.element.android.libraries.designsystem.theme.ElementAppColors
import ir.lannoren.messenger.R
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

/**
 * The map to share the user's location from: it asks for the permissions, then follows the
 * device's location (a spinner until the first fix) and sends it from the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OsmSendLocationView(state: SendLocationState, onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Keyed on Unit, so it runs once each time this view enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { loadOsmdroidConfiguration(state, context) }
    // Null until the first fix. It decides whether the spinner, the send button and the marker
    // appear.
    val location = remember { mutableStateOf<Location?>(null) }
    // When hasLocationPermission turns false, the follower leaves composition and its onDispose
    // stops the updates.
    if (state.hasLocationPermission) FollowDeviceLocation(context, location)
    when (state.permissionDialog) {
        SendLocationState.Dialog.None -> Unit
        SendLocationState.Dialog.PermissionDenied -> AlertDialog(
            onDismissRequest = { OsmSendLocationViewKtExternalSyntheticLambda0(state, 1)() },
            text = { Text(stringResource(R.string.error_missing_location_auth_android)) },
            confirmButton = { TextButton(onClick = { OsmSendLocationViewKtExternalSyntheticLambda0(state, 0)() }) { Text(stringResource(R.string.action_open_settings)) } },
            dismissButton = { TextButton(onClick = { OsmSendLocationViewKtExternalSyntheticLambda0(state, 1)() }) { Text(stringResource(R.string.action_cancel)) } },
        )
        SendLocationState.Dialog.PermissionRationale -> AlertDialog(
            onDismissRequest = { OsmSendLocationViewKtExternalSyntheticLambda0(state, 1)() },
            text = { Text(stringResource(R.string.dialog_permission_location_description_android)) },
            confirmButton = { TextButton(onClick = { OsmSendLocationViewKtExternalSyntheticLambda0(state, 2)() }) { Text(stringResource(R.string.action_continue)) } },
            dismissButton = { TextButton(onClick = { OsmSendLocationViewKtExternalSyntheticLambda0(state, 1)() }) { Text(stringResource(R.string.action_cancel)) } },
        )
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = lambda1,
                navigationIcon = { IconButton(onClick = onBackClick) { lambda2() } },
                actions = {
                    location.value?.let {
                        // Present only once a fix is known. It leaves the screen at once, without
                        // waiting for the send to finish.
                        IconButton(onClick = {
                            state.eventSink(SendLocationEvents.SendLocation(it))
                            onBackClick()
                        }) { lambda3() }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = ElementAppColors.ToolbarColor),
            )
        },
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            val current = location.value
            // Without a permission the map still shows, but with no marker, since update does
            // nothing for a null location.
            if (state.hasLocationPermission && current == null) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            } else {
                // The map is laid out right to left, as the app is.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    // factory builds the MapView once. update runs again whenever a recomposition
                    // brings a new fix.
                    AndroidView(
                        factory = { MapView(it).apply { setTileSource(MapDefaults.customTileSource); setMultiTouchControls(true) } },
                        modifier = Modifier.fillMaxSize(),
                        update = { mapView -> current?.let { showLocation(mapView, it) } },
                    )
                }
            }
        }
    }
}

/** Centres [mapView] on [location] with a marker there. */
private fun showLocation(mapView: MapView, location: Location) {
    val point = GeoPoint(location.lat, location.lon)
    // Each fix resets the zoom to 15 and recentres the map, so a new fix moves the view back from
    // wherever the user panned.
    mapView.controller.setZoom(15.0)
    mapView.controller.setCenter(point)
    // Removing the earlier markers first leaves exactly one marker, at the newest fix.
    mapView.overlays.removeAll { it is Marker }
    mapView.overlays.add(Marker(mapView).apply {
        position = point
        // Horizontal centre and bottom edge, so the bottom of the icon sits on the point.
        setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
        setIcon(mapView.context.vectorToSizedBitmapDrawable())
    })
    // Redraws the map so the new centre and marker show.
    mapView.invalidate()
}

/** Keeps [location] at the device's location while shown, from the GPS and the network. */
@SuppressLint("MissingPermission")
@Composable
private fun FollowDeviceLocation(context: Context, location: MutableState<Location?>) {
    DisposableEffect(Unit) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Each callback replaces the whole Location with the new fix.
        val listener = LocationListener { location.value = Location(it.latitude, it.longitude, it.accuracy) }
        // With no provider enabled, nothing is requested and the location stays null.
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).filter { manager.isProviderEnabled(it) }
        // The first non-null last-known fix, GPS before network, goes through the listener at
        // once, so the map can show before any update arrives.
        providers.firstNotNullOfOrNull { manager.getLastKnownLocation(it) }?.let(listener::onLocationChanged)
        // Asks each provider for updates every 1000 ms with no minimum distance, delivered on the
        // main looper.
        providers.forEach { manager.requestLocationUpdates(it, 1000L, 0f, listener, Looper.getMainLooper()) }
        // Without this, the manager would keep calling the listener and writing the state after
        // the view has gone.
        onDispose { manager.removeUpdates(listener) }
    }
}
