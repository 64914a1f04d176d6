/*
 * A serializable record of a dialog's title, body, link, button and contact fields, decoded from
 * JSON whose snake_case keys map through SerialName.
 */
package io.element.android.libraries.network.init

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults must appear in the JSON to decode; shouldShowScene is transient, so
 * a decoded App always starts with it true.
 */
@Keep
@Serializable
data class App(
    val title: String,
    val body: String,
    val link: String,
    val button: String,
    @SerialName("is_force") val isForce: Boolean,
    @SerialName("is_update") val isUpdate: Boolean?,
    val version: String?,
    @SerialName("support_mobile_number") val supportMobileNumber: String?,
    @SerialName("notification_mobile_number") val notificationMobileNumber: String?,
    @SerialName("support_user") val supportUser: AppUser?,
    @SerialName("notification_user") val notificationUser: AppUser?,
    /** Whether its dialog shows; "later" hides it. Not in the JSON. */
    @kotlinx.serialization.Transient val shouldShowScene: Boolean = true,
)
