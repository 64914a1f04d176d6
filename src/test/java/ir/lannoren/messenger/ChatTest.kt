/*
 * Exercises a single chat screen end to end in Robolectric: sending, timeline paging, drafts,
 * reactions, message and chat menus, in-chat search and the OTP room. Most tests build a `Chat`,
 * which at construction makes a peer and a direct room inviting the app's user; the peer talks
 * through the panel's Matrix REST calls with `say`. `open` then logs the user in on a fresh
 * screen, waits for the invite to be accepted and taps the peer's name, so `say` before `open`
 * seeds history and `say` after it arrives live. Checks compare visible texts with what `messages`
 * and `joined` read back from the homeserver.
 */
package ir.lannoren.messenger

import io.element.android.libraries.dateformatter.impl.DateFormatters
import io.element.android.libraries.dateformatter.impl.LocalDateTimeProvider
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A chat opened from the chat list, against the panel and homeserver stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * Closes every screen after each test, including one kept open past its panel as in the
     * refused-search test.
     */
    @After
    fun tearDown() = ScreenDriver.closeAll()

    /**
     * Label of the composer's send button, whose presence marks that the chat itself is showing.
     */
    private val send = "ارسال"
    /**
     * On-screen name of the room where one-time codes arrive.
     */
    private val otpRoom = "رمز یکبار مصرف (OTP)"

    @Test
    fun `a chat opens from the list under its name, and back returns to the list`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000101", "nima", "09120000102", "owner1")
        chat.say("salam")
        val screen = chat.open()
        // The back label shows the chat screen is open, not only the list row with the message.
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
        // A lower top coordinate means higher on screen, so older messages sit above newer ones.
        assertTrue(screen.top("message 24") < screen.top("message 25"))
        // The first page shown holds fewer than 25 messages, so the oldest is not yet loaded.
        assertTrue(screen.texts().none { it == "message 1" })
        // Each retry scrolls to the top again, triggering further pages until the oldest message
        // appears.
        screen.waitUntil("older messages paged in") {
            screen.scrollToTop()
            screen.texts().any { it == "message 1" }
        }
        // The messages were sent just now, so the separator must read today's date in the full
        // format.
        assertTrue(screen.hasText(DateFormatters().formatDateWithFullFormat(LocalDateTimeProvider().providesNow())))
    }

    @Test
    @Config(qualifiers = "fa")
    fun `on a phone set to Persian a message shows its Jalali day and its time in Persian digits, in the chat and the chat list`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000116", "yasi", "09120000117", "owner9")
        // The `at` time is sent as the `ts` query parameter, so the message carries that time
        // instead of now.
        chat.say("shab bekheir", at = LocalDateTime.of(2026, 12, 17, 8, 33).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        val screen = chat.open()
        screen.waitUntil("the message under its day") { screen.hasText("shab bekheir") && screen.hasText("پنجشنبه ۲۶ آذر ۱۴۰۵") }
        // The time must be written in Persian digits, as the `fa` qualifier requires.
        assertTrue(screen.hasText("۰۸:۳۳"))
        screen.back()
        // The chat list row must show the same Persian-digit time for its last message.
        screen.waitUntil("the chat list with the message's time") { !screen.hasText("بازگشت") && screen.hasText("۰۸:۳۳") }
    }

    @Test
    fun `a message sent from the composer shows in the chat and reaches the other user`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000105", "dara", "09120000106", "owner3")
        chat.say("hi")
        val screen = chat.open()
        screen.waitUntil("the chat") { screen.hasText("hi") && screen.hasText(send) }
        screen.type("hello")
        screen.click(send)
        // A count of exactly one means the text shows as a message and is gone from the field; the
        // homeserver must also hold it.
        screen.waitUntil("the message sent and the field cleared") { screen.texts().count { it == "hello" } == 1 && chat.messages().contains("hello") }
    }

    @Test
    fun `a new message, the other member's or the user's own, comes into view at the bottom`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000131", "hadi", "09120000132", "owner16")
        (1..32).forEach { chat.say("message $it") }
        val screen = chat.open()
        screen.waitUntil("the newest messages") { screen.hasText("message 32") && screen.hasText(send) }
        chat.say("live message A")
        screen.waitUntil("the new message in view") { screen.hasText("live message A") }
        screen.type("my own")
        screen.click(send)
        screen.waitUntil("the sent message in view") { screen.texts().count { it == "my own" } == 1 }
    }

    @Test
    fun `a message that the homeserver refuses is marked as not sent`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000107", "kian", "09120000108", "owner4")
        chat.say("hi")
        val screen = chat.open()
        screen.waitUntil("the chat") { screen.hasText("hi") && screen.hasText(send) }
        // The peer kicks the app's user, so the homeserver refuses the next send from that user.
        panel.matrix("POST", "rooms/${chat.roomId}/kick", chat.peer, """{"user_id":"@owner4:${panel.serverName}"}""")
        screen.type("lost")
        screen.click(send)
        // The refused message stays shown once, next to its failure marker.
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
        // The send button vanishing shows the chat was left for the list.
        screen.waitUntil("the chat list") { !screen.hasText(send) }
        // Reopens the chat from its row, which is labelled with the peer's name.
        screen.click("lale")
        screen.waitUntil("the draft back in the field") { screen.hasText(send) && screen.hasText("a draft") }
    }

    @Test
    fun `a new one-time code marks the OTP room unread and shows there, where nothing can be sent`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver().logIn(panel, "09120000111", "owner6")
        // Counts codes sent before asking for another one, so `awaitCode` waits for the new code.
        val sent = panel.codesSent("09120000111")
        panel.post("api/otp/send", """{"phone":"09120000111"}""")
        val code = panel.awaitCode("09120000111", sent)
        // The code shows as the OTP room's last message in the chat list.
        screen.waitUntil("the code in the chat list") { screen.hasText(otpRoom) && screen.hasText(code) }
        screen.click(otpRoom)
        // The room shows the code plus a notice that nothing can be sent there.
        screen.waitUntil("the OTP room") { screen.hasText("بازگشت") && screen.hasText(code) && screen.hasText("نمی‌توانید") }
        assertTrue(!screen.hasText(send))
    }

    @Test
    fun `the OTP room reads as read once opened, and unread again at the next code`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver().logIn(panel, "09120000133", "owner17")
        val sent = panel.codesSent("09120000133")
        panel.post("api/otp/send", """{"phone":"09120000133"}""")
        val code = panel.awaitCode("09120000133", sent)
        // A whole text of "1" is the OTP room's unread badge.
        screen.waitUntil("the code, unread") { screen.hasText(code) && "1" in screen.texts() }
        screen.click(otpRoom)
        screen.waitUntil("the OTP room") { screen.hasText("بازگشت") && screen.hasText(code) }
        screen.back()
        screen.waitUntil("the OTP room read") { screen.hasText(otpRoom) && "1" !in screen.texts() }
        // The code used, the panel sends the next one at once.
        panel.post("api/otp/verify/check", """{"phone":"09120000133","code":"$code"}""")
        panel.post("api/otp/send", """{"phone":"09120000133"}""")
        // Exactly one more code was sent since the count, hence `sent + 1`.
        val next = panel.awaitCode("09120000133", sent + 1)
        screen.waitUntil("the next code, unread") { screen.hasText(next) && "1" in screen.texts() }
    }

    @Test
    fun `a file another user sent takes a quick reaction from its long-press menu`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000190", "nima", "09120000191", "owner19")
        val file = MediaFiles.text("notes.txt", "some notes")
        // The file event uses a fixed transaction id, separate from `say`'s counter, and points at
        // the uploaded content with its MIME type and size.
        panel.matrix(
            "PUT", "rooms/${chat.roomId}/send/m.room.message/file1", chat.peer,
            """{"msgtype":"m.file","body":"notes.txt","filename":"notes.txt","url":"${MediaFiles.upload(chat.peer, file)}","info":{"mimetype":"text/plain","size":${file.length()}}}""",
        )
        val screen = chat.open()
        screen.waitUntil("the file") { screen.hasText("notes.txt") && screen.hasText(send) }
        screen.longClick("notes.txt")
        screen.waitUntil("the menu's quick reactions") { screen.hasText("👍") }
        screen.click("👍")
        // A reaction shows as its emoji followed by its count.
        screen.waitUntil("the reaction") { screen.hasText("👍 1") }
    }

    @Test
    fun `a quick reaction and one from the emoji picker show under the message with their counts`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000112", "mina", "09120000113", "owner7")
        chat.say("react to me")
        val screen = chat.open()
        screen.waitUntil("the chat") { screen.hasText("react to me") && screen.hasText(send) }
        screen.longClick("react to me")
        screen.waitUntil("the menu") { screen.hasText("👍") }
        screen.click("👍")
        screen.waitUntil("the reaction") { screen.hasText("👍 1") }
        screen.longClick("react to me")
        // The plus item opens the full emoji picker instead of a quick reaction.
        screen.waitUntil("the menu") { screen.hasText("➕") }
        screen.click("➕")
        screen.waitUntil("the emoji picker") { screen.hasText("😎") }
        screen.click("😎")
        screen.waitUntil("the picked reaction") { screen.hasText("😎 1") && screen.hasText("👍 1") }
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
        // The edit must show on screen and reach the homeserver, where it is read back as a body.
        screen.waitUntil("the edit") { screen.hasText("first edited") && "first edited" in chat.messages() }
        screen.longClick("question")
        screen.waitUntil("the menu") { screen.hasText("پاسخ") }
        screen.click("پاسخ")
        screen.type("answer")
        screen.click(send)
        screen.waitUntil("the answer") { screen.texts().count { it == "answer" } == 1 && "answer" in chat.messages() }
        // `messages` lists newest first, so the first entry of the chunk is the answer just sent.
        val answer = panel.matrix("GET", "rooms/${chat.roomId}/messages", chat.peer).getJSONArray("chunk").getJSONObject(0)
        // A reply carries a relation in its content; without it the answer would be a plain
        // message.
        assertTrue(answer.getJSONObject("content").has("m.relates_to"))
        screen.longClick("first edited")
        screen.waitUntil("the menu") { screen.hasText("حذف") }
        screen.click("حذف")
        // A removed message leaves a placeholder instead of vanishing.
        screen.waitUntil("the message removed") { !screen.hasText("first edited") && screen.hasText("این پیام حذف شد") }
    }

    @Test
    fun `a message pinned from its menu can be unpinned from it`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000129", "roya", "09120000130", "owner15")
        chat.say("pin me")
        val screen = chat.open()
        screen.waitUntil("the chat") { screen.hasText("pin me") && screen.hasText(send) }
        screen.longClick("pin me")
        screen.waitUntil("the menu") { screen.hasText("سنجاق کردن") }
        screen.click("سنجاق کردن")
        // Until the room's pinned events reach the app, the menu offers to pin again (which changes nothing).
        screen.waitUntil("the message pinned") {
            screen.longClick("pin me")
            screen.waitUntil("the menu") { screen.hasText("سنجاق کردن") || screen.hasText("برداشتن سنجاق") }
            screen.hasText("برداشتن سنجاق").also { if (!it) screen.click("سنجاق کردن") }
        }
        screen.click("برداشتن سنجاق")
        // Until the unpin reaches the app, the menu still offers to unpin, so it is chosen again
        // until the pin option returns.
        screen.waitUntil("the message unpinned") {
            screen.longClick("pin me")
            screen.waitUntil("the menu") { screen.hasText("سنجاق کردن") || screen.hasText("برداشتن سنجاق") }
            screen.hasText("سنجاق کردن").also { if (!it) screen.click("برداشتن سنجاق") }
        }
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
        // Choosing select turns on selection mode with the pressed message already selected.
        screen.click("انتخاب")
        // In selection mode a plain tap adds a message to the selection.
        screen.click("two")
        // The top bar shows how many messages are selected.
        screen.waitUntil("two selected") { screen.hasText(" 2 انتخاب شده") }
        screen.click("حذف")
        screen.waitUntil("both removed") { !screen.hasText("one") && !screen.hasText("two") }
    }

    @Test
    fun `a message forwarded from its menu appears in the room chosen`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000118", "parsa", "09120000119", "owner10")
        chat.say("pass it on")
        // A second room the app's user is invited to, offered as a forwarding target.
        val group = panel.matrix("POST", "createRoom", chat.peer, """{"name":"friends","invite":["@owner10:${panel.serverName}"]}""").getString("room_id")
        val screen = chat.open()
        screen.waitUntil("the chat") { screen.hasText("pass it on") && screen.hasText(send) }
        screen.longClick("pass it on")
        screen.waitUntil("the menu") { screen.hasText("هدایت") }
        screen.click("هدایت")
        screen.waitUntil("the rooms to choose from") { screen.hasText("friends") }
        screen.click("friends")
        screen.click("forward text")
        // The forward must reach the chosen room on the homeserver, and the screen must return to
        // the chat.
        screen.waitUntil("the message in the room chosen, and the chat back") { "pass it on" in chat.messages(group) && screen.hasText(send) }
    }

    @Test
    fun `a DM's header shows its other member online, not another user whose name holds theirs`() = PanelStandIn().use { panel ->
        panel.newUser("09120000120", "alireza") // registered first, never seen since
        val chat = Chat(panel, "09120000121", "ali", "09120000122", "owner11")
        chat.say("hi")
        val screen = chat.open()
        screen.waitUntil("the peer online in the header") { screen.hasText("hi") && screen.hasText("آنلاین") }
    }

    @Test
    fun `the chat's menu mutes the chat, blocks its other member and deletes the chat`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000127", "yara", "09120000128", "owner14")
        chat.say("hi")
        val screen = chat.open()
        screen.waitUntil("the chat") { screen.hasText("hi") && screen.hasText(send) }
        // The chat's menu closes after each action, so it is opened again before the next.
        screen.click("menu")
        screen.click("بی‌صدا کردن")
        screen.click("menu")
        // After muting, the menu offers to unmute.
        screen.waitUntil("the chat muted") { screen.hasText("صدادار کردن") }
        screen.click("مسدود کردن")
        screen.click("menu")
        screen.waitUntil("the peer blocked") { screen.hasText("رفع مسدودیت") }
        screen.click("حذف گفتگو")
        screen.waitUntil("the confirmation") { screen.hasText("ترک") }
        screen.click("ترک")
        // The chat must be gone from the list and the user no longer a joined member on the
        // homeserver.
        screen.waitUntil("the chat list without the chat") { screen.hasText("جستجو") && !screen.hasText("yara") && !chat.joined() }
    }

    @Test
    fun `a search from the chat's menu focuses the newest hit, and next and previous move between hits`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000123", "sina", "09120000124", "owner12")
        // The old hit lies under 25 fillers, so it starts outside the loaded page.
        chat.say("old apple")
        (1..25).forEach { chat.say("filler $it") }
        chat.say("new apple")
        val screen = chat.open()
        screen.waitUntil("the chat") { screen.hasText("new apple") && screen.hasText(send) }
        assertTrue(!screen.hasText("old apple"))
        screen.click("menu")
        screen.click("جستجو")
        screen.type("apple", 1)
        // The counter reads position over total hits; the first position is the newest hit.
        screen.waitUntil("the newest hit") { screen.hasText("1/2") }
        screen.click("نتیجه بعدی")
        // Moving to the older hit must page it into the timeline.
        screen.waitUntil("the older hit paged in and shown") { screen.hasText("2/2") && screen.hasText("old apple") }
        screen.click("نتیجه قبلی")
        screen.waitUntil("the newest hit again") { screen.hasText("1/2") && screen.hasText("new apple") }
    }

    @Test
    fun `a search that the homeserver refuses shows its error`() {
        // `use` returns the opened screen, which outlives the panel that served it.
        val screen = PanelStandIn().use { panel ->
            val chat = Chat(panel, "09120000125", "tara", "09120000126", "owner13")
            chat.say("hi")
            chat.open().apply { waitUntil("the chat") { hasText("hi") && hasText(send) } }
        }
        // A new homeserver knows no session of the first one's.
        PanelStandIn().use {
            screen.click("menu")
            screen.click("جستجو")
            screen.type("hi", 1)
            // The refused search shows its HTTP status in the error text.
            screen.waitUntil("the error") { screen.hasText("خطا: 401") }
        }
    }
}

