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
    /**
     * JUnit runs this after every test, even a failed one, so no ScreenDriver screen is left open
     * for the next test.
     */
    @After
    fun tearDown() = ScreenDriver.closeAll()

    /**
     * The tests find and click these screen labels by their text, so a change to the app's wording
     * must be made here as well.
     */
    private val newChat = "گفتگوی جدید"
    private val contactsTag = "مخاطبین در پیام‌رسان"
    private val inviteFriends = "دعوت از دوستان"
    private val inviteTitle = "دعوت به پیام‌رسان"
    private val startFailed = "شروع گفتگو ممکن نشد."

    /**
     * Grants the permissions on the application's shadow, so the app finds them already granted.
     */
    private fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /** Bob's panel token: bob is registered on the panel and was online just now. */
    private var bob = ""

    /** Logs "owner" in with bob registered, and opens the new-chat screen. */
    private fun PanelStandIn.newChatScreen(): ScreenDriver {
        // bob is stored in a field because the failed-start test needs his token to delete his
        // account.
        bob = newUser("09120000031", "bob")
        // The online-state test expects bob to show as online or "just now" after this call made
        // with his token.
        post("api/set-bio", """{"access_token":"$bob","bio":"hi"}""")
        val screen = ScreenDriver().logIn(this, "09120000030", "owner")
        screen.click(newChat)
        screen.waitUntil("the new-chat screen") { screen.hasText(contactsTag) }
        return screen
    }

    /** Fills in the new-contact sheet and saves the contact. */
    private fun ScreenDriver.addContact(name: String, number: String) {
        // The first wait also covers the case where the screen is still reopening after a back
        // navigation.
        waitUntil("the new-chat screen") { hasText(contactsTag) }
        click("مخاطب جدید")
        waitUntil("the new-contact sheet") { hasText("نام خانوادگی") }
        // Fields are picked by index: 0 takes the name and 2 the number, and index 1 is left
        // empty.
        type(name, 0)
        type(number, 2)
        click("ذخیره")
    }

    /** The rooms the app opened, as LoggedInFlowNode logs them. */
    private fun openedRooms() = ShadowLog.getLogs().mapNotNull { it.msg.takeIf { m -> m.startsWith("Open room ") }?.removePrefix("Open room ") }

    @Test
    fun `the registered device contact is listed with its online state, and friends can be invited`() = PanelStandIn().use { panel ->
        DeviceContacts.install("Bob" to "0912 000 0031", "Carol" to "09120000099")
        grant(Manifest.permission.READ_CONTACTS)
        val screen = panel.newChatScreen()
        screen.waitUntil("bob among the contacts") { screen.hasText("Bob") }
        // Either label passes.
        assertTrue(screen.hasText("آنلاین") || screen.hasText("همین الان"))
        assertFalse(screen.hasText("Carol"))
        screen.click(inviteFriends)
        val chooser = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, and the text inside it must mention "download".
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("download"))
    }

    @Test
    fun `refused contacts permission keeps the card and lists no contact`() = PanelStandIn().use { panel ->
        DeviceContacts.install("Bob" to "09120000031")
        val screen = panel.newChatScreen()
        // No permission was granted beforehand, so tapping the card's button makes the app request
        // contacts access.
        screen.click("بله")
        val request = shadowOf(screen.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())
        // The refusal goes straight to the activity, as the system dialog would deliver it.
        screen.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        screen.idle(1_000)
        // After a refusal, the permission card stays on screen and no contact is listed.
        assertTrue(screen.hasText("اجازهٔ دسترسی به مخاطبین"))
        assertFalse(screen.hasText("Bob"))
    }

    @Test
    fun `tapping a registered contact starts the DM with them, and later opens the same one`() = PanelStandIn().use { panel ->
        DeviceContacts.install("Bob" to "09120000031")
        // WRITE_CONTACTS is needed later, when Robert is saved as a new contact.
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val screen = panel.newChatScreen()
        screen.waitUntil("bob among the contacts") { screen.hasText("Bob") }
        screen.click("Bob")
        screen.waitUntil("the DM opened") { openedRooms().isNotEmpty() }
        // single() also asserts that exactly one room has been opened so far.
        val room = openedRooms().single()
        // Bob was invited to it.
        val bobOnHomeserver = panel.matrix("POST", "login", null, """{"type":"m.login.password","user":"bob","password":"${panel.codeFor("09120000031")}"}""")
        assertEquals(room, panel.matrix("POST", "rooms/$room/join", bobOnHomeserver.getString("access_token")).getString("room_id"))
        // Bob's number saved as a new contact opens the same chat.
        screen.waitUntil("the chat") { screen.hasText("bob") && !screen.hasText(contactsTag) }
        screen.back()
        screen.waitUntil("the chat list") { screen.hasText(newChat) }
        screen.click(newChat)
        // The number has no leading 0 and must still resolve to bob, reopening the same room with
        // no invite offered.
        screen.addContact("Robert", "9120000031")
        screen.waitUntil("the DM opened again") { openedRooms().size == 2 }
        assertFalse(screen.hasText(inviteTitle))
        assertEquals(room, openedRooms().last())
    }

    @Test
    fun `a failed DM start shows the error and stays on the new-chat screen`() = PanelStandIn().use { panel ->
        DeviceContacts.install("Bob" to "09120000031")
        grant(Manifest.permission.READ_CONTACTS)
        val screen = panel.newChatScreen()
        screen.waitUntil("bob among the contacts") { screen.hasText("Bob") }
        // Bob's account goes away after his number was matched: the homeserver can't invite him.
        panel.post("api/otp/verify/delete-account", """{"phone":"09120000031","access_token":"$bob","code":"${panel.codeFor("09120000031")}"}""")
        screen.click("Bob")
        screen.waitUntil("the error") { screen.hasText(startFailed) }
        screen.click("انصراف")
        screen.waitUntil("the error closed") { !screen.hasText(startFailed) }
        assertTrue(screen.hasText(contactsTag))
        // The error path must open no room.
        assertTrue(openedRooms().isEmpty())
    }

    @Test
    fun `a new contact with a number not on the messenger is saved and offered the SMS invite`() = PanelStandIn().use { panel ->
        val contacts = DeviceContacts.install()
        grant(Manifest.permission.WRITE_CONTACTS)
        val screen = panel.newChatScreen()
        screen.addContact("Dave", "9120000088")
        screen.waitUntil("the invite") { screen.hasText(inviteTitle) }
        // Exactly one contact is saved, with the typed name and the single number.
        assertEquals(listOf("Dave" to listOf("9120000088")), contacts.contacts)
        assertTrue(screen.hasText("Dave هنوز در پیام‌رسان نیست"))
        screen.click("ارسال پیامک")
        val sms = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:9120000088", sms.dataString)
        // The invite closes once the SMS intent is sent.
        assertFalse(screen.hasText(inviteTitle))
    }

    @Test
    fun `a new contact looked up while the panel can't be reached leaves the new-chat screen open`() = PanelStandIn().use { panel ->
        DeviceContacts.install()
        grant(Manifest.permission.WRITE_CONTACTS)
        val screen = panel.newChatScreen()
        panel.close()
        screen.addContact("Dave", "9120000088")
        screen.waitUntil("the failed lookup, with the sheet closed") {
            // The failure shows only in the log, so the wait also requires the sheet to have
            // closed.
            ShadowLog.getLogs().any { it.msg.startsWith("Failed to look up the new contact") } && !screen.hasText("نام خانوادگی")
        }
        assertFalse(screen.hasText(inviteTitle))
        // The screen goes on working.
        screen.click("مخاطب جدید")
        screen.waitUntil("the new-contact sheet again") { screen.hasText("نام خانوادگی") }
    }

    @Test
    fun `searching by number or name lists the user, and tapping them starts the DM`() = PanelStandIn().use { panel ->
        val screen = panel.newChatScreen()
        screen.click("جستجو")
        screen.type("09120000031")
        screen.waitUntil("bob found by number") { screen.hasText("bob") }
        // The uppercase query is expected to find the lowercase name.
        screen.type("BO")
        screen.waitUntil("bob found by name") { screen.hasText("bob") }
        screen.click("bob")
        screen.waitUntil("the DM opened") { openedRooms().isNotEmpty() }
    }
}
