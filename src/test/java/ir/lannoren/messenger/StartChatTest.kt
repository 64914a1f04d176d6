package ir.lannoren.messenger

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The new-chat screen from the chat list, against the panel and homeserver stand-ins and the device's contacts. */
@RunWith(RobolectricTestRunner::class)
class StartChatTest {
    @After
    fun tearDown() = ScreenDriver.closeAll()

    private val newChat = "گفتگوی جدید"
    private val contactsTag = "مخاطبین در پیام‌رسان"
    private val inviteFriends = "دعوت از دوستان"

    private fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /** Bob's homeserver token: bob is registered on the panel and was online just now. */
    private var bob = ""

    /** Logs "owner" in with bob registered, and opens the new-chat screen. */
    private fun PanelStandIn.newChatScreen(): ScreenDriver {
        bob = newMatrixUser("09120000031", "bob")
        matrix("POST", "createRoom", bob, """{"name":"Bob's notes"}""")
        val screen = ScreenDriver().logIn(this, "09120000030", "owner")
        screen.click(newChat)
        screen.waitUntil("the new-chat screen") { screen.hasText(contactsTag) }
        return screen
    }

    /** The rooms the app opened, as LoggedInFlowNode logs them. */
    private fun openedRooms() = ShadowLog.getLogs().mapNotNull { it.msg.takeIf { m -> m.startsWith("Open room ") }?.removePrefix("Open room ") }

    @Test
    fun `the registered device contact is listed with its online state, and friends can be invited`() = PanelStandIn().use { panel ->
        DeviceContacts.install("Bob" to "0912 000 0031", "Carol" to "09120000099")
        grant(Manifest.permission.READ_CONTACTS)
        val screen = panel.newChatScreen()
        screen.waitUntil("bob among the contacts") { screen.hasText("Bob") }
        assertTrue(screen.hasText("آنلاین") || screen.hasText("همین الان"))
        assertFalse(screen.hasText("Carol"))
        screen.click(inviteFriends)
        val chooser = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("download"))
    }

    @Test
    fun `refused contacts permission keeps the card and lists no contact`() = PanelStandIn().use { panel ->
        DeviceContacts.install("Bob" to "09120000031")
        val screen = panel.newChatScreen()
        screen.click("بله")
        val request = shadowOf(screen.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())
        screen.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        screen.idle(1_000)
        assertTrue(screen.hasText("اجازهٔ دسترسی به مخاطبین"))
        assertFalse(screen.hasText("Bob"))
    }

    @Test
    fun `tapping a registered contact starts the DM with them, and later opens the same one`() = PanelStandIn().use { panel ->
        DeviceContacts.install("Bob" to "09120000031")
        grant(Manifest.permission.READ_CONTACTS)
        val screen = panel.newChatScreen()
        screen.waitUntil("bob among the contacts") { screen.hasText("Bob") }
        screen.click("Bob")
        screen.waitUntil("the DM opened") { openedRooms().isNotEmpty() }
        val room = openedRooms().single()
        // Bob was invited to it.
        assertEquals(room, panel.matrix("POST", "rooms/$room/join", bob).getString("room_id"))
        screen.waitUntil("the chat list") { screen.hasText(newChat) }
        screen.click(newChat)
        screen.waitUntil("bob among the contacts") { screen.hasText("Bob") }
        screen.click("Bob")
        screen.waitUntil("the DM opened again") { openedRooms().size == 2 }
        assertEquals(room, openedRooms().last())
    }
}
