package io.element.android.features.createroom.impl.contacts

import io.element.android.features.createroom.api.contacts.DeviceContact
import ir.lannoren.messenger.MessengerApplication
import ir.lannoren.messenger.PanelStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Matching the device's numbers against the panel's users. */
@RunWith(RobolectricTestRunner::class)
class DevicePolContactMatcherTest {
    @Test
    fun `every batch of numbers is asked, and one user's two contacts give the one named as on the server`() = PanelStandIn().use { panel ->
        val graph = (RuntimeEnvironment.getApplication() as MessengerApplication).daggerComponent
        val token = panel.newUser("09120000010", "ann")
        // Stores ann's token under access_token before the matcher runs.
        graph.sharedPreferences.edit().putString("access_token", token).commit()
        panel.newUser("09120000250", "bob")
        panel.newUser("09120000430", "cyrus")
        // 450 numbers, 09120000000 to 09120000449, so the users at 250 and 430 sit far into the
        // list and are found only if every batch is asked.
        val numbers = (0 until 450).map { "09120000%03d".format(it) }
        val contacts = listOf(
            DeviceContact("1", "Annie", listOf("09120000010"), null),
            DeviceContact("2", "ann", listOf("+98 912 000 0010"), null),
            DeviceContact("3", "Bob", listOf("9120000250"), null),
            DeviceContact("4", "Cyrus", listOf("09120000430"), null),
        )
        runBlocking {
            val matches = DevicePolContactMatcher(graph.networkContactsService, numbers, this, contacts)()
            // Contacts 1 and 2 both reach ann's number, one written with +98 and spaces, and only
            // the one named ann, as on the server, is kept. Bob's number lacks the leading 0 and
            // still matches.
            assertEquals(listOf("ann", "Bob", "Cyrus"), matches.map { it.deviceContact.displayName })
            assertEquals(listOf("09120000010", "09120000250", "09120000430"), matches.map { it.matchedPhoneNumber })
        }
    }
}