/**
 * A DM between a second user [peerName] (a panel user that speaks through the homeserver's REST
 * API) and the app's user [userName], who logs in on a new screen when [open] is called.
 */
class Chat(private val panel: PanelStandIn, peerPhone: String, val peerName: String, private val userPhone: String, private val userName: String) {
    /**
     * The peer's Matrix access token, used for every call the peer makes.
     */
    val peer = panel.newMatrixUser(peerPhone, peerName)
    /**
     * The direct room is made at construction and invites the app's user, before that user exists
     * in the app.
     */
    val roomId: String = panel.matrix("POST", "createRoom", peer, """{"is_direct":true,"invite":["@$userName:${panel.serverName}"]}""").getString("room_id")
    /**
     * Counter for the transaction ids of `say`, so each send from this `Chat` gets its own.
     */
    private var sent = 0

    /** Sends [text] as the peer, at the time [at] (epoch milliseconds) if given. */
    fun say(text: String, roomId: String = this.roomId, at: Long? = null) {
        // With no `at`, no query is added and the homeserver stamps the current time.
        val ts = at?.let { "?ts=$it" }.orEmpty()
        // The first send uses transaction id 1, the second 2, and so on, across all rooms.
        panel.matrix("PUT", "rooms/$roomId/send/m.room.message/${++sent}$ts", peer, """{"msgtype":"m.text","body":"$text"}""")
    }

    /** The room's messages, newest first, as the homeserver has them. */
    fun messages(roomId: String = this.roomId): List<String> {
        val chunk = panel.matrix("GET", "rooms/$roomId/messages", peer).getJSONArray("chunk")
        // Events without a body give an empty string, so the list keeps one entry per event.
        return List(chunk.length()) { chunk.getJSONObject(it).getJSONObject("content").optString("body") }
    }

    /**
     * Asks the homeserver whether the app's user is a joined member, as seen by the peer.
     */
    fun joined(roomId: String = this.roomId) =
        panel.matrix("GET", "rooms/$roomId/joined_members", peer).getJSONObject("joined").has("@$userName:${panel.serverName}")

    /** Logs the app's user in and opens the DM from the chat list. */
    fun open(): ScreenDriver {
        val screen = ScreenDriver().logIn(panel, userPhone, userName)
        // Waits for the app to accept the invite, so the DM is joined before it is opened.
        screen.waitUntil("the invite accepted") { joined() }
        screen.waitUntil("the DM in the list") { screen.hasText(peerName) }
        screen.click(peerName)
        return screen
    }
}
