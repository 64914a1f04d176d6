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
    /**
     * Runs after every test so the activities it opened are destroyed and their recomposers shut
     * down before the next test builds its own.
     */
    @After
    fun tearDown() = ScreenDriver.closeAll()

    /**
     * Labels the tests wait for and click, shared so checks and clicks use the same strings; mute
     * and unmute take turns on one button as the room's notification state changes.
     */
    private val mute = "بی‌صدا"
    private val message = "پیام"
    private val unmute = "صدادار"
    private val call = "تماس"
    private val more = "گزینه‌های بیشتر"
    private val block = "مسدود کردن"
    private val unblock = "رفع مسدودیت"
    private val online = "آنلاین"
    private val kick = "اخراج کاربر"

    @Test
    fun `DM details show the peer's contact name, phone, bio and status`() = PanelStandIn().use { panel ->
        val (bob, screen) = panel.dmDetails("09120000201", "bobd", "09120000202", "alid") { bob ->
            saveContact(panel, bob, "Bob Contact")
        }
        // The name comes from the contact that prepare saved before the chat opened, and the bio
        // and online status from peer.seen() inside dmDetails.
        screen.waitUntil("the DM's details") { screen.hasText("Bob Contact") && screen.hasText("I like tea") && screen.hasText("آنلاین") }
        // Once the details have loaded these are checked once rather than waited for.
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

    @Test
    fun `the DM's user is blocked and unblocked from the details' menu`() = PanelStandIn().use { panel ->
        val (_, screen) = panel.dmDetails("09120000205", "bobb", "09120000206", "alib")
        // Online is the DM's status line: the screen knows the DM's other member, whom the menu blocks.
        screen.waitUntil("the DM's actions") { screen.hasText(message) && screen.hasText(call) && screen.hasText(online) }
        screen.click(more)
        // Clicked again below: the first click picks the menu item, the second the first node that
        // still carries the same label.
        screen.click(block)
        screen.click(block)
        // Blocking is seen by the message and call buttons leaving the details.
        screen.waitUntil("bob blocked") { !screen.hasText(message) && !screen.hasText(call) }
        screen.click(more)
        screen.click(unblock)
        screen.click(unblock)
        screen.waitUntil("bob unblocked") { screen.hasText(message) && screen.hasText(call) }
    }

    @Test
    fun `the group's members are listed with their last seen, and the search finds one`() = PanelStandIn().use { panel ->
        val (_, screen) = panel.groupDetails(1, byUser = true)
        screen.click("اعضای گروه")
        screen.waitUntil("the members, online") { screen.hasText("bob1") && screen.hasText("carol1") && screen.hasText(online) }
        screen.click("جستجو")
        // "car" matches carol1 but not bob1, so the filtered list must drop bob.
        screen.type("car")
        screen.waitUntil("carol alone") { screen.hasText("carol1") && !screen.hasText("bob1") }
    }

    @Test
    fun `the group's creator kicks a member from the details`() = PanelStandIn().use { panel ->
        val (carol, screen) = panel.groupDetails(2, byUser = true)
        // The kick action shows only after a long press, and only once the screen has loaded the
        // members' permissions, so memberActions keeps pressing until it appears.
        screen.memberActions("carol2")
        screen.click(kick)
        screen.waitUntil("carol kicked") { !screen.hasText("carol2") && panel.printed("membership ${carol.userId} leave") }
    }

    @Test
    fun `a kick the homeserver refuses leaves the member listed`() = PanelStandIn().use { panel ->
        val (carol, screen) = panel.groupDetails(3, byUser = false)
        screen.memberActions("carol3")
        screen.click(kick)
        screen.waitUntil("the kick refused") { panel.printed("refused leave of ${carol.userId}") }
        // Gives any late removal a second to show before checking that carol is still listed and
        // the details are still open.
        screen.idle(1000)
        assertTrue(screen.hasText("carol3") && screen.hasText(more))
    }

    @Test
    fun `a member's profile shows the member and starts a direct chat`() = PanelStandIn().use { panel ->
        val (carol, screen) = panel.groupDetails(4, byUser = true)
        // The contact is saved and carol marked seen before her row is opened, so her profile can
        // show both.
        saveContact(panel, carol, "Carol Contact")
        carol.seen()
        screen.click("carol4")
        screen.waitUntil("carol's profile") { screen.hasText(carol.userId) && screen.hasText(carol.phone) && screen.hasText("I like tea") }
        screen.click(message)
        // The direct chat shows carol's name in its title, and the profile's user id is gone.
        screen.waitUntil("the direct chat with carol") { screen.hasText("ارسال") && screen.hasText("carol4") && !screen.hasText(carol.userId) }
    }

    @Test
    fun `a profile that can't be fetched shows the user id`() = PanelStandIn().use { panel ->
        val (carol, screen) = panel.groupDetails(5, byUser = true)
        // Deletes carol's account on the panel with her own token and current code, so her profile
        // can no longer be fetched.
        panel.post("api/otp/verify/delete-account", """{"phone":"${carol.phone}","access_token":"${carol.panelToken}","code":"${panel.codeFor(carol.phone)}"}""")
        screen.click("carol5")
        screen.waitUntil("the profile") { screen.hasText(carol.userId) }
        screen.idle(1000)
        // An exact match is used because the user id "@carol5:…" still contains "carol5", so
        // hasText alone would pass.
        assertTrue(screen.texts().none { it == "carol5" })
    }

    /** Presses [member] long until its actions show: the screen offers them once it knows the user may invite. */
    private fun ScreenDriver.memberActions(member: String) =
        waitUntil("$member's actions") { hasText(kick) || run { longClick(member); hasText(kick) } }

    /**
     * Logs "ali[n]" in, lets bob and carol (new users) into a group that the user (on another
     * device) or bob made, and opens the group's details from the chat's top bar; carol and the screen.
     */
    private fun PanelStandIn.groupDetails(n: Int, byUser: Boolean): Pair<RemoteUser, ScreenDriver> {
        // The numbers end in n, so for n = 3 bob gets 09120000313, carol 09120000323 and ali
        // 09120000333, and each test's users stay apart.
        val bob = RemoteUser(this, "0912000031$n", "bob$n")
        val carol = RemoteUser(this, "0912000032$n", "carol$n")
        val screen = ScreenDriver().logIn(this, "0912000033$n", "ali$n")
        val user = "@ali$n:$serverName"
        // With byUser the app user logs in a second time over REST, with the panel's code as
        // password, to create the room; otherwise bob's token does.
        val token = if (byUser) matrix("POST", "login", null, """{"user":"ali$n","password":"${codeFor("0912000033$n")}"}""").getString("access_token") else bob.matrixToken
        // Everyone but the creator is invited: with byUser = false the list is carol and ali.
        val invited = listOf(bob.userId, carol.userId, user) - (if (byUser) user else bob.userId)
        val room = matrix("POST", "createRoom", token, """{"name":"Group$n","invite":[${invited.joinToString(",") { "\"$it\"" }}]}""").getString("room_id")
        // Only bob and carol join over REST, and the one who made the room is skipped; the app
        // user is not joined here.
        listOf(bob, carol).filter { it.matrixToken != token }.forEach { matrix("POST", "rooms/$room/join", it.matrixToken) }
        screen.waitUntil("the group in the list") { screen.hasText("Group$n") }
        // The first click on the group's name opens the chat from the list; the second, once the
        // chat shows, taps the title in its top bar to open the details.
        screen.click("Group$n")
        screen.waitUntil("the chat") { screen.hasText("ارسال") }
        screen.click("Group$n")
        screen.waitUntil("the details with carol") { screen.hasText(more) && screen.hasText("carol$n") }
        return carol to screen
    }

    /**
     * Logs [userName] in, lets [peerName] (a new user, whom [prepare] may set up) start a DM with
     * the user, and opens the DM's details from the chat's top bar.
     */
    private fun PanelStandIn.dmDetails(peerPhone: String, peerName: String, userPhone: String, userName: String, prepare: (RemoteUser) -> Unit = {}): Pair<RemoteUser, ScreenDriver> {
        val peer = RemoteUser(this, peerPhone, peerName)
        val screen = ScreenDriver().logIn(this, userPhone, userName)
        // The peer creates the direct room and invites the app user, so the DM appears in the
        // user's list.
        peer.createDm(userName)
        screen.waitUntil("the DM in the list") { screen.hasText(peerName) }
        // Runs after the DM is listed and before the chat opens, so what it saves is in place when
        // the details load.
        prepare(peer)
        screen.click(peerName)
        screen.waitUntil("the chat") { screen.hasText("ارسال") }
        // Marks the peer seen after the chat opens, which lets the details show the peer's bio and
        // online status.
        peer.seen()
        screen.click(peerName)
        screen.waitUntil("the details") { screen.hasText(more) }
        return peer to screen
    }

    /** The app's contacts database holds [bob]'s number under [name], as contact sync would leave it. */
    private fun saveContact(panel: PanelStandIn, bob: RemoteUser, name: String) = runBlocking {
        // Writes straight into the app's contact database through its dagger component, so no
        // contact sync runs.
        val db = (RuntimeEnvironment.getApplication() as MessengerApplication).daggerComponent.contactDb
        db.insertDeviceContact(listOf(DeviceContact(bob.phone, name, listOf(bob.phone), null)))
        // Links the saved number to the peer's user id on this server, as a network contact.
        db.insertNetworkContact(NetworkContactEntity(bob.userId, bob.phone, panel.serverName, bob.phone, null))
    }
}

/** A panel user who speaks to the homeserver through its REST API, as another device would. */
class RemoteUser(private val panel: PanelStandIn, val phone: String, val name: String) {
    /**
     * Field initializers run in order: the panel user must exist before the login below can use
     * its code.
     */
    val panelToken = panel.newUser(phone, name)
    /**
     * The panel's current code for the phone serves as the Matrix password.
     */
    val matrixToken: String = panel.matrix("POST", "login", null, """{"type":"m.login.password","user":"$name","password":"${panel.codeFor(phone)}"}""")
        .getString("access_token")
    val userId = "@$name:${panel.serverName}"

    /** A direct room with [other] invited; its id. */
    fun createDm(other: String): String =
        panel.matrix("POST", "createRoom", matrixToken, """{"is_direct":true,"invite":["@$other:${panel.serverName}"]}""").getString("room_id")

    /** The user calls the panel (setting the bio), and so is online. */
    fun seen() = panel.post("api/set-bio", """{"access_token":"$panelToken","bio":"I like tea"}""")
}
