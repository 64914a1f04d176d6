/*
 * Maps between the contact models and the Room entities and hands reads and writes to
 * ContactDao_Impl. Reads return network contact rows joined with their device contact and convert
 * them through toNetworkContact, which requires that device; the list read filters out rows
 * lacking one, and getContact raises an error for such a row.
 */
package io.element.android.features.createroom.api.contacts.contactPersistence.repository

import io.element.android.features.createroom.api.contacts.DeviceContact
import io.element.android.features.createroom.api.contacts.NetworkContact
import io.element.android.features.createroom.api.contacts.contactPersistence.ContactDao_Impl
import io.element.android.features.createroom.api.contacts.contactPersistence.DeviceContactEntity
import io.element.android.features.createroom.api.contacts.contactPersistence.NetworkContactEntity
import io.element.android.features.createroom.api.contacts.contactPersistence.NetworkContactWithDevice
import io.element.android.libraries.matrix.api.core.UserId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ContactDBRepositoryImpl(
    private val contactDao: ContactDao_Impl
) {

    /**
     * Each contact goes through its own DAO call, and so its own transaction, with INSERT OR
     * ABORT, so an id already stored throws, stops the loop and leaves earlier contacts saved.
     */
    suspend fun insertDeviceContact(deviceContact: List<DeviceContact>) {
        val deviceContactEntity = deviceContact.map { contact ->
            DeviceContactEntity(
                id = contact.id,
                displayName = contact.displayName,
                phoneNumbers = contact.phoneNumbers,
                photoUri = contact.photoUri
            )
        }

        deviceContactEntity.forEach {
            contactDao.insertDeviceContact(it)
        }
    }

    suspend fun insertNetworkContact(networkContactEntity: NetworkContactEntity) {
        contactDao.insertNetworkContact(networkContactEntity)
    }

    /**
     * Null when no row has this id; throws when deviceContactId names no stored device
     * contact.
     */
    suspend fun getNetworkContactWithId(mxUserId: String): NetworkContact? {
        return contactDao.getContact(mxUserId)?.toNetworkContact()
    }

    /**
     * Blocks the calling thread until the lookup, run on the IO dispatcher, returns, with the same
     * null and error cases as getNetworkContactWithId.
     */
    fun getNetworkContactWithIdBlocking(userId: String): NetworkContact? {
        return runBlocking {
            withContext(Dispatchers.IO) {
                contactDao.getContact(userId)?.toNetworkContact()
            }
        }
    }

    /** Every stored network contact with its device contact, read off the main thread. */
    suspend fun getAllNetworkContacts(): List<NetworkContact> =
        withContext(Dispatchers.IO) { contactDao.getContactsWithRelation().filter { it.device != null }.map { it.toNetworkContact() } }
}

/**
 * The !! throws NullPointerException when device is null, so this is only called on rows that have
 * a device contact.
 */
fun NetworkContactWithDevice.toNetworkContact() = NetworkContact(
    deviceContact = device!!.let { DeviceContact(it.id, it.displayName, it.phoneNumbers, it.photoUri) },
    userId = UserId(network.userId),
    serverName = network.serverName,
    matchedPhoneNumber = network.matchedPhoneNumber,
    lastOnline = network.lastOnline,
)
