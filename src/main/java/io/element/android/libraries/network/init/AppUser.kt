/*
 * Models one user record for kotlinx.serialization, mapping snake_case JSON keys onto camelCase
 * properties; name must be non-null, while every other field accepts null.
 */
package io.element.android.libraries.network.init

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AppUser(
    val name: String,
    @SerialName("password_hash")
    val passwordHash: String?,
    @SerialName("creation_ts")
    val creationTs: Long?,
    val admin: Int?,
    @SerialName("upgrade_ts")
    val upgradeTs: Long?,
    @SerialName("is_guest")
    val isGuest: Int?,
    @SerialName("appservice_id")
    val appserviceId: String?,
    @SerialName("consent_version")
    val consentVersion: String?,
    @SerialName("consent_server_notice_sent")
    val consentServerNoticeSent: String?,
    @SerialName("user_type")
    val userType: String?,
    val deactivated: Int?,
    @SerialName("shadow_banned")
    val shadowBanned: Boolean?,
    @SerialName("consent_ts")
    val consentTs: Long?,
    val approved: Boolean?,
    val locked: Boolean?,
    val suspended: Boolean?,
    @SerialName("mobile_number")
    val mobileNumber: String?
)
