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
        val sent = panel.codesSent("09120000111")
        panel.post("api/otp/send", """{"phone":"09120000111"}""")
        val code = panel.awaitCode("09120000111", sent)
        screen.waitUntil("the code in the chat list") { screen.hasText(otpRoom) && screen.hasText(code) }
        screen.click(otpRoom)
        screen.waitUntil("the OTP room") { screen.hasText("بازگشت") && screen.hasText(code) && screen.hasText("نمی‌توانید") }
        assertTrue(!screen.hasText(send))
    }

    @Test
    fun `a quick reaction from a message's menu shows under it with its count`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000112", "mina", "09120000113", "owner7")
        chat.say("react to me")
        val screen = chat.open()
        screen.waitUntil("the chat") { screen.hasText("react to me") && screen.hasText(send) }
        screen.longClick("react to me")
        screen.waitUntil("the menu") { screen.hasText("👍") }
        screen.click("👍")
        screen.waitUntil("the reaction") { screen.hasText("👍 1") }
    }

    @Test
    fun `from a message's menu the user answers, edits and removes messages`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000114", "nasim", "09120000115", "owner8")
        chat.say("question")
        val screen = chat.open()
        screen.waitUntil("the chat") { screen.hasText("question") && screen.hasText(send) }
        screen.type("first")
        screen.click(send)
        screen.waitUntil("the message") { screen.texts().count { it == "first" } == 1 }
        screen.longClick("first")
        screen.waitUntil("the menu") { screen.hasText("ویرایش") }
        screen.click("ویرایش")
        screen.type("first edited")
        screen.click(send)
        screen.waitUntil("the edit") { screen.hasText("first edited") && "first edited" in chat.messages() }
        screen.longClick("question")
        screen.waitUntil("the menu") { screen.hasText("پاسخ") }
        screen.click("پاسخ")
        screen.type("answer")
        screen.click(send)
        screen.waitUntil("the answer") { screen.texts().count { it == "answer" } == 1 && "answer" in chat.messages() }
        val answer = panel.matrix("GET", "rooms/${chat.roomId}/messages", chat.peer).getJSONArray("chunk").getJSONObject(0)
        assertTrue(answer.getJSONObject("content").has("m.relates_to"))
        screen.longClick("first edited")
        screen.waitUntil("the menu") { screen.hasText("حذف") }
        screen.click("حذف")
        screen.waitUntil("the message removed") { !screen.hasText("first edited") && screen.hasText("این پیام حذف شد") }
    }

    @Test
    fun `selected messages are counted in the top bar and removed together`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000116", "omid", "09120000117", "owner9")
        chat.say("hi")
        val screen = chat.open()
        screen.waitUntil("the chat") { screen.hasText("hi") && screen.hasText(send) }
        listOf("one", "two").forEach {
            screen.type(it)
            screen.click(send)
            screen.waitUntil("the message $it") { screen.texts().count { text -> text == it } == 1 }
        }
        screen.longClick("one")
        screen.waitUntil("the menu") { screen.hasText("انتخاب") }
        screen.click("انتخاب")
        screen.click("two")
        screen.waitUntil("two selected") { screen.hasText(" 2 انتخاب شده") }
        screen.click("حذف")
        screen.waitUntil("both removed") { !screen.hasText("one") && !screen.hasText("two") }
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
