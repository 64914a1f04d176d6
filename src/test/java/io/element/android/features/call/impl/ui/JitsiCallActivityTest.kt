package io.element.android.features.call.impl.ui

import android.content.Intent
import android.os.Looper
import io.element.android.features.call.api.CallType
import io.element.android.libraries.matrix.api.call.JitsiCallSignalContent
import io.element.android.libraries.matrix.api.call.JitsiCallStatus
import io.element.android.libraries.matrix.api.call.TimestampedJitsiCallSignal
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.UserId
import ir.lannoren.messenger.MessengerApplication
import ir.lannoren.messenger.ScreenDriver
import org.jitsi.meet.sdk.ConferenceServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The call screens, opened as the app opens them, against the Jitsi Meet stand-in's conference. */
@RunWith(RobolectricTestRunner::class)
class JitsiCallActivityTest {
    private val app = MessengerApplication.instance
    private val graph = app.daggerComponent
    private val me = UserId("@alice:server.example")

    /** The call screen's animations run for as long as it rings: frames come as the clock moves on, not at once. */
    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun tearDown() = ScreenDriver.closeAll()

    /** The activity that the app starts next, once it has started it. */
    private fun nextStartedActivity(): Intent {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(app).nextStartedActivity?.let { return it }
            check(System.currentTimeMillis() < end) { "No activity was started" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Starts a call in [room] as the chat's call button does, and shows its screen once connected. */
    private fun startCall(room: String, isVideo: Boolean = false, isDm: Boolean = true): ScreenDriver {
        graph.jitsiCallManager.startCall(app, CallType.RoomCall(me, RoomId(room)), "alice", "Bob", null, isVideo, isDm, isCallee = false)
        val screen = ScreenDriver(Robolectric.buildActivity(JitsiCallActivity::class.java, nextStartedActivity()).setup()).apply { idle() }
        screen.waitUntil("the conference joined") { screen.hasText("0:00") }
        return screen
    }

    @Test
    fun `a call connects, toggles mute and camera, and hang up leaves the conference and closes`() {
        val screen = startCall("!one:server.example")
        ConferenceServer.join("oneserverexample", "@bob:server.example", null)
        screen.waitUntil("the peer in the call") { !screen.hasText("در انتظار پاسخ...") }

        screen.click("سکوت")
        screen.waitUntil("muted") { screen.hasText("قطع سکوت") }
        screen.click("روشن کردن دوربین")
        screen.waitUntil("the camera on") { screen.hasText("خاموش کردن دوربین") && screen.hasText("تعویض دوربین") }

        screen.click("پایان تماس")
        screen.waitUntil("the screen closed") { screen.activity.isFinishing }
    }

    @Test
    fun `in a DM the call ends when the peer leaves`() {
        val screen = startCall("!two:server.example")
        ConferenceServer.join("twoserverexample", "@bob:server.example", null)
        screen.waitUntil("the peer in the call") { !screen.hasText("در انتظار پاسخ...") }
        ConferenceServer.leave("twoserverexample", "@bob:server.example")
        screen.waitUntil("the screen closed") { screen.activity.isFinishing }
    }

    @Test
    fun `a conference that ends closes the call screen`() {
        val screen = startCall("!three:server.example", isVideo = true, isDm = false)
        ConferenceServer.end("threeserverexample")
        screen.waitUntil("the screen closed") { screen.activity.isFinishing }
    }

    @Test
    fun `the caller hangs up when the callee declines`() {
        val roomId = RoomId("!four:server.example")
        val screen = startCall(roomId.value)
        val store = graph.jitsiCallEventStore
        fun signal(status: JitsiCallStatus) = TimestampedJitsiCallSignal(
            JitsiCallSignalContent(status, "w1", "jitsi", null, "Jitsi"), System.currentTimeMillis(), null, me,
        )
        store.onCallSignal(roomId, signal(JitsiCallStatus.START))
        screen.idle()
        store.onCallSignal(roomId, signal(JitsiCallStatus.REJECT))
        screen.waitUntil("the screen closed") { screen.activity.isFinishing }
    }

    private fun ring(room: String): ScreenDriver {
        graph.elementCallEntryPoint.handleIncomingCall(
            CallType.RoomCall(me, RoomId(room)), EventId("\$start"), UserId("@bob:server.example"), "Bob", null,
            "Bob", null, System.currentTimeMillis(), null, null, hasMention = false,
        )
        val screen = ScreenDriver(Robolectric.buildActivity(IncomingCallActivity::class.java, nextStartedActivity()).setup()).apply { idle() }
        screen.waitUntil("the ringing screen") { screen.hasText("Bob") && screen.hasText("تماس صوتی ورودی") }
        return screen
    }

    @Test
    fun `an incoming call rings, and answering joins it as the callee`() {
        val screen = ring("!five:server.example")
        screen.click("پاسخ به تماس")
        val intent = nextStartedActivity()
        assertTrue(screen.activity.isFinishing)
        assertTrue(intent.getBooleanExtra(JitsiCallActivity.EXTRA_IS_CALLEE, false))
        val call = ScreenDriver(Robolectric.buildActivity(JitsiCallActivity::class.java, intent).setup()).apply { idle() }
        // The caller is already in the call: the duration runs as soon as the conference joins.
        call.waitUntil("the call joined") { call.hasText("0:00") && !call.hasText("در انتظار پاسخ...") }
    }

    @Test
    fun `a declined call closes the ringing screen, and the next call rings again`() {
        val screen = ring("!six:server.example")
        screen.click("رد تماس")
        assertTrue(screen.activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(shadowOf(app).nextStartedActivity)
        ring("!seven:server.example")
    }
}
