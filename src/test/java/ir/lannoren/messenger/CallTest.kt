package ir.lannoren.messenger

import android.content.Intent
import io.element.android.features.call.impl.ui.IncomingCallActivity
import io.element.android.features.call.impl.ui.JitsiCallActivity
import org.jitsi.meet.sdk.ConferenceServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Calls in a DM between the app's user and sara, who calls through the homeserver's REST API, against
 * the panel, homeserver and Jitsi Meet stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class CallTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The chat's call item (its icon's description). */
    private val callItem = "تماس"

    @After
    fun tearDown() = ScreenDriver.closeAll()

    private inner class Dm(val panel: PanelStandIn, phone: String) {
        val owner = "@owner:${panel.serverName}"
        val sara = panel.newMatrixUser("0913$phone", "sara")
        val room: String = panel.matrix("POST", "createRoom", sara, """{"is_direct":true,"invite":["$owner"]}""").getString("room_id")
        val screen = ScreenDriver().logIn(panel, "0912$phone", "owner")
        val conference = room.lowercase().replace(Regex("[^a-z0-9]"), "")

        init {
            screen.waitUntil("the DM joined") { screen.hasText("sara") && panel.printed("membership $owner join $room") }
            // The call screens' animations run for as long as they show: from now on frames come as
            // the clock moves on, not at once.
            ShadowChoreographer.setPaused(true)
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        }

        /** sara sends a call signal into the room. */
        fun signal(status: String, widget: String) = panel.matrix(
            "PUT", "rooms/$room/send/m.room.message/${System.nanoTime()}", sara,
            """{"msgtype":"io.pol.jitsi_call","body":"Jitsi","status":"$status","widget_id":"$widget","type":"jitsi"}""",
        )

        /** The room's latest call signal as sara reads it: status, widget and sender. */
        fun lastSignal(): String? {
            val chunk = panel.matrix("GET", "rooms/$room/messages", sara).getJSONArray("chunk")
            return (0 until chunk.length()).map { chunk.getJSONObject(it) }
                .firstOrNull { it.getJSONObject("content").optString("msgtype") == "io.pol.jitsi_call" }
                ?.let { "${it.getJSONObject("content").getString("status")} ${it.getJSONObject("content").getString("widget_id")} ${it.getString("sender")}" }
        }

        /** sara starts a call, and the app rings. */
        fun ring(widget: String): ScreenDriver {
            signal("start", widget)
            val ringing = ScreenDriver(Robolectric.buildActivity(IncomingCallActivity::class.java, started()).setup())
            ringing.waitUntil("the ringing screen") { ringing.hasText("sara") && ringing.hasText("تماس صوتی ورودی") }
            return ringing
        }

        /** Answers sara's call; the call screen shows once joined. */
        fun answer(widget: String): ScreenDriver {
            ring(widget).click("پاسخ به تماس")
            return joined()
        }

        /** The call screen that answering opened, once joined. */
        fun joined(): ScreenDriver {
            val call = ScreenDriver(Robolectric.buildActivity(JitsiCallActivity::class.java, started()).setup())
            // sara is already in the call: the duration runs as soon as the conference joins.
            call.waitUntil("the call joined") { call.hasText("0:00") && !call.hasText("در انتظار پاسخ...") }
            return call
        }
    }

    /** The activity that the app starts next, once it has started it. */
    private fun started(): Intent {
        var intent: Intent? = null
        ScreenDriver.waitFor("an activity started") { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun `a call from the DM peer rings and turns the DM's call item to answering, and answered it hangs up, which the peer sees`() = PanelStandIn().use { panel ->
        val dm = Dm(panel, "0000030")
        val ringing = dm.ring("w1")
        // The chat's call item follows the room's live call.
        dm.screen.click("sara")
        dm.screen.waitUntil("the call item answering") { dm.screen.hasText("پاسخ تماس") }
        ringing.click("پاسخ به تماس")
        val call = dm.joined()
        call.click("پایان تماس")
        call.waitUntil("the screen closed") { call.activity.isFinishing }
        ScreenDriver.waitFor("the end signal") { dm.lastSignal() == "end w1 ${dm.owner}" }
    }

    @Test
    fun `a declined call sends the reject, and a call that its caller ends stops ringing`() = PanelStandIn().use { panel ->
        val dm = Dm(panel, "0000031")
        val ringing = dm.ring("w1")
        ringing.click("رد تماس")
        assertTrue(ringing.activity.isFinishing)
        ScreenDriver.waitFor("the reject signal") { dm.lastSignal() == "reject w1 ${dm.owner}" }
        // Declining left no call behind: the next one rings, until sara ends it.
        val again = dm.ring("w2")
        dm.signal("end", "w2")
        again.waitUntil("the ringing stopped") { again.activity.isFinishing }
    }

    @Test
    fun `the DM's call item starts a call that connects when the peer joins, mutes, turns the camera on and hangs up, which the peer sees`() = PanelStandIn().use { panel ->
        val dm = Dm(panel, "0000032")
        val screen = dm.screen
        // Saved messages and the announcement channel have no call item.
        listOf("پیام های ذخیره شده", "اطلاعیه‌ها").forEach { room ->
            screen.waitUntil("the room in the list") { screen.hasText(room) }
            screen.click(room)
            screen.waitUntil("the chat") { screen.hasText("بازگشت") }
            screen.idle(500)
            assertFalse(callItem in screen.texts())
            screen.back()
            screen.waitUntil("the chat list") { !screen.hasText("بازگشت") && screen.hasText("sara") }
        }
        screen.click("sara")
        screen.waitUntil("the call item") { callItem in screen.texts() && screen.isEnabled(callItem) }
        screen.click(callItem)
        val call = ScreenDriver(Robolectric.buildActivity(JitsiCallActivity::class.java, started()).setup())
        call.waitUntil("connected, waiting for sara") { call.hasText("sara") && call.hasText("در انتظار پاسخ...") }
        ScreenDriver.waitFor("the start signal and the notification") {
            dm.lastSignal()?.startsWith("start ") == true && panel.printed("call notification ${dm.owner} ${dm.room}")
        }
        val widget = dm.lastSignal()!!.split(" ")[1]
        ConferenceServer.join(dm.conference, "@sara", null)
        call.waitUntil("sara in the call") { call.hasText("0:00") && !call.hasText("در انتظار پاسخ...") }
        call.click("سکوت")
        call.waitUntil("muted") { call.hasText("قطع سکوت") }
        call.click("روشن کردن دوربین")
        call.waitUntil("the camera on") { call.hasText("خاموش کردن دوربین") && call.hasText("تعویض دوربین") }
        call.click("پایان تماس")
        call.waitUntil("the screen closed") { call.activity.isFinishing }
        ScreenDriver.waitFor("the end signal") { dm.lastSignal() == "end $widget ${dm.owner}" }
    }

    @Test
    fun `a DM call ends when the peer leaves the conference, and any call when the conference ends`() = PanelStandIn().use { panel ->
        val dm = Dm(panel, "0000033")
        val call = dm.answer("w1")
        ConferenceServer.join(dm.conference, "@sara", null)
        call.idle()
        ConferenceServer.leave(dm.conference, "@sara")
        call.waitUntil("the screen closed") { call.activity.isFinishing }
        ScreenDriver.waitFor("the end signal") { dm.lastSignal() == "end w1 ${dm.owner}" }

        val next = dm.answer("w2")
        ConferenceServer.end(dm.conference)
        next.waitUntil("the screen closed") { next.activity.isFinishing }
    }
}
