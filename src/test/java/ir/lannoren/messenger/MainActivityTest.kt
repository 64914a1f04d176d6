/*
 * Robolectric tests cover the app's start. The app opens on the login screen's phone-number page
 * with the get-code button disabled. An App Startup initializer empties the cache directory when
 * the app starts. A package-targeted EXPAND_VIDEO broadcast is handed to the root flow, which the
 * test sees in the log.
 */
package ir.lannoren.messenger

import android.content.Intent
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun tearDown() = ScreenDriver.closeAll()

    @Test
    fun `the app starts on the login screen's phone-number page`() {
        val screen = ScreenDriver()
        screen.waitUntil("the phone-number page") { screen.hasText("شماره موبایل خود را وارد کنید") }
        assertTrue(screen.hasText("دریافت کد"))
        // The button waits for a valid number.
        assertFalse(screen.isEnabled("دریافت کد"))
    }

    @Test
    fun `the cache cleaner empties the cache when the app starts`() {
        // The file sits in a nested folder, so the test can check that the folder is removed too,
        // not only the file.
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "media/picture.jpg")
        cached.parentFile!!.mkdirs()
        cached.writeText("picture")
        // App Startup keeps one AppInitializer for the JVM, and Robolectric's application has run
        // it already: forget it, then start the app again, as a new process would.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Setting up InitializationProvider makes App Startup run its initializers again, the
        // cache cleaner among them.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val screen = ScreenDriver()
        screen.waitUntil("the phone-number page") { screen.hasText("دریافت کد") }
        // By the time the first page shows, both the file and its media folder are gone.
        assertFalse(cached.exists())
        assertFalse(cached.parentFile!!.exists())
    }

    @Test
    fun `the expand-video broadcast reaches the main node`() {
        val screen = ScreenDriver()
        screen.waitUntil("the phone-number page") { screen.hasText("دریافت کد") }
        // setPackage limits the broadcast to the app's own package.
        screen.activity.sendBroadcast(Intent("com.example.app.EXPAND_VIDEO").setPackage(screen.activity.packageName))
        screen.waitUntil("the intent in the root flow") {
            // The log line is the test's only sign that the intent arrived, so it waits until that
            // line is printed.
            ShadowLog.getLogs().any { it.msg == "Intent com.example.app.EXPAND_VIDEO handed to the root flow" }
        }
    }
}
