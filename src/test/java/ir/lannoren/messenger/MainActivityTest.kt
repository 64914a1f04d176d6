package ir.lannoren.messenger

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
