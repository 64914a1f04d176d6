package io.element.android.features.createroom.impl.contacts

import android.content.SharedPreferences
import io.element.android.features.createroom.api.contacts.NetworkContact
import io.element.android.features.createroom.api.contacts.contactPersistence.NetworkContactEntity
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.libraries.network.RetrofitService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import models.MobileUserResponse

/**
 * The device contacts that have an account on the server. The stored ones come first (null until
 * they are read); a sync matches the device's contacts against the panel and stores what it finds.
 */
class DefaultNetworkContactsService(
    private val contactsService: DefaultContactsService,
    val retrofitService: RetrofitService,
    val sharedPreference: SharedPreferences,
    private val contactDb: ContactDBRepositoryImpl,
) {
    private val contacts = MutableStateFlow<List<NetworkContact>?>(null)

    val networkContacts: Flow<List<NetworkContact>?> = contacts.onStart {
        if (contacts.value == null) contacts.value = contactDb.getAllNetworkContacts()
    }

    /** Reads the device's contacts, finds those the panel knows and stores each that is new. */
    suspend fun syncContacts(matrixUser: MatrixUser, accessToken: String, coroutineScope: CoroutineScope) {
        val deviceContacts = contactsService.getContacts().first()
        val matches = DevicePolContactMatcher(this, deviceContacts.flatMap { it.phoneNumbers }, coroutineScope, deviceContacts)()
        matches.forEach { store(it) }
        contacts.value = contactDb.getAllNetworkContacts()
    }

    /** Asks the panel for [numbers], [batchSize] at a time, all batches at once. */
    suspend fun checkAllDeviceContacts(numbers: List<String>, scope: CoroutineScope, batchSize: Int): List<MobileUserResponse> =
        numbers.chunked(batchSize).map { scope.async { CheckDeviceContactsBatch(this@DefaultNetworkContactsService, it)() } }.awaitAll().flatten()

    fun formatPhoneNumber(phoneNumber: String) = DefaultContactsService.formatIranianPhoneNumber(phoneNumber)

    /** Stores a contact added on this screen, with its device contact. */
    suspend fun saveNetworkContact(matrixUser: MatrixUser, contact: NetworkContact) {
        if (contactDb.getNetworkContactWithId(contact.userId.value) != null) return
        contactDb.insertDeviceContact(arrayListOf(contact.deviceContact))
        store(contact)
        contacts.value = contactDb.getAllNetworkContacts()
    }

    private suspend fun store(contact: NetworkContact) {
        if (contactDb.getNetworkContactWithId(contact.userId.value) != null) return
        contactDb.insertNetworkContact(
            NetworkContactEntity(contact.userId.value, contact.deviceContact.id, contact.serverName, contact.matchedPhoneNumber, contact.lastOnline)
        )
    }
}
