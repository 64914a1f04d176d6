/*
 * Writes a new contact into the device's contacts provider as one batch of inserts. First comes
 * the raw contact, then its structured name and a mobile number, both linked back to that raw
 * contact. Exactly one of onSuccess or onError is called on the calling thread after the batch.
 * CreateContactIcon draws a drawable resource as a decorative icon.
 */
package io.element.android.features.createroom.impl.contacts

import android.content.ContentProviderOperation
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import timber.log.Timber

/** Saves a new device contact (a raw contact with its name and mobile number) in one batch. */
fun Context.saveContact(phoneNumber: String, familyName: String, name: String, onSuccess: () -> Unit, onError: () -> Unit) {
    // Back reference 0 fills RAW_CONTACT_ID with the id produced by the first operation. The three
    // inserts must therefore stay in this order. Null account type and name make the raw contact
    // not tied to any account.
    val operations = arrayListOf(
        ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
            .build(),
        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            .withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            .withValue(StructuredName.GIVEN_NAME, name)
            .withValue(StructuredName.FAMILY_NAME, familyName)
            .build(),
        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            .withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            .withValue(Phone.NUMBER, phoneNumber)
            .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
            .build(),
    )
    // Any exception from the batch, a missing contacts-write permission included, is logged and
    // reported through onError.
    try {
        contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
    } catch (e: Exception) {
        Timber.w(e, "Saving the contact failed")
        onError()
        return
    }
    // Called after the try rather than inside it, so an exception thrown by onSuccess itself is
    // not turned into onError.
    onSuccess()
}

/**
 * The icon has no content description, so accessibility services skip it.
 */
@Composable
internal fun CreateContactIcon(icon: Int) {
    Icon(imageVector = ImageVector.vectorResource(icon), contentDescription = null)
}
