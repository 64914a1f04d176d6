package models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One device logged in to the user's account, as the panel lists it. */
@Serializable
@Keep
data class Device(
    @SerialName("device_id") val deviceId: String,
    @SerialName("device_name") val deviceName: String? = null,
    val ip: String? = null,
    val city: String? = null,
    val region: String? = null,
    val country: String? = null,
    @SerialName("last_seen") val lastSeen: String? = null,
)
