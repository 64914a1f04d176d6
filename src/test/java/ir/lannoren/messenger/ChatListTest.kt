/*
 * Drives the chat list end to end in Robolectric: each test builds a fresh panel with
 * `PanelStandIn().use`, seeds users, rooms and messages over its Matrix REST calls, then logs in
 * through `logIn` and steers the UI with a `ScreenDriver`. Checks read both sides, visible texts
 * on screen and lines the panel has printed, such as membership changes or sync starts.
 * `preferences` and `appToken` read the app's stored session, and `restart` rebuilds the
 * application graph so a test can act as a second process start. `tearDown` closes every screen so
 * no activity carries into the next test.
 */
package ir.lannoren.messenger

import android.net.Uri
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import ir.lannoren.messenger.di.AppGraph
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/** The chat list after login and its jobs, against the panel and homeserver stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatListTest {
    /**
     * Runs after every test so activities opened by one test, including those left by `restart`,
     * are gone before the next.
     */
    @After
    fun tearDown() = ScreenDriver.closeAll()

    /**
     * On-screen label of the saved-messages room; tests count its occurrences to prove exactly one
     * such room is listed.
     */
    private val savedMessages = "پیام های ذخیره شده"
    /**
     * Topic given together with the saved-messages name when the duplicate test makes such rooms
     * by hand, so the app can recognise them as saved-messages rooms.
     */
    private val savedMessagesTopic = "123123243543235346443253454324u23423423"
    private val announcements = "اطلاعیه‌ها"
    /**
     * The owner's Matrix id is built from the authority of the configured homeserver URL, so it
     * includes any port; it matches only logins with the username "owner".
     */
    private val owner = "@owner:" + Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.matrix_base_url)).authority

    /**
     * Creates a room as the holder of `token` and returns its `room_id` from the createRoom
     * response.
     */
    private fun PanelStandIn.room(token: String, json: String) = matrix("POST", "createRoom", token, json).getString("room_id")

    /**
     * The transaction id is taken from `System.nanoTime()` so each call is a new transaction;
     * reusing an id would make the homeserver treat a repeat as the same event.
     */
    private fun PanelStandIn.say(token: String, room: String, body: String) =
        matrix("PUT", "rooms/$room/send/m.room.message/${System.nanoTime()}", token, """{"msgtype":"m.text","body":"$body"}""")

    @Test
    fun `after login the chat list shows the homeserver's rooms, the channel joined and saved messages made once`() = PanelStandIn().use { panel ->
        val peer = panel.newMatrixUser("09120000011", "sara")
        // The invite goes out before the owner exists in the app, so the first sync after login
        // already finds a pending invite.
        val room = panel.room(peer, """{"name":"Team","invite":["$owner"]}""")
        val screen = ScreenDriver().logIn(panel, "09120000010", "owner")
        // The invite was accepted on its own; the channel joined; saved messages made.
        screen.waitUntil("the rooms") { screen.hasText(savedMessages) && screen.hasText(announcements) && screen.hasText("Team") }
        panel.say(peer, room, "hello team")
        // An element whose whole text is "1" is the room's unread badge after the single message.
        screen.waitUntil("the last message and its unread count") { screen.hasText("hello team") && "1" in screen.texts() }
        screen.waitUntil("the invite accepted") { panel.printed("membership $owner join $room") }
        // The pause lets any late saved-messages creation land before counting, so a second room
        // made after the list first settles would still fail the count.
        screen.idle(2_000)
        assertEquals(1, screen.texts().count { it == savedMessages })
        // The user's low-priority tag, set on another device, puts the room last.
        panel.matrix("PUT", "user/$owner/rooms/$room/tags/m.lowpriority", appToken())
        screen.waitUntil("the low-priority room last") { screen.hasText("کم‌اهمیت") }
        assertTrue(screen.texts().indexOf("Team") > screen.texts().indexOf(announcements))
    }

    @Test
    fun `saved messages rooms made twice are left but the one with messages`() = PanelStandIn().use { panel ->
        val self = panel.newMatrixUser("09120000013", "owner")
        val first = panel.room(self, """{"name":"$savedMessages","topic":"$savedMessagesTopic"}""")
        val second = panel.room(self, """{"name":"$savedMessages","topic":"$savedMessagesTopic"}""")
        // Only the second room holds a message, which decides which duplicate the app keeps.
        panel.say(self, second, "kept note")
        // `known = true` stops `logIn` from making a panel user again for a phone that already has
        // one.
        val screen = ScreenDriver().logIn(panel, "09120000013", "owner", known = true)
        screen.waitUntil("the duplicate left") { panel.printed("membership $owner leave $first") }
        screen.waitUntil("the kept room alone") { screen.hasText("kept note") && screen.texts().count { it == savedMessages } == 1 }
        assertFalse(panel.printed("membership $owner leave $second"))
    }

    @Test
    fun `five logins in a row, of new users and a returning one, each end with one saved messages room`() = PanelStandIn().use { panel ->
        val peer = panel.newMatrixUser("09120000029", "sara")
        val screen = ScreenDriver()
        // Five passes: four new users, then the first phone and name again as a returning user.
        for ((phone, name) in listOf("09120000030" to "nava", "09120000031" to "omid", "09120000032" to "parsa", "09120000033" to "roya", "09120000030" to "nava")) {
            // The Matrix id uses the panel's server name, unlike `owner`, which is taken from the
            // app's configured URL.
            val user = "@$name:${panel.serverName}"
            // The login joins a busy room, whose messages change the list while saved messages is made.
            val team = panel.room(peer, """{"name":"Team","invite":["$user"]}""")
            val busy = AtomicBoolean(true)
            // The writer keeps sending into the room until `busy` turns false, so the list keeps
            // changing while the app sets up saved messages.
            val writer = thread { while (busy.get()) panel.say(peer, team, "busy") }
            // For the last pass the panel already holds a code for the repeated phone from its
            // first login, so no new user is made.
            screen.logIn(panel, phone, name, known = panel.codeFor(phone) != null)
            screen.waitUntil("saved messages and the room") { screen.hasText(savedMessages) && screen.hasText("Team") }
            screen.idle(2_000)
            // Stopping and joining the writer before asserting means no send from this pass runs
            // into the next login.
            busy.set(false)
            writer.join()
            assertEquals(1, screen.texts().count { it == savedMessages })
            // The match has no room id, so a leave of any room by this user fails the pass,
            // including a duplicate saved-messages room being left.
            assertFalse(panel.printed("membership $user leave"))
            assertFalse(screen.hasText("گفتگو را ترک کردید."))
            // Logging out through the drawer and confirming returns to the phone page, which the
            // next pass's `logIn` waits for.
            screen.openDrawerItem("Log out")
            screen.click("خروج")
            screen.waitUntil("the login screen") { screen.hasText("دریافت کد") }
        }
    }

    @Test
    fun `a chat's menu marks it read and unread, makes it a favourite, and leaves it after confirmation`() = PanelStandIn().use { panel ->
        val peer = panel.newMatrixUser("09120000014", "sara")
        val room = panel.room(peer, """{"name":"Team","invite":["$owner"]}""")
        val screen = ScreenDriver().logIn(panel, "09120000015", "owner")
        screen.waitUntil("the room") { screen.hasText("Team") }
        panel.say(peer, room, "news")
        screen.waitUntil("the unread count") { screen.hasText("news") && "1" in screen.texts() }

        // Each action needs a fresh long-press, because choosing an item closes the chat's menu.
        screen.longClick("Team")
        screen.click("علامت خوانده‌شده")
        screen.waitUntil("no unread count") { "1" !in screen.texts() }
        screen.longClick("Team")
        screen.click("علامت خوانده‌نشده")
        screen.waitUntil("the unread mark") { screen.hasText("خوانده‌نشده") }
        screen.longClick("Team")
        screen.click("افزودن به برگزیده‌ها")
        screen.waitUntil("the favourite mark") { screen.hasText("favourite") }
        screen.longClick("Team")
        screen.click("پاک کردن حافظهٔ گفتگو")

        // Leaving asks first; cancelling keeps the room.
        screen.longClick("Team")
        screen.click("ترک گفتگو")
        screen.waitUntil("the confirmation") { screen.hasText("آیا می‌خواهید این گفتگو را ترک کنید؟") }
        screen.click("انصراف")
        // Gives a leave that cancelling wrongly sent time to reach the panel before it is checked.
        screen.idle(500)
        assertTrue(screen.hasText("Team"))
        assertFalse(panel.printed("membership $owner leave $room"))
        screen.longClick("Team")
        screen.click("ترک گفتگو")
        screen.waitUntil("the confirmation") { screen.hasText("آیا می‌خواهید این گفتگو را ترک کنید؟") }
        screen.click("ترک")
        screen.waitUntil("the room gone and the snackbar") { !screen.hasText("Team") && screen.hasText("گفتگو را ترک کردید.") }
    }

    @Test
    fun `an invite to a room nobody is in any more is declined`() = PanelStandIn().use { panel ->
        val peer = panel.newMatrixUser("09120000016", "sara")
        val room = panel.room(peer, """{"name":"Gone","invite":["$owner"]}""")
        // The creator leaves at once, so the owner's invite points to a room with no joined
        // member.
        panel.matrix("POST", "rooms/$room/leave", peer)
        val screen = ScreenDriver().logIn(panel, "09120000017", "owner")
        screen.waitUntil("the invite declined") { panel.printed("membership $owner leave $room") }
        screen.waitUntil("the list without it") { screen.hasText(announcements) && !screen.hasText("Gone") }
    }

    @Test
    fun `a DM whose peer deleted the account is marked`() = PanelStandIn().use { panel ->
        val peerToken = panel.newUser("09120000018", "sara")
        // The Matrix login uses the phone's current code as the password and yields the peer's
        // Matrix token, separate from the token `newUser` returned.
        val peer = panel.matrix("POST", "login", null, """{"user":"sara","password":"${panel.codeFor("09120000018")}"}""").getString("access_token")
        panel.room(peer, """{"topic":"DM_ROOM_IDENTIFIER_2024","is_direct":true,"invite":["$owner"]}""")
        // The account is deleted through the OTP endpoint with the panel token and the same code,
        // after the direct room and its invite exist.
        panel.post("api/otp/verify/delete-account", """{"phone":"09120000018","access_token":"$peerToken","code":"${panel.codeFor("09120000018")}"}""")
        val screen = ScreenDriver().logIn(panel, "09120000019", "owner")
        screen.waitUntil("the marked DM") { screen.hasText("(Deleted Account) sara") }
    }

    @Test
    fun `an optional update is offered until put off`() = PanelStandIn().use { panel ->
        panel.post("_standin/init", update(force = false))
        val screen = ScreenDriver().logIn(panel, "09120000020", "owner")
        screen.waitUntil("the update dialog") { screen.hasText("نسخهٔ تازه") && screen.hasText("بعدا") }
        screen.click("بعدا")
        screen.waitUntil("no dialog") { !screen.hasText("نسخهٔ تازه") }
        // After a restart the put-off choice must still hold, so the dialog must not come back.
        restart()
        val again = ScreenDriver()
        again.waitUntil("the chat list") { again.hasText(announcements) }
        // The dialog could arrive after the list shows, so the test waits before asserting it is
        // absent.
        again.idle(2_000)
        assertFalse(again.hasText("نسخهٔ تازه"))
    }

    @Test
    fun `a forced update can't be put off`() = PanelStandIn().use { panel ->
        panel.post("_standin/init", update(force = true))
        val screen = ScreenDriver().logIn(panel, "09120000021", "owner")
        screen.waitUntil("the update dialog") { screen.hasText("نسخهٔ تازه") }
        // A forced update offers no button to put it off.
        assertFalse(screen.hasText("بعدا"))
    }

    private fun update(force: Boolean) = """{"app":{"title":"نسخهٔ تازه","body":"به‌روز کنید","link":"http://localhost:8008/download",
        "button":"دریافت","is_force":$force,"is_update":true,"version":"2.0","support_mobile_number":null,
        "notification_mobile_number":null,"support_user":null,"notification_user":null}}"""

    @Test
    fun `the top bar's toggle stores dark and light`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver().logIn(panel, "09120000022", "owner")
        // The toggle's label names the theme it switches to, so after going dark it offers the
        // light one.
        screen.click("پوستهٔ تیره")
        screen.waitUntil("the dark theme") { screen.hasText("پوستهٔ روشن") }
        // The choice is stored as "Dark" or "Light" under the `theme` key of the default
        // preferences.
        assertEquals("Dark", preferences().getString("theme", null))
        screen.click("پوستهٔ روشن")
        screen.waitUntil("the light theme") { screen.hasText("پوستهٔ تیره") }
        assertEquals("Light", preferences().getString("theme", null))
    }

    @Test
    fun `the drawer shows the user and shares the invite text`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver().logIn(panel, "09120000023", "owner")
        screen.click("منو")
        screen.waitUntil("the drawer") { screen.hasText("09120000023") && screen.hasText("دعوت از دوستان") }
        // With no app to share with, a toast says so.
        screen.click("دعوت از دوستان")
        // No activity can take the chooser yet, so the app falls back to a toast.
        assertEquals("برنامه‌ای برای اشتراک‌گذاری پیدا نشد.", ShadowToast.getTextOfLatestToast())
        // Registering an activity with a chooser intent filter lets `ACTION_CHOOSER` resolve on
        // the next try.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(ComponentName("android", "Chooser"))
            addIntentFilterForActivity(ComponentName("android", "Chooser"), IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        // The drawer closed after the first tap on the item, so it is opened again.
        screen.click("منو")
        screen.waitUntil("the drawer") { screen.hasText("دعوت از دوستان") }
        screen.click("دعوت از دوستان")
        val started = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        // The chooser wraps the real share intent, whose text must carry the configured download
        // URL.
        val share = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(RuntimeEnvironment.getApplication().getString(R.string.invite_download_url)))
    }

    @Test
    fun `back closes the open drawer before it leaves the chat list`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver().logIn(panel, "09120000036", "owner")
        screen.click("منو")
        screen.waitUntil("the drawer") { screen.hasText("دعوت از دوستان") }
        // The first back only closes the drawer and must leave the activity running.
        screen.back()
        screen.waitUntil("the drawer closed") { !screen.hasText("دعوت از دوستان") }
        assertFalse(screen.activity.isFinishing)
        screen.back()
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun `an online DM peer is marked and a device reported gone logs out`() = PanelStandIn().use { panel ->
        val peer = panel.newMatrixUser("09120000024", "sara")
        panel.room(peer, """{"is_direct":true,"invite":["$owner"]}""")
        val screen = ScreenDriver().logIn(panel, "09120000025", "owner")
        screen.waitUntil("the online peer") { screen.hasText("sara") && screen.hasText("آنلاین") }
        // The session is logged out elsewhere: the panel reports its device gone.
        panel.matrix("POST", "logout", appToken())
        screen.waitUntil("the login screen") { screen.hasText("دریافت کد") }
        // The stored session is removed along with the return to the login screen.
        assertEquals(null, preferences().getString("matrix_session", null))
    }

    @Test
    fun `search finds chats by name`() = PanelStandIn().use { panel ->
        val peer = panel.newMatrixUser("09120000026", "sara")
        panel.room(peer, """{"name":"Team","invite":["$owner"]}""")
        val screen = ScreenDriver().logIn(panel, "09120000027", "owner")
        screen.waitUntil("the rooms") { screen.hasText("Team") && screen.hasText(announcements) }
        screen.click("جستجو")
        screen.waitUntil("the search") { screen.hasText("همهٔ گفتگوها") }
        // A lowercase partial "tea" still matches "Team", so the match ignores case and needs no
        // whole word.
        screen.type("tea")
        screen.waitUntil("the match") { screen.hasText("Team") && !screen.hasText(announcements) }
    }

    @Test
    fun `search lists a DM opened before under recent chats`() = PanelStandIn().use { panel ->
        val screen = Chat(panel, "09120000034", "kaveh", "09120000035", "owner").open()
        // The chat itself (its composer), not the loading screen, which has a back button too.
        screen.waitUntil("the chat") { screen.hasText("ارسال") }
        screen.back()
        // The back-button label's absence shows the chat itself is closed, not just its composer.
        screen.waitUntil("the chat list") { screen.hasText("جستجو") && !screen.hasText("بازگشت") }
        screen.click("جستجو")
        screen.waitUntil("the recent chats") { screen.hasText("گفتگوهای اخیر") && screen.hasText("kaveh") }
    }

    @Test
    fun `sync runs while the app does and enables the send queues`() = PanelStandIn().use { panel ->
        ScreenDriver().logIn(panel, "09120000028", "owner")
        // Uses the static wait because no screen is held; both printed lines must appear for the
        // owner.
        ScreenDriver.waitFor("the sync and send queues") { panel.printed("sync of $owner started") && panel.printed("send queues of $owner enabled") }
        // Closing every activity must also stop the sync.
        ScreenDriver.closeAll()
        ScreenDriver.waitFor("the sync stopped") { panel.printed("sync of $owner stopped") }
    }

    @Test
    fun `a new start with the stored session restores it and shows the chat list`() = PanelStandIn().use { panel ->
        ScreenDriver().logIn(panel, "09120000012", "keeper")
        restart()
        val screen = ScreenDriver()
        screen.waitUntil("the chat list") { screen.hasText(announcements) }
    }

    /** The Matrix access token of the app's stored session. */
    private fun appToken() = JSONObject(preferences().getString("matrix_session", null)!!).getString("accessToken")

    /**
     * Opens the default preferences file, named after the package with a "_preferences" suffix.
     */
    private fun preferences() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("${RuntimeEnvironment.getApplication().packageName}_preferences", Context.MODE_PRIVATE)

    /** As a new process would: the activity ends and the application's graph is made anew from what is stored. */
    private fun restart() {
        // Ending the activities first stops the old process-wide work before the graph is
        // replaced.
        ScreenDriver.closeAll()
        // The cast holds because the test application is the app's own `MessengerApplication`.
        val application = RuntimeEnvironment.getApplication() as MessengerApplication
        // The graph is made on first use, once a process: forget this one's.
        MessengerApplication::class.java.getDeclaredField("daggerComponent\$delegate").apply { isAccessible = true }
            .set(application, lazy { AppGraph(application) })
        // Re-runs application start-up, which then builds the new graph from what is stored.
        application.onCreate()
    }
}

/** Logs [username] in through the login screens (a new panel user unless [known]) and waits for the chat list. */
fun ScreenDriver.logIn(panel: PanelStandIn, phone: String, username: String, known: Boolean = false): ScreenDriver {
    // A panel user is made only for an unknown phone; `known` callers have made one already.
    if (!known) panel.newUser(phone, username)
    waitUntil("the phone-number page") { hasText("دریافت کد") }
    // The count of codes already sent is taken before the request, so `awaitCode` waits for the
    // code after it rather than an old one.
    val sent = panel.codesSent(phone)
    type(phone)
    click("دریافت کد")
    waitUntil("the code page") { hasText("ورود / ثبت‌نام") }
    type(panel.awaitCode(phone, sent))
    click("ورود / ثبت‌نام")
    // The search label marks the chat list, so returning means login is complete.
    waitUntil("the chat list") { hasText("جستجو") }
    return this
}
