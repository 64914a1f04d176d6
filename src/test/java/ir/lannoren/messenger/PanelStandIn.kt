package ir.lannoren.messenger

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs the panel stand-in (stubs/panel) on the port that the app's panel_base_url setting names,
 * and keeps what it prints: the one-time codes it sends.
 */
class PanelStandIn : AutoCloseable {
    private val output = CopyOnWriteArrayList<String>()
    private val process: Process
    private val baseUrl: String

    init {
        val context = RuntimeEnvironment.getApplication()
        baseUrl = context.getString(R.string.panel_base_url)
        val port = Uri.parse(baseUrl).port
        val java = ProcessHandle.current().info().command().orElse("java")
        process = ProcessBuilder(java, "-cp", "build/stubs", "PanelServer", port.toString())
            .directory(File(System.getProperty("user.dir")))
            .redirectErrorStream(true)
            .start()
        Thread {
            process.inputStream.bufferedReader().forEachLine { output += it }
        }.apply { isDaemon = true }.start()
        val end = System.currentTimeMillis() + 30_000
        while (output.none { it.startsWith("panel listening") }) {
            check(process.isAlive && System.currentTimeMillis() < end) { "The panel stand-in didn't start: $output" }
            Thread.sleep(50)
        }
    }

    /** Posts [json] to the stand-in's [path], as the app would, and returns the answer's body. */
    fun post(path: String, json: String): String {
        val request = HttpRequest.newBuilder(URI.create(baseUrl + path))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(json))
            .build()
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()
    }

    /** The last code that the stand-in sent to [phone], if any. */
    fun codeFor(phone: String): String? =
        output.lastOrNull { it.startsWith("OTP for $phone:") }?.substringAfterLast(' ')

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}
