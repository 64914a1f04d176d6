/*
 * Presents the account's device list as Compose state. It fetches the list through a Retrofit
 * service, using an access token read from SharedPreferences. present() holds one MutableState of
 * AsyncData, which starts as Loading and is loaded once on first composition. The event sink sends
 * reload, single-device delete and logout-of-others events to coroutines in the composition's
 * scope. Every path writes its result into that shared state, and a successful delete or bulk
 * logout calls loadDevices again, so the list is fetched anew rather than edited in place.
 */
package io.element.android.features.preferences.impl.devices

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.network.RetrofitService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import models.Device
import timber.log.Timber

class DevicesPresenter(
    private val retrofitService: RetrofitService,
    private val matrixClient: MatrixClient,
    private val sharedPreferences: SharedPreferences
) : Presenter<DevicesState> {

    @Composable
    override fun present(): DevicesState {
        val scope = rememberCoroutineScope()
        val devicesState: MutableState<AsyncData<List<Device>>> = remember {
            // neverEqualPolicy makes every assignment notify readers, even when the new AsyncData
            // equals the old one, so repeated Loading or identical Failure values still recompose.
            mutableStateOf(AsyncData.Loading(), policy = neverEqualPolicy())
        }

        // Keyed on Unit, so the first load runs once when present() enters composition, not on
        // each recomposition.
        LaunchedEffect(Unit) { loadDevices(scope, devicesState) }

        return DevicesState(
            devices = devicesState.value,
            eventSink = remember(scope, this) { { event -> refreshDevices(event, scope, devicesState) } }
        )
    }

    private fun refreshDevices(
        event: DevicesEvents,
        scope: CoroutineScope,
        devicesState: MutableState<AsyncData<List<Device>>>
    ) {
        when (event) {
            DevicesEvents.Reload -> loadDevices(scope, devicesState)
            // Delete and logout are suspend functions, so they are launched here; Reload needs no
            // wrapper because loadDevices launches its own coroutine.
            DevicesEvents.LogoutFromAllDevices -> scope.launch { logoutFromAllDevices(scope, devicesState) }
            is DevicesEvents.DeleteDevice -> scope.launch { deleteDevice(event.deviceId, scope, devicesState) }
        }
    }

    private fun loadDevices(
        scope: CoroutineScope,
        devicesState: MutableState<AsyncData<List<Device>>>
    ) {
        scope.launch {
            // Each load resets the state to Loading first, so a reload after a failure shows
            // progress before the new result arrives.
            devicesState.value = AsyncData.Loading()
            try {
                val accessToken = sharedPreferences.getString("access_token", null)

                // A missing token ends the load as a Failure without any network call.
                if (accessToken == null) {
                    Timber.tag("DEVICES_API").e("No access token found")
                    devicesState.value = AsyncData.Failure(message = null, error = Exception("No access token"))
                    return@launch
                }

                Timber.tag("DEVICES_API").d("Using access token from SharedPreferences")
                val apiService = retrofitService.makeService()

                val response = apiService.getDevices(accessToken)

                val code = response.raw().code
                if (response.raw().isSuccessful) {
                    // A successful response with a null body is reported as an "Empty response"
                    // Failure rather than as an empty list.
                    response.body()?.let { devices ->
                        devicesState.value = AsyncData.Success(devices)
                        Timber.tag("DEVICES_API").d("Total devices received: ${devices.size}")
                    } ?: run {
                        devicesState.value = AsyncData.Failure(message = null, error = Exception("Empty response"))
                    }
                } else {
                    Timber.tag("DEVICES_API").e("API Error: $code - ${response.raw().message}")
                    devicesState.value = AsyncData.Failure(message = null, error = Exception("API Error: $code"))
                }
            } catch (e: Exception) {
                Timber.tag("DEVICES_API").e(e, "Error loading devices")
                // Any thrown exception, including network errors, becomes a Failure carrying that
                // exception.
                devicesState.value = AsyncData.Failure(message = null, error = e)
            }
        }
    }

    private suspend fun deleteDevice(
        deviceId: String,
        scope: CoroutineScope,
        devicesState: MutableState<AsyncData<List<Device>>>
    ) {
        try {
            val accessToken = sharedPreferences.getString("access_token", null)

            if (accessToken == null) {
                Timber.tag("DEVICES_API").e("Missing access token")
                // Returns without touching the state, so the list keeps whatever it last showed.
                return
            }

            Timber.tag("DEVICES_API").d("Deleting device: $deviceId")

            val apiService = retrofitService.makeService()
            val response = apiService.logoutDevice(accessToken, deviceId)

            if (response.raw().isSuccessful) {
                Timber.tag("DEVICES_API").d("Device deleted successfully")
                // loadDevices launches a new coroutine, so this returns before the refreshed list
                // arrives.
                loadDevices(scope, devicesState)
            } else {
                val errorBody = response.errorBody()?.string()
                Timber.tag("DEVICES_API").e(
                    "Delete failed: ${response.raw().code} - ${response.raw().message} - $errorBody"
                )
                devicesState.value = AsyncData.Failure(message = null, error = Exception("Delete failed: ${response.raw().code}"))
            }
        } catch (e: Exception) {
            Timber.tag("DEVICES_API").e(e, "Error deleting device")
            devicesState.value = AsyncData.Failure(message = null, error = e)
        }
    }

    private suspend fun logoutFromAllDevices(
        scope: CoroutineScope,
        devicesState: MutableState<AsyncData<List<Device>>>
    ) {
        try {
            val accessToken = sharedPreferences.getString("access_token", null)
            val currentDevices = devicesState.value.dataOrNull()
            val currentDeviceId = matrixClient.deviceId

            // Needs loaded data; when the state holds none, nothing is logged out and the state is
            // left as it is.
            if (accessToken == null || currentDevices == null) return

            // The current session is kept signed in
            val otherDevices = currentDevices.filter { it.deviceId != currentDeviceId }

            Timber.tag("DEVICES_API").d("Logging out from ${otherDevices.size} other devices")

            // One request is sent per other device, one after another, for example two calls when
            // three devices are listed and one is the current session; responses are not inspected
            // before the refresh below.
            otherDevices.forEach { device ->
                val apiService = retrofitService.makeService()
                apiService.logoutDevice(accessToken, device.deviceId)
            }

            loadDevices(scope, devicesState)
        } catch (e: Exception) {
            // Errors here are only logged; the device state is left unchanged.
            Timber.tag("DEVICES_API").e(e, "Error logging out from all devices")
        }
    }
}
