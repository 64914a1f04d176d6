/*
 * Robolectric tests edit a picked gallery image in the attachment preview before it is sent. The
 * first test answers the crop request in place of uCrop's activity by writing a 20 by 20 PNG to
 * the output URI it was given. It then checks that the sent event reports those sizes rather than
 * the picked 40 by 30. The second test opens and closes the painting screen without a change, then
 * draws a stroke and saves. It checks that the sent file's name starts with drawn_.
 */
package ir.lannoren.messenger

import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.UCrop
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An image cropped or painted on in the attachments' preview before it is sent. */
@RunWith(RobolectricTestRunner::class)
class EditAttachmentTest {
    @After
    fun tearDown() = ScreenDriver.closeAll()

    @Test
    fun `an image cropped with uCrop is sent as cropped`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000501", "hami", "09120000502", "owner501")
        // 40 by 30, so the 20 by 20 crop can be told apart by its sizes alone.
        val picked = MediaFiles.png("wide.png", 40, 30)
        val screen = chat.attach("گالری", picked)
        screen.click("crop")
        // The lambda gets the intent the app started and returns the result intent the app
        // receives back.
        screen.answer { request ->
            assertEquals("com.yalantis.ucrop.UCropActivity", request.component?.className)
            assertEquals(Uri.fromFile(picked), request.getParcelableExtra(UCrop.EXTRA_INPUT_URI))
            // uCrop's screen writes the crop where it was asked to.
            val output = request.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
            // Assumes the output URI is a file URI, since its path is written to directly.
            ImageIO.write(BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", File(output.path!!))
            Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
        }
        screen.click("ارسال")
        // lastContent reads the room's newest event as the peer, so the wait ends only when the
        // image event is there.
        screen.waitUntil("the image sent") { chat.lastContent(panel).optString("msgtype") == "m.image" }
        val info = chat.lastContent(panel).getJSONObject("info")
        assertEquals(20, info.getInt("w"))
        assertEquals(20, info.getInt("h"))
    }

    @Test
    fun `a painting is drawn into the image once saved, and closing the painting keeps the image`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000503", "tara", "09120000504", "owner502")
        val screen = chat.attach("گالری", MediaFiles.png("sketch.png"))
        screen.click("paint")
        screen.waitUntil("the painting screen") { screen.hasText("save button") && screen.hasText("close button") }
        // Clear-all stays disabled until a path exists; the later drag is what enables it.
        assertFalse(screen.isEnabled("پاک کردن همه"))
        screen.click("close button")
        screen.waitUntil("the preview") { !screen.hasText("save button") && screen.hasText("sketch.png") }
        screen.click("paint")
        screen.waitUntil("the painting screen") { screen.hasText("save button") }
        screen.drag(0.3f, 0.5f, 0.7f, 0.55f)
        screen.waitUntil("a path drawn") { screen.isEnabled("پاک کردن همه") }
        screen.click("save button")
        // After saving, the original name no longer shows, as the painted image took the picked
        // file's place.
        screen.waitUntil("the painted image in the preview") { !screen.hasText("save button") && !screen.hasText("sketch.png") && screen.hasText("paint") }
        screen.click("ارسال")
        screen.waitUntil("the image sent") { chat.lastContent(panel).optString("msgtype") == "m.image" }
        assertTrue(chat.lastContent(panel).getString("filename").startsWith("drawn_"))
    }
}
