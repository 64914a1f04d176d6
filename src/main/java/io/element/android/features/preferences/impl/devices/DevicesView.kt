/*
 * Shows the account's devices, this device first and then the others, with a reload action and
 * loading and error states. A tap on a device's log-out or on log-out-all only stores a device in
 * local state. A non-null value opens the matching bottom sheet, and dismissing the sheet sets it
 * back to null. The sheet contents and small text helpers below lay out the confirmation and
 * detail rows.
 */
package io.element.android.features.preferences.impl.devices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.components.preferences.PreferenceTopBar
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.designsystem.theme.components.Scaffold
import models.Device

/**
 * The devices of the account: this device first, then the others, each with its log-out button,
 * and a button that logs out all the others. Each log-out asks first in a bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DevicesView(
    state: DevicesState,
    onBackClick: () -> Unit,
    myDeviceId: String,
    modifier: Modifier = Modifier,
) {
    // The device whose log-out sheet is open; null keeps that sheet hidden.
    val deviceToDelete = remember { mutableStateOf<Device?>(null) }
    // The log-out-all sheet shows while this holds the device that stays (this one).
    val logoutAllKeeping = remember { mutableStateOf<Device?>(null) }
    Scaffold(
        modifier = modifier,
        topBar = {
            PreferenceTopBar(title = lambda_1, onBackClick = onBackClick) {
                IconButton(onClick = reloadDevicesOnClick(state), content = lambda_2)
            }
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Success shows the list and Failure its message with a retry button. Any other state,
            // such as loading, shows a spinner.
            when (val devices = state.devices) {
                is AsyncData.Success -> DeviceList(devices.data, myDeviceId, deviceToDelete, logoutAllKeeping)
                is AsyncData.Failure -> Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The failure's own message comes first, then the error's, then an empty text.
                    Text(devices.message ?: devices.error.message.orEmpty(), color = ElementTheme.colors.textCriticalPrimary)
                    Button(onClick = { DevicesViewReloadLambda(state, 0)() }, content = lambda_6)
                }
                else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
    // Dismissing the sheet clears the device, which hides the sheet on the next composition.
    if (deviceToDelete.value != null) {
        ModalBottomSheet(onDismissRequest = { deviceToDelete.value = null }) { DeviceDeleteSheetContent(state, deviceToDelete) }
    }
    if (logoutAllKeeping.value != null) {
        ModalBottomSheet(onDismissRequest = { logoutAllKeeping.value = null }) { DevicesSheetContent(state, logoutAllKeeping) }
    }
}

@Composable
private fun DeviceList(
    devices: List<Device>,
    myDeviceId: String,
    deviceToDelete: MutableState<Device?>,
    logoutAllKeeping: MutableState<Device?>,
) {
    // Devices whose id matches this device's id go to mine and the rest to others, each in the
    // list's order.
    val (mine, others) = devices.partition { it.deviceId == myDeviceId }
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item(content = lambda_3)
        // Keys are device ids, which Compose requires to be unique within the list.
        items(mine, key = { it.deviceId }) { device ->
            Card(Modifier.fillMaxWidth(), content = deviceItemContent(parseDeviceInfo(device), true, {}, device))
        }
        // The others' header, rows and log-out-all button appear only when another device exists.
        if (others.isNotEmpty()) {
            item(content = lambda_5)
            items(others, key = { it.deviceId }) { device ->
                Card(Modifier.fillMaxWidth(), content = deviceItemContent(parseDeviceInfo(device), false, { deviceToDelete.value = it }, device))
            }
            item {
                OutlinedButton(
                    onClick = { logoutAllKeeping.value = mine.firstOrNull() ?: Device(myDeviceId) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
                    content = lambda_4,
                )
            }
        }
    }
}

/** What the row of a device shows: "android" for a device whose name says so, else "web". */
fun parseDeviceInfo(device: Device): ParsedDeviceInfo = ParsedDeviceInfo(
    deviceType = if (device.deviceName?.contains("android", ignoreCase = true) == true) "android" else "web",
    model = device.deviceName ?: device.deviceId,
    osVersion = null,
)

@Composable
fun SectionHeader(text: String) {
    // Header text set between the list's sections.
    Text(text, style = MaterialTheme.typography.titleSmall, color = ElementTheme.colors.textSecondary, modifier = Modifier.padding(vertical = 8.dp))
}

/** A title over its value. */
@Composable
fun SectionText(title: String, value: String) {
    // The title is small and secondary, the value medium and primary.
    Column(Modifier.padding(vertical = 4.dp)) {
        Text(title, style = MaterialTheme.typography.bodySmall, color = ElementTheme.colors.textSecondary)
        Text(value, style = MaterialTheme.typography.bodyMedium, color = ElementTheme.colors.textPrimary)
    }
}

/** A title and its value on one row. */
@Composable
fun DetailRow(title: String, value: String) {
    // The title sits at the start and the bold value at the end of the row.
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, style = MaterialTheme.typography.bodyMedium, color = ElementTheme.colors.textSecondary)
        Text(value, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold, color = ElementTheme.colors.textPrimary)
    }
}

/** The sheet that asks before a device is logged out. */
@Composable
fun DeviceDeleteBottomSheetContent(device: Device, onConfirm: (Device) -> Unit, onDismiss: () -> Unit) {
    // Shows the device's parsed name, or its id when it has none, above its id. Confirm passes
    // this same device back.
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ComposableSingletons.lambda_3()
        ComposableSingletons.lambda_4()
        DeviceTextContent("دستگاه", parseDeviceInfo(device).model, isDetailRow = true).Content()
        DeviceTextContent("شناسه", device.deviceId, isDetailRow = true).Content()
        SheetButtons(onConfirm = { onConfirm(device) }, onDismiss = onDismiss, confirm = lambda_9, dismiss = lambda_10)
    }
}

/** The sheet that asks before all the other devices are logged out. */
@Composable
fun LogoutAllBottomSheetContent(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Unlike the device sheet, this one shows no device details, only the prompt and the buttons.
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(content = lambda_4)
        SheetButtons(onConfirm = onConfirm, onDismiss = onDismiss, confirm = lambda_7, dismiss = lambda_8)
    }
}

@Composable
private fun SheetButtons(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirm: @Composable RowScope.() -> Unit,
    dismiss: @Composable RowScope.() -> Unit,
) {
    // Emits both buttons without a container, so they stack in the caller's Column: the full-width
    // confirm in the error colour, then the outlined dismiss.
    Button(
        onClick = onConfirm,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
        content = confirm,
    )
    OutlinedButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth(), content = dismiss)
}
