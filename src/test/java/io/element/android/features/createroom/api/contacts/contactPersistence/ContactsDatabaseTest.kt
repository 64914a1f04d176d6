/*
 * Checks the contacts database taken from the app's own dependency graph under Robolectric. Device
 * contacts and network contact rows are inserted, and the lookup by id and the full list must
 * return NetworkContact values joined with their device contact.
 */
package io.element.android.features.createroom.api.contacts.contactPersistence

import io.element.android.features.createroom.api.contacts.DeviceContact
import io.element.android.features.createroom.api.contacts.NetworkContact
import io.element.android.libraries.matrix.api.core.UserId
import ir.lannoren.messenger.MessengerApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The contacts database as the app opens it: the DAO, the schema and the entities agree. */
@RunWith(RobolectricTestRunner::class)
class ContactsDatabaseTest {
    @Test
    fun `a network contact reads back with its device contact, by id and in the list`() = runBlocking {
        // Taken from the application's dagger component, so the test uses the same wiring the app
        // does.
        val db = (RuntimeEnvironment.getApplication() as MessengerApplication).daggerComponent.contactDb
        val device = DeviceContact("7", "Bob", listOf("09120000031", "02100000000"), null)
        db.insertDeviceContact(arrayListOf(device))
        // The row's second field, 7, is the id of the device contact it joins to.
        db.insertNetworkContact(NetworkContactEntity("@bob:server", "7", "bob", "09120000031", null))

        // The expected value carries the whole device contact, both numbers included, and the user
        // id wrapped in UserId.
        val expected = NetworkContact(device, UserId("@bob:server"), "bob", "09120000031", null)
        assertEquals(expected, db.getNetworkContactWithId("@bob:server"))
        assertEquals(listOf(expected), db.getAllNetworkContacts())
        // An id with no row gives null rather than throwing.
        assertNull(db.getNetworkContactWithId("@carol:server"))
    }

    @Test
    fun `a network contact whose device contact is gone is left out of the list, not failing it`() = runBlocking {
        val db = (RuntimeEnvironment.getApplication() as MessengerApplication).daggerComponent.contactDb
        val device = DeviceContact("7", "Bob", listOf("09120000031"), null)
        db.insertDeviceContact(arrayListOf(device))
        db.insertNetworkContact(NetworkContactEntity("@bob:server", "7", "bob", "09120000031", null))
        // dan's row points at device id 8, which was never inserted, so the list must drop dan and
        // still return bob.
        db.insertNetworkContact(NetworkContactEntity("@dan:server", "8", "dan", "09120000032", null))

        assertEquals(listOf(NetworkContact(device, UserId("@bob:server"), "bob", "09120000031", null)), db.getAllNetworkContacts())
    }
}
