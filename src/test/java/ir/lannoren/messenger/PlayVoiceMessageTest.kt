package ir.lannoren.messenger

import kotlinx.coroutines.runBlocking
import org.gallarel.rustcomponents.sdk.AudioInfo
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** A voice message that another user sent, played in the chat. */
@RunWith(RobolectricTestRunner::class)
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
}
