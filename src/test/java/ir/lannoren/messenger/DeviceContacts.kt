/*
 * A Robolectric content provider stands in for the device's contacts, and install registers it
 * under the contacts authority with seeded entries. A query on the phone URI returns the numbers
 * of the contact whose list index is the first selection argument. A query on any other URI lists
 * every contact with its index as id, its name and whether it has numbers. An insert with no MIME
 * type starts an empty contact, and later name or phone rows fill in the last contact. Deletes and
 * updates change nothing.
 */
package ir.lannoren.messenger

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import org.robolectric.Robolectric

/** The device's contacts for a test: the contacts provider, holding [contacts] (name to numbers). */
class DeviceContacts : ContentProvider() {
    /**
     * Each entry's list index is its contact id, both in queries and in the URIs that insert
     * returns.
     */
    val contacts = mutableListOf<Pair<String, MutableList<String>>>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        if (uri == Phone.CONTENT_URI) {
            // args[0] must hold an index as text, so "1" gives one row per number of the second
            // contact; null args throws.
            MatrixCursor(arrayOf(Phone.NUMBER)).apply { contacts[args!![0].toInt()].second.forEach { addRow(arrayOf(it)) } }
        } else {
            MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER))
                .apply { contacts.forEachIndexed { id, (name, numbers) -> addRow(arrayOf(id.toString(), name, if (numbers.isEmpty()) 0 else 1)) } }
        }

    /** A new raw contact, then its name and its number, as the app saves a contact. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        when (values?.getAsString(ContactsContract.Data.MIMETYPE)) {
            null -> contacts += "" to mutableListOf()
            // Swaps in a new pair with the given name but the same numbers list; it throws if no
            // raw contact was inserted before.
            StructuredName.CONTENT_ITEM_TYPE -> contacts[contacts.lastIndex] = values.getAsString(StructuredName.GIVEN_NAME) to contacts.last().second
            Phone.CONTENT_ITEM_TYPE -> contacts.last().second += values.getAsString(Phone.NUMBER)
        }
        // The id is the last contact's index, whichever kind of row was inserted.
        return ContentUris.withAppendedId(uri, contacts.lastIndex.toLong())
    }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Each pair seeds one contact with a single number, in the given order.
         */
        fun install(vararg contacts: Pair<String, String>) = Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
            .apply { contacts.forEach { (name, number) -> this.contacts += name to mutableListOf(number) } }
    }
}
