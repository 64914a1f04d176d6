package ir.lannoren.messenger

import io.element.android.features.createroom.api.contacts.DeviceContact
import io.element.android.features.createroom.api.contacts.contactPersistence.NetworkContactEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A room's details from the chat's top bar, against the panel and homeserver stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RoomDetailsTest {
    @After
    fun tearDown() = ScreenDriver.closeAll()

    private val mute = "بی‌صدا"
    private val message = "پیام"
    private val unmute = "صدادار"

    @Test
    fun `DM details show the peer's contact name, phone, bio and status`() = PanelStandIn().use { panel ->
        val (bob, screen) = panel.dmDetails("09120000201", "bobd", "09120000202", "alid") { bob ->
            saveContact(panel, bob, "Bob Contact")
        }
        screen.waitUntil("the DM's details") { screen.hasText("Bob Contact") && screen.hasText("I like tea") && screen.hasText("آنلاین") }
        assertTrue(screen.hasText(bob.phone) && screen.hasText(mute) && screen.hasText(message))
    }

    @Test
    fun `the room is muted and unmuted from its details`() = PanelStandIn().use { panel ->
        val (_, screen) = panel.dmDetails("09120000203", "bobm", "09120000204", "alim")
        screen.waitUntil("the mute button") { screen.hasText(mute) }
        screen.click(mute)
        screen.waitUntil("the room muted") { screen.hasText(unmute) && panel.printed("notification settings of @alim:${panel.serverName}: {!") }
        screen.click(unmute)
        screen.waitUntil("the room unmuted") { screen.hasText(mute) && panel.printed("notification settings of @alim:${panel.serverName}: {}") }
    }

    /**
     * Logs [userName] in, lets [peerName] (a new user, whom [prepare] may set up) start a DM with
     * the user, and opens the DM's details from the chat's top bar.
     */
    private fun PanelStandIn.dmDetails(peerPhone: String, peerName: String, userPhone: String, userName: String, prepare: (RemoteUser) -> Unit = {}): Pair<RemoteUser, ScreenDriver> {
        val peer = RemoteUser(this, peerPhone, peerName)
        val screen = ScreenDriver().logIn(this, userPhone, userName)
        peer.createDm(userName)
        screen.waitUntil("the DM in the list") { screen.hasText(peerName) }
        prepare(peer)
        screen.click(peerName)
        screen.waitUntil("the chat") { screen.hasText("ارسال") }
        peer.seen()
        screen.click(peerName)
        screen.waitUntil("the details") { screen.hasText("گزینه‌های بیشتر") }
        return peer to screen
    }

    /** The app's contacts database holds [bob]'s number under [name], as contact sync would leave it. */
    private fun saveContact(panel: PanelStandIn, bob: RemoteUser, name: String) = runBlocking {
        val db = (RuntimeEnvironment.getApplication() as MessengerApplication).daggerComponent.contactDb
        db.insertDeviceContact(listOf(DeviceContact(bob.phone, name, listOf(bob.phone), null)))
        db.insertNetworkContact(NetworkContactEntity(bob.userId, bob.phone, panel.serverName, bob.phone, null))
    }
}

/** A panel user who speaks to the homeserver through its REST API, as another device would. */
class RemoteUser(private val panel: PanelStandIn, val phone: String, val name: String) {
    val panelToken = panel.newUser(phone, name)
    val matrixToken: String = panel.matrix("POST", "login", null, """{"type":"m.login.password","user":"$name","password":"${panel.codeFor(phone)}"}""")
        .getString("access_token")
    val userId = "@$name:${panel.serverName}"

    /** A direct room with [other] invited; its id. */
    fun createDm(other: String): String =
        panel.matrix("POST", "createRoom", matrixToken, """{"is_direct":true,"invite":["@$other:${panel.serverName}"]}""").getString("room_id")

    /** The user calls the panel (setting the bio), and so is online. */
    fun seen() = panel.post("api/set-bio", """{"access_token":"$panelToken","bio":"I like tea"}""")
}
