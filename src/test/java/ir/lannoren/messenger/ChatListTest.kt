package ir.lannoren.messenger

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat list after login, against the panel and homeserver stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatListTest {
    @After
    fun tearDown() = ScreenDriver.closeAll()

    private val savedMessages = "پیام های ذخیره شده"
    private val announcements = "اطلاعیه‌ها"

    @Test
    fun `after login the chat list shows the homeserver's rooms, the channel joined and saved messages made once`() = PanelStandIn().use { panel ->
        val peer = panel.newMatrixUser("09120000011", "sara")
        val room = panel.matrix("POST", "createRoom", peer, """{"name":"Team","invite":["@owner:${panel.serverName}"]}""").getString("room_id")
        val screen = ScreenDriver().logIn(panel, "09120000010", "owner")
        screen.waitUntil("the rooms") { screen.hasText(savedMessages) && screen.hasText(announcements) && screen.hasText("Team") }
        panel.matrix("PUT", "rooms/$room/send/m.room.message/1", peer, """{"msgtype":"m.text","body":"hello team"}""")
        screen.waitUntil("the last message") { screen.hasText("hello team") }
        screen.idle(2_000)
        assertEquals(1, screen.texts().count { it == savedMessages })
    }

    @Test
    fun `a new start with the stored session restores it and shows the chat list`() = PanelStandIn().use { panel ->
        ScreenDriver().logIn(panel, "09120000012", "keeper")
        ScreenDriver.closeAll()
        // As a new process would: the application's graph is made anew and reads the stored session.
        (RuntimeEnvironment.getApplication() as MessengerApplication).onCreate()
        val screen = ScreenDriver()
        screen.waitUntil("the chat list") { screen.hasText(announcements) }
    }
}

/** Logs [username] (a new panel user) in through the login screens and waits for the chat list. */
fun ScreenDriver.logIn(panel: PanelStandIn, phone: String, username: String): ScreenDriver {
    panel.newUser(phone, username)
    waitUntil("the phone-number page") { hasText("دریافت کد") }
    type(phone)
    click("دریافت کد")
    waitUntil("the code page") { hasText("ورود / ثبت‌نام") }
    type(panel.codeFor(phone)!!)
    click("ورود / ثبت‌نام")
    waitUntil("the chat list") { hasText("جستجو") }
    return this
}
