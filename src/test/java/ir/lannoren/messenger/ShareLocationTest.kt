package ir.lannoren.messenger

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The user's location, shared in a chat from the attachment menu, and a shared one shown on the map. */
@RunWith(RobolectricTestRunner::class)
class ShareLocationTest {
    /**
     * JUnit runs this after every test, even a failed one, so no ScreenDriver screen is left open
     * for the next test.
     */
    @After
    fun tearDown() = ScreenDriver.closeAll()

    /**
     * The application's shadow holds the granted permissions and the started activities that these
     * tests read.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the chat's location screen, which asks for the location permissions. */
    private fun Chat.openShareLocation(): ScreenDriver {
        // The message gives the chat a known line of text, so the wait below can tell when the
        // chat has loaded before the menu is tapped.
        say("hi")
        val screen = open()
        screen.waitUntil("the chat") { screen.hasText("hi") && screen.hasText("پیوست") }
        // The screen's spinner turns until a location comes: frames come as the clock moves on.
        ShadowChoreographer.setPaused(true)
        // In paused mode, each 16 ms advance of the clock yields one frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        screen.click("پیوست")
        screen.click("موقعیت مکانی")
        // answerPermissions reads this recorded request, so it may only be called once the request
        // exists.
        screen.waitUntil("the permissions asked") { shadowOf(screen.activity).lastRequestedPermission != null }
        return screen
    }

    /** Answers the app's permission request as the user would: all [granted], or all refused. */
    private fun ScreenDriver.answerPermissions(granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        // The list comparison is ordered: fine location must come first, then coarse, and nothing
        // else.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())
        // Only a grant changes the app's permission state; on a refusal, any later check by the
        // app still finds the permissions denied.
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Gives one result for each requested permission, all the same, e.g. [GRANTED, GRANTED]
        // for the two.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        // Lets the main looper run the work the callback posted.
        idle()
    }

    @Test
    fun `my location is sent to the chat, and the shared location opens on the map`() = PanelStandIn().use { panel ->
        val chat = Chat(panel, "09120000801", "mani", "09120000802", "owner801")
        val screen = chat.openShareLocation()
        screen.answerPermissions(granted = true)
        // The fix is simulated only after the grant: 35.6892, 51.389 with 5 m accuracy.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 35.6892
                longitude = 51.389
                accuracy = 5f
            },
        )
        screen.waitUntil("the map at my location") { screen.hasText("Send Location") }
        screen.click("Send Location")
        // The chat shows five decimals, so 35.6892 becomes 35.68920 and 51.389 becomes 51.38900.
        screen.waitUntil("the location in the chat") { screen.hasText("35.68920, 51.38900") }
        // Only the geo_uri's start is checked, so anything after the coordinates doesn't fail the
        // test.
        assertTrue(chat.lastContent(panel).getString("geo_uri").startsWith("geo:35.6892,51.389"))
        screen.click("35.68920, 51.38900")
        screen.waitUntil("the shared location's map") { screen.hasText("مشاهدهٔ موقعیت مکانی") && screen.hasText("Back") }
    }

    @Test
    fun `a refused location permission leads to the app's settings`() = PanelStandIn().use { panel ->
        val screen = Chat(panel, "09120000803", "mani", "09120000804", "owner803").openShareLocation()
        screen.answerPermissions(granted = false)
        screen.waitUntil("the refusal's dialog") { screen.hasText("باز کردن تنظیمات") }
        screen.click("باز کردن تنظیمات")
        // If nothing was started, nextStartedActivity is null and the safe call turns that into a
        // failed assertEquals.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity?.action)
    }
}
