package ir.lannoren.messenger

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs the panel stand-in (stubs/panel) on the port that the app's panel_base_url setting names,
 * and keeps what it prints: the one-time codes it sends.
 */
class PanelStandIn : AutoCloseable {
    private val output = CopyOnWriteArrayList<String>()
    private val process: Process

    init {
        val context = RuntimeEnvironment.getApplication()
        val port = Uri.parse(context.getString(R.string.panel_base_url)).port
        val java = ProcessHandle.current().info().command().orElse("java")
        process = ProcessBuilder(java, "stubs/panel/PanelServer.java", port.toString())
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

    /** The last code that the stand-in sent to [phone], if any. */
    fun codeFor(phone: String): String? =
        output.lastOrNull { it.startsWith("OTP for $phone:") }?.substringAfterLast(' ')

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}
