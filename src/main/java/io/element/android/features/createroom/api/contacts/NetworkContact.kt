package io.element.android.features.createroom.api.contacts

import io.element.android.libraries.matrix.api.core.UserId

/**
 * A device contact that has an account on the server: the user it matched, the server's name of
 * that user, the number that matched and when the user was last online.
 */
data class NetworkContact(
    val deviceContact: DeviceContact,
    val userId: UserId,
    val serverName: String,
    val matchedPhoneNumber: String,
    val lastOnline: String?,
)
