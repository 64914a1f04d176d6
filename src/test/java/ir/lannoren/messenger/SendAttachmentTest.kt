/*
 * Sends attachments from a chat through the app's preview and checks what reaches the homeserver,
 * reading the last event's content and downloading the upload as the peer. Chat.attach picks a
 * file and brings up the preview. Each test then sets options, presses send and waits on
 * lastContent until the expected msgtype shows.
 */
package ir.lannoren.messenger

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Attachments sent from a chat's composer through the preview, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SendAttachmentTest {
    @After
    fun tearDown() = ScreenDriver.closeAll()

    @Test
    fun `an image from the gallery is sent at the quality chosen in the preview and shows in the chat`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000401", "mina", "09120000402", "owner401")
        val picked = MediaFiles.png("photo.png")
        val screen = chat.attach("گالری", picked)
        assertTrue(screen.hasText("crop") && screen.hasText("paint"))
        // 80% is the current quality label; clicking it shows the slider, which takes a
        // percentage, so 50f asks for quality 50.
        screen.click("80%")
        screen.slide(50f)
        // The image is made again at the new quality (a spinner stands for its size meanwhile); send takes the one made last.
        val size = Regex("""[\d.,]+ ?[kMG]?B""")
        screen.waitUntil("the new quality") { screen.hasText("50%") && screen.texts().any(size::matches) }
        screen.click("ارسال")
        screen.waitUntil("the image sent") { chat.lastContent(panel).optString("msgtype") == "m.image" }
        val content = chat.lastContent(panel)
        // The name ends in .jpg although a PNG was picked, because the image was encoded again.
        assertEquals("photo.jpg", content.getString("filename"))
        val sent = MediaFiles.download(chat.peer, content.getString("url"))!!
        // A JPEG of quality 50: its luminance table starts with the standard table's 16 (quality 80 gives 6).
        val table = (0 until sent.size - 1).first { sent[it] == 0xFF.toByte() && sent[it + 1] == 0xDB.toByte() }
        assertEquals(16, sent[table + 5].toInt())
        screen.waitUntil("the image in the chat") { screen.hasText("photo.jpg") && !screen.hasText("paint") }
    }

    @Test
    fun `with media compression off an image is sent as it was picked`() = PanelStandIn().use { panel ->
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().packageName + "_preferences", 0)
            .edit().putBoolean("compress_media", false).commit()
        val chat = Chat(panel, "09120000403", "nika", "09120000404", "owner402")
        val picked = MediaFiles.png("plain.png")
        val screen = chat.attach("گالری", picked)
        screen.click("ارسال")
        screen.waitUntil("the image sent") { chat.lastContent(panel).optString("msgtype") == "m.image" }
        // The uploaded bytes must equal the picked PNG byte for byte.
        assertArrayEquals(picked.readBytes(), MediaFiles.download(chat.peer, chat.lastContent(panel).getString("url")))
    }

    @Test
    fun `a file from the files is sent under its name`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000405", "roya", "09120000406", "owner403")
        val screen = chat.attach("فایل", MediaFiles.text("notes.txt", "some notes"))
        // A plain file gets no quality choice in its preview.
        assertFalse(screen.hasText("80%"))
        screen.click("ارسال")
        screen.waitUntil("the file in the chat and sent") { chat.lastContent(panel).optString("msgtype") == "m.file" && screen.hasText("notes.txt") && !screen.hasText("crop") }
        assertEquals("some notes", String(MediaFiles.download(chat.peer, chat.lastContent(panel).getString("url"))!!))
    }

    @Test
    fun `an attachment larger than the homeserver takes fails with a retry, which sends it once allowed`() = PanelStandIn().use { panel ->
        panel.post("_standin/media", """{"max_upload_bytes":5}""")
        val chat = Chat(panel, "09120000407", "sara", "09120000408", "owner404")
        val screen = chat.attach("فایل", MediaFiles.text("big.txt", "more than five bytes"))
        screen.click("ارسال")
        screen.waitUntil("the failure") { screen.hasText("ارسال نشد") && screen.hasText("تلاش دوباره") }
        // The last event is still a text message: the failed file never reached the room.
        assertEquals("m.text", chat.lastContent(panel).optString("msgtype"))
        // Raising the limit lets the retry of the same attachment succeed.
        panel.post("_standin/media", """{"max_upload_bytes":1000}""")
        screen.click("تلاش دوباره")
        screen.waitUntil("the file sent") { chat.lastContent(panel).optString("msgtype") == "m.file" }
    }
}
