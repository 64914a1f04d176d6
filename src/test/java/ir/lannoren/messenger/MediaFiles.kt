package ir.lannoren.messenger

import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/** Files that a test picks as a user would, and the media that the homeserver keeps. */
object MediaFiles {
    /** A PNG of [width] x [height] in a folder of its own. */
    fun png(name: String, width: Int = 40, height: Int = 30): File {
        registerTypes()
        val file = File(kotlin.io.path.createTempDirectory("picked").toFile(), name)
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file)
        return file
    }

    fun text(name: String, text: String): File {
        registerTypes()
        return File(kotlin.io.path.createTempDirectory("picked").toFile(), name).apply { writeText(text) }
    }

    /** A WAV of [seconds] of silence (16-bit mono PCM at 8 kHz), as a recorder writes one. */
    fun wav(name: String, seconds: Int): File {
        registerTypes()
        val data = 8000 * 2 * seconds
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(data)
        return File(kotlin.io.path.createTempDirectory("picked").toFile(), name).apply { writeBytes(header.array() + ByteArray(data)) }
    }

    /** The types the device knows by extension (Robolectric's map starts empty). */
    private fun registerTypes() {
        val map = shadowOf(MimeTypeMap.getSingleton())
        mapOf("png" to "image/png", "jpg" to "image/jpeg", "txt" to "text/plain", "wav" to "audio/wav").forEach { (ext, type) ->
            map.addExtensionMimeTypeMapping(ext, type)
        }
    }

    /** Uploads [file] to the homeserver as [token]'s user; its mxc URL. */
    fun upload(token: String, file: File): String {
        val base = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.matrix_base_url)
        val request = HttpRequest.newBuilder(URI.create("$base/_matrix/media/v3/upload?filename=${file.name}"))
            .header("Authorization", "Bearer $token").POST(HttpRequest.BodyPublishers.ofFile(file.toPath())).build()
        return JSONObject(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()).getString("content_uri")
    }

    /** The bytes of the media at [mxcUrl], downloaded as [token]'s user; null when the homeserver has none. */
    fun download(token: String, mxcUrl: String): ByteArray? {
        val base = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.matrix_base_url)
        val request = HttpRequest.newBuilder(URI.create("$base/_matrix/client/v1/media/download/" + mxcUrl.removePrefix("mxc://")))
            .header("Authorization", "Bearer $token").build()
        val response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofByteArray())
        return response.body().takeIf { response.statusCode() == 200 }
    }
}

/** Opens the chat, attaches [file] from [source] in the composer's menu and waits for the preview. */
fun Chat.attach(source: String, file: File): ScreenDriver {
    say("hi")
    val screen = open()
    screen.waitUntil("the chat") { screen.hasText("hi") && screen.hasText("پیوست") }
    screen.click("پیوست")
    screen.click(source)
    screen.answer { Intent().setData(Uri.fromFile(file)) }
    screen.waitUntil("the preview") { screen.hasText(file.name) || screen.hasText("paint") }
    // The picked file is made ready first, as it is by the time a user acts (a crop or painting
    // given before would be overtaken by it).
    screen.waitUntil("the picked file made ready") { ShadowLog.getLogs().any { "preProcessMedia success" in it.msg } }
    return screen
}

/** The newest message's content as the homeserver keeps it. */
fun Chat.lastContent(panel: PanelStandIn): JSONObject =
    panel.matrix("GET", "rooms/$roomId/messages", peer).getJSONArray("chunk").getJSONObject(0).getJSONObject("content")
