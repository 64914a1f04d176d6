/*
 * Room query result that pairs a network contact row with the device contact whose id matches its
 * deviceContactId.
 */
package io.element.android.features.createroom.api.contacts.contactPersistence

import androidx.room.Embedded
import androidx.room.Relation

data class NetworkContactWithDevice(
    @Embedded val network: NetworkContactEntity,
    @Relation(
        parentColumn = "deviceContactId",
        entityColumn = "id"
    )
    val device: DeviceContactEntity?
)
