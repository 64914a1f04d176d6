/*
 * A Robolectric test covers a received image. The peer uploads a PNG to the homeserver and sends
 * it into the room. The chat screen then downloads it on a click and saves it through the media
 * options. The test checks the toast, and that exactly one insert went to the Downloads collection
 * with the file's name.
 */
package ir.lannoren.messenger

import android.provider.MediaStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A media that another user sent, downloaded in the chat and saved to the device. */
@RunWith(RobolectricTestRunner::class)
class DownloadMediaTest {
    /**
     * Closes every screen the test opened, so the next test starts without them.
     */
    @After
    fun tearDown() = ScreenDriver.closeAll()

    @Test
    fun `an image another user sent is downloaded on request and saved to the device's downloads`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000601", "mani", "09120000602", "owner601")
        val image = MediaFiles.png("view.png")
        val url = MediaFiles.upload(chat.peer, image)
        // The event's size is the uploaded file's length, and w and h match png's default of 40 by
        // 30.
        panel.matrix(
            "PUT", "rooms/${chat.roomId}/send/m.room.message/image1", chat.peer,
            """{"msgtype":"m.image","body":"view.png","filename":"view.png","url":"$url","info":{"mimetype":"image/png","size":${image.length()},"w":40,"h":30}}""",
        )
        val screen = chat.open()
        // The download's spinner turns for as long as it shows: frames come as the clock moves on.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        screen.waitUntil("the image's download button") { screen.hasText("دانلود") }
        screen.click("دانلود")
        // The download counts as done once the file name shows and the download button is gone.
        screen.waitUntil("the downloaded image") { screen.hasText("view.png") && !screen.hasText("دانلود") }
        screen.click("گزینه‌های رسانه")
        screen.click("ذخیره")
        screen.waitUntil("the saved file's toast") { ShadowToast.getTextOfLatestToast() == "فایل در پوشهٔ دانلودها ذخیره شد" }
        // single fails the test unless exactly one insert went to the Downloads URI.
        val saved = shadowOf(screen.activity.contentResolver).insertStatements.single { it.uri == MediaStore.Downloads.EXTERNAL_CONTENT_URI }
        assertEquals("view.png", saved.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }
}
