package io.element.android.libraries.permissions.api

data class PermissionsState(
    val permissionGranted: Boolean,
    val eventSink: (PermissionsEvents) -> Unit,
)
