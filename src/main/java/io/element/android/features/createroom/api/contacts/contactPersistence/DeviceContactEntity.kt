/*
 * Row of the device_contacts table keyed by id; the DAO stores phoneNumbers as one comma-joined
 * text column.
 */
package io.element.android.features.createroom.api.contacts.contactPersistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
  tableName = "device_contacts",
)
data class DeviceContactEntity(
  @PrimaryKey
  val id: String,
  val displayName: String,
  val phoneNumbers: List<String>,
  val photoUri: String?,
)
