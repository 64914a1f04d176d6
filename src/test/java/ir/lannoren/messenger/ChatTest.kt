package ir.lannoren.messenger

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A chat opened from the chat list, against the panel and homeserver stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @After
    fun tearDown() = ScreenDriver.closeAll()

    private val send = "ارسال"
    private val otpRoom = "رمز یکبار مصرف (OTP)"

    @Test
    fun `a chat opens from the list under its name, and back returns to the list`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000101", "nima", "09120000102", "owner1")
        chat.say("salam")
        val screen = chat.open()
        screen.waitUntil("the chat") { screen.hasText("salam") && screen.hasText("بازگشت") }
        assertTrue(screen.hasText("nima"))
        screen.back()
        screen.waitUntil("the chat list") { screen.hasText("جستجو") && !screen.hasText("بازگشت") }
    }

    @Test
    fun `the timeline shows the messages in order under a day separator and pages in older ones`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000103", "sima", "09120000104", "owner2")
        (1..25).forEach { chat.say("message $it") }
        val screen = chat.open()
        screen.waitUntil("the newest messages") { screen.hasText("message 25") }
        assertTrue(screen.top("message 24") < screen.top("message 25"))
        assertTrue(screen.texts().none { it == "message 1" })
        screen.waitUntil("older messages paged in") {
            screen.scrollToTop()
            screen.texts().any { it == "message 1" }
        }
        val day = java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.LONG).format(java.time.LocalDate.now())
        assertTrue(screen.hasText(day))
    }

    @Test
    fun `a message sent from the composer shows in the chat and reaches the other user`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000105", "dara", "09120000106", "owner3")
        chat.say("hi")
        val screen = chat.open()
        screen.waitUntil("the chat") { screen.hasText("hi") && screen.hasText(send) }
        screen.type("hello")
        screen.click(send)
        screen.waitUntil("the message sent and the field cleared") { screen.texts().count { it == "hello" } == 1 && chat.messages().contains("hello") }
    }

    @Test
    fun `a message that the homeserver refuses is marked as not sent`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000107", "kian", "09120000108", "owner4")
        chat.say("hi")
        val screen = chat.open()
        screen.waitUntil("the chat") { screen.hasText("hi") && screen.hasText(send) }
        panel.matrix("POST", "rooms/${chat.roomId}/kick", chat.peer, """{"user_id":"@owner4:${panel.serverName}"}""")
        screen.type("lost")
        screen.click(send)
        screen.waitUntil("the failed marker") { screen.hasText("ارسال نشد") && screen.texts().count { it == "lost" } == 1 }
        assertTrue("lost" !in chat.messages())
    }

    @Test
    fun `the composer's text is kept as a draft when the chat is left and is back on return`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000109", "lale", "09120000110", "owner5")
        chat.say("hi")
        val screen = chat.open()
        screen.waitUntil("the chat") { screen.hasText("hi") && screen.hasText(send) }
        screen.type("a draft")
        screen.back()
        screen.waitUntil("the chat list") { !screen.hasText(send) }
        screen.click("lale")
        screen.waitUntil("the draft back in the field") { screen.hasText(send) && screen.hasText("a draft") }
    }

    @Test
    fun `a new one-time code marks the OTP room unread and shows there, where nothing can be sent`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver().logIn(panel, "09120000111", "owner6")
        panel.post("api/otp/send", """{"phone":"09120000111"}""")
        val code = panel.codeFor("09120000111")!!
        screen.waitUntil("the code in the chat list") { screen.hasText(otpRoom) && screen.hasText(code) }
        screen.click(otpRoom)
        screen.waitUntil("the OTP room") { screen.hasText("بازگشت") && screen.hasText(code) && screen.hasText("نمی‌توانید") }
        assertTrue(!screen.hasText(send))
    }
}

/**
 * A DM between a second user [peerName] (a panel user that speaks through the homeserver's REST
 * API) and the app's user [userName], who logs in on a new screen when [open] is called.
 */
class Chat(private val panel: PanelStandIn, peerPhone: String, val peerName: String, private val userPhone: String, private val userName: String) {
    val peer = panel.newMatrixUser(peerPhone, peerName)
    val roomId: String = panel.matrix("POST", "createRoom", peer, """{"is_direct":true,"invite":["@$userName:${panel.serverName}"]}""").getString("room_id")
    private var sent = 0

    fun say(text: String, roomId: String = this.roomId) {
        panel.matrix("PUT", "rooms/$roomId/send/m.room.message/${++sent}", peer, """{"msgtype":"m.text","body":"$text"}""")
    }

    /** The room's messages, newest first, as the homeserver has them. */
    fun messages(roomId: String = this.roomId): List<String> {
        val chunk = panel.matrix("GET", "rooms/$roomId/messages", peer).getJSONArray("chunk")
        return List(chunk.length()) { chunk.getJSONObject(it).getJSONObject("content").optString("body") }
    }

    fun joined(roomId: String = this.roomId) =
        panel.matrix("GET", "rooms/$roomId/joined_members", peer).getJSONObject("joined").has("@$userName:${panel.serverName}")

    /** Logs the app's user in and opens the DM from the chat list. */
    fun open(): ScreenDriver {
        val screen = ScreenDriver().logIn(panel, userPhone, userName)
        screen.waitUntil("the invite accepted") { joined() }
        screen.waitUntil("the DM in the list") { screen.hasText(peerName) }
        screen.click(peerName)
        return screen
    }
}
