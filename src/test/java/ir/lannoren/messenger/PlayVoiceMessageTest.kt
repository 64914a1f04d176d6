package ir.lannoren.messenger

import kotlinx.coroutines.runBlocking
import org.matrix.rustcomponents.sdk.AudioInfo
import org.junit.After
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** A voice message that another user sent, played in the chat. */
@RunWith(RobolectricTestRunner::class)
// Robolectric's audio plays a message through once the player is ready: the first test, which
// watches it play, runs first, while the player's first start is slow.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PlayVoiceMessageTest {
    @After
    fun tearDown() = ScreenDriver.closeAll()

    @Test
    fun `a voice message plays and pauses, seeks, changes speed and shows the badge while it plays`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000701", "mani", "09120000702", "owner701")
        val voice = MediaFiles.wav("voice.wav", seconds = 30)
        // The second user sends it as the app does, through the bindings' timeline.
        runBlocking {
            panel.otherDevice("mani", "09120000701").getRoom(chat.roomId)!!.timeline().sendVoiceMessage(
                voice.path, AudioInfo(Duration.ofSeconds(30), voice.length().toULong(), "audio/wav"),
                listOf<UShort>(100u, 500u, 1000u), null, null, null, false,
            ).join()
        }
        val screen = chat.open()
        // The player's clock and its progress move as frames come, as the clock moves on.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        screen.waitUntil("the voice message") { screen.hasText("پخش") && screen.hasText("0:30") }
        screen.click("پخش")
        // The message's button and the badge's both pause it.
        screen.waitUntil("the message playing, with its badge") { screen.texts().count { it == "توقف" } == 2 }
        screen.click("1x")
        screen.waitUntil("the faster speed") { screen.texts().count { it == "1.5x" } == 2 }
        screen.click("توقف")
        screen.waitUntil("the message paused") { screen.texts().count { it == "پخش" } == 2 }
        screen.slide(0.5f)
        screen.waitUntil("the middle of the message") { screen.hasText("0:15") }
    }

    @Test
    fun `playing another voice message pauses the one that plays, so the badge shows the message that plays`() = PanelStandIn().use { panel ->
        // The device holds the first sound it is given until the test ends: a message that plays goes on playing.
        val hold = CountDownLatch(1)
        ShadowAudioTrack.addAudioDataListener { _, _, _ -> hold.await() }
        try {
            val chat = Chat(panel, "09120000703", "mehr", "09120000704", "owner702")
            // The older message's file is gone from the homeserver: it stays loading, then fails.
            panel.matrix("PUT", "rooms/${chat.roomId}/send/m.room.message/lost", chat.peer, """{"msgtype":"m.audio","body":"lost.ogg",
                "url":"mxc://${panel.serverName}/lost","info":{"duration":20000,"mimetype":"audio/ogg"},
                "org.matrix.msc1767.audio":{"duration":20000,"waveform":[100]},"org.matrix.msc3245.voice":{}}""")
            val voice = MediaFiles.wav("voice.wav", seconds = 30)
            runBlocking {
                panel.otherDevice("mehr", "09120000703").getRoom(chat.roomId)!!.timeline().sendVoiceMessage(
                    voice.path, AudioInfo(Duration.ofSeconds(30), voice.length().toULong(), "audio/wav"),
                    listOf<UShort>(100u, 500u), null, null, null, false,
                ).join()
            }
            val screen = chat.open()
            screen.waitUntil("the voice messages") { screen.hasText("0:30") && screen.hasText("0:20") }
            screen.click("پخش")
            screen.waitUntil("the newer playing, with its badge") { screen.texts().count { it == "توقف" } == 2 }
            screen.click("پخش")
            // The newer pauses at once; the badge, now the older's, shows play, as nothing plays.
            screen.waitUntil("nothing playing") { screen.texts().none { it == "توقف" } && screen.texts().count { it == "پخش" } == 3 }
        } finally {
            hold.countDown()
        }
    }
}
