package io.element.android.libraries.androidutils.network

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device is connected to a network. */
@Suppress("DEPRECATION")
fun Context.isInternetAvailable(): Boolean {
    val connectivityManager = getSystemService(ConnectivityManager::class.java) ?: return false
    return connectivityManager.activeNetworkInfo?.isConnected == true
}
