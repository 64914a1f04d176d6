/*
 * Room table network_contacts, with one row per userId, tied to a device contact through
 * deviceContactId.
 */
package io.element.android.features.createroom.api.contacts.contactPersistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("network_contacts")
data class NetworkContactEntity(
    @PrimaryKey
    val userId: String,
    val deviceContactId: String,
    val serverName: String,
    val matchedPhoneNumber: String,
    val lastOnline: String?
)
