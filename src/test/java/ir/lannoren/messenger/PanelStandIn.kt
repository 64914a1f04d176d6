package ir.lannoren.messenger

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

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
        val end = System.currentTimeMillis() + 90_000
        var started: Process
        // The port may still be taken for a while (a stand-in of another run on this machine).
        do {
            output.clear()
            started = ProcessBuilder(java, "-cp", "build/stubs", "PanelServer", port.toString())
                .directory(File(System.getProperty("user.dir")))
                .redirectErrorStream(true)
                .start()
            val lines = output
            Thread { started.inputStream.bufferedReader().forEachLine { lines += it } }.apply { isDaemon = true }.start()
            while (started.isAlive && output.none { it.startsWith("panel listening") }) Thread.sleep(50)
            if (!started.isAlive) Thread.sleep(500)
        } while (!started.isAlive && output.any { "BindException" in it } && System.currentTimeMillis() < end)
        check(started.isAlive) { "The panel stand-in didn't start: $output" }
        process = started
    }

    /** The homeserver's server name, as in the user ids it makes ("localhost:8008"). */
    val serverName: String get() = Uri.parse(baseUrl).authority!!

    /** Posts [json] to the stand-in's [path], as the app would, and returns the answer's body. */
    fun post(path: String, json: String): String {
        val request = HttpRequest.newBuilder(URI.create(baseUrl + path))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(json))
            .build()
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()
    }

    /** Gets the stand-in's [path] (with its query), as the app would, and returns the answer's body. */
    fun get(path: String): String =
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(baseUrl + path)).build(), HttpResponse.BodyHandlers.ofString()).body()

    /** Posts [json] to the homeserver's client-server API ([path] after _matrix/client/v3/) as [token]'s user. */
    fun matrix(method: String, path: String, token: String?, json: String = "{}"): JSONObject {
        val request = HttpRequest.newBuilder(URI.create(baseUrl + "_matrix/client/v3/" + path))
            .header("Content-Type", "application/json")
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .method(method, HttpRequest.BodyPublishers.ofString(json))
            .build()
        return JSONObject(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body())
    }

    /** Makes a panel user through the panel's own calls and returns its panel access token. */
    fun newUser(phone: String, username: String): String {
        val sent = codesSent(phone)
        post("api/otp/send", """{"phone":"$phone"}""")
        val code = awaitCode(phone, sent)
        post("api/otp/verify/check", """{"phone":"$phone","code":"$code"}""")
        return JSONObject(post("api/otp/verify", """{"phone":"$phone","code":"$code","username":"$username"}"""))
            .getJSONObject("data").getString("access_token")
    }

    /** Makes a user and logs it in to the homeserver; returns its Matrix access token. */
    fun newMatrixUser(phone: String, username: String): String {
        newUser(phone, username)
        return matrix("POST", "login", null, """{"type":"m.login.password","user":"$username","password":"${codeFor(phone)}"}""")
            .getString("access_token")
    }

    /** Whether the stand-in printed a line holding [text]. */
    fun printed(text: String) = output.any { text in it }

    fun codesSent(phone: String) = output.count { it.startsWith("OTP for $phone:") }

    /** Waits for a code sent to [phone] after the first [sent] ones, and returns it. */
    fun awaitCode(phone: String, sent: Int): String {
        val end = System.currentTimeMillis() + 30_000
        while (codesSent(phone) <= sent) {
            check(System.currentTimeMillis() < end) { "No code was sent to $phone" }
            Thread.sleep(20)
        }
        return codeFor(phone)!!
    }

    /** The last code that the stand-in sent to [phone], if any. */
    fun codeFor(phone: String): String? =
        output.lastOrNull { it.startsWith("OTP for $phone:") }?.substringAfterLast(' ')

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}
