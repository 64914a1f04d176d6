package ir.lannoren.messenger

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drawer's settings and account jobs, against the panel and homeserver stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun tearDown() = ScreenDriver.closeAll()

    private val getCode = "دریافت کد"

    @Test
    fun `log out from the drawer goes back to the login screen, and a new start stays there`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver().logIn(panel, "09120000101", "leaver")
        screen.openDrawerItem("leaver", "خروج از حساب")
        screen.waitUntil("the confirmation") { screen.hasText("آیا می‌خواهید از حساب خود خارج شوید؟") }
        screen.click("خروج")
        screen.waitUntil("the login screen") { screen.hasText(getCode) }
        ScreenDriver.closeAll()
        val again = ScreenDriver()
        again.waitUntil("the login screen") { again.hasText(getCode) }
    }
}

/** Opens the drawer with the top bar's avatar (the initial of [username]) and clicks [item]. */
fun ScreenDriver.openDrawerItem(username: String, item: String) {
    click(username.take(1).uppercase())
    waitUntil("the drawer") { hasText(item) }
    click(item)
}
