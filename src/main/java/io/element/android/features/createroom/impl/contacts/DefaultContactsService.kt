/*
 * Reads device contacts that have phone numbers, normalizes each number to the Iranian local form,
 * stores the list through contactDb and emits it once. getContacts is a cold flow, so it re-runs
 * everything each time it is collected. It checks READ_CONTACTS, queries contacts sorted by
 * display name and calls getPhoneNumbers once per contact. getPhoneNumbers runs a second query for
 * that contact and passes every number through formatIranianPhoneNumber.
 */
package io.element.android.features.createroom.impl.contacts

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.ContactsContract

import androidx.core.content.ContextCompat

import io.element.android.features.createroom.api.contacts.DeviceContact
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

import java.util.regex.Pattern

class DefaultContactsService(
    private val context: Context,
    private val contactDb: ContactDBRepositoryImpl,
) {
    fun getContacts(): Flow<List<DeviceContact>> = flow {
        // Check if permission is granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission an empty list is emitted and contactDb is not called at all.
            emit(emptyList())
            return@flow
        }

        val contactList = mutableListOf<DeviceContact>()

        // Query all contacts
        val contentResolver = context.contentResolver
        val projection = arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
        )

        var cursor: Cursor? = null

        // A row that throws is logged and skipped; a failure of the query itself leaves the list
        // empty, and it is still stored and emitted.
        try {
            // Sorting by DISPLAY_NAME sets the order of the emitted list, because rows are
            // appended in cursor order.
            cursor = contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                projection,
                null,
                null,
                ContactsContract.Contacts.DISPLAY_NAME,
            )

            // A null or empty cursor skips the loop, but the empty list still goes on to be stored
            // and emitted.
            if (cursor != null && cursor.count > 0) {
                while (cursor.moveToNext()) {
                    try {
                        val contactId = cursor.getString(
                            cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID),
                        )
                        val name = cursor.getString(
                            cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME),
                        )
                        val hasPhone = cursor.getInt(
                            cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER),
                        )

                        // Rows with no name or no phone flag are dropped before the per-contact
                        // phone query, which saves one query per skipped row.
                        if (name != null && hasPhone > 0) {
                            // Get full phone details for this contact
                            val phoneNumbers = getPhoneNumbers(contentResolver, contactId)

                            // A contact is kept only if at least one of its numbers survives
                            // normalization as a non-empty string.
                            if (phoneNumbers.isNotEmpty()) {
                                // The normalized numbers are carried in phoneNumbers; no photo is read.
                                val contact = DeviceContact(
                                    id = contactId,
                                    displayName = name,
                                    phoneNumbers = phoneNumbers,
                                    photoUri = null,
                                )
                                contactList.add(contact)
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception from this row, including one thrown inside
                        // getPhoneNumbers, skips only this contact.
                        Timber.e(e, "Error loading contact row")
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error loading contacts")
        } finally {
            // The cursor is closed whether the query succeeded or failed.
            cursor?.close()
        }

        // Storage happens before emit, so a collector only receives the list after
        // insertDeviceContact returns; it is called even when the list is empty.
        contactDb.insertDeviceContact(contactList)

        emit(contactList)
    }

    /**
     * Returns the normalized numbers of one contact in cursor order, and an empty list when the
     * query returns no cursor.
     */
    private fun getPhoneNumbers(contentResolver: ContentResolver, contactId: String): List<String> {
        val phoneNumbers = mutableListOf<String>()

        // Query phone numbers for specific contact
        val phoneCursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf(contactId),
            null,
        )

        phoneCursor?.use {
            while (it.moveToNext()) {
                val number = it.getString(

                    it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER),
                )

                val formattedNumber = formatIranianPhoneNumber(number)

                // Numbers that have no digits or plus sign normalize to an empty string and are
                // skipped here.
                if (formattedNumber.isNotEmpty()) {
                    phoneNumbers.add(formattedNumber)
                }
            }
        }

        return phoneNumbers
    }

    companion object {
        /**
         * Normalizes an Iranian phone number to the local form starting with 0.
         */
        @JvmStatic
        fun formatIranianPhoneNumber(phoneNumber: String): String {
            // Remove any non-digit characters except the plus sign
            val pattern = Pattern.compile("[^0-9+]")
            // All characters other than digits and '+' are stripped, so "+98 912-345 6789" becomes
            // "+989123456789".
            val cleaned = pattern.matcher(phoneNumber).replaceAll("")

            // Convert the 98 country code to the 0 prefix
            return when {
                // The "+98" prefix is swapped for "0", so "+989123456789" becomes "09123456789".
                cleaned.startsWith("+98") -> "0${cleaned.substring(3)}"
                // Without a plus sign, "98" counts as a country code only when the cleaned string
                // has at least 10 characters, so "989123456789" becomes "09123456789" while
                // "98123" is returned as it is.
                cleaned.startsWith("98") && cleaned.length >= 10 -> "0${cleaned.substring(2)}"
                // A 10-digit number starting with 9, such as "9123456789", becomes "09123456789";
                // anything else, for example "0211234", is returned as cleaned.
                !cleaned.startsWith("0") && cleaned.startsWith("9") && cleaned.length == 10 -> "0$cleaned" // Mobile number without the 0 prefix
                else -> cleaned
            }
        }
    }
}
