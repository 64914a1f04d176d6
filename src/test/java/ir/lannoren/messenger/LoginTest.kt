/*
 * Robolectric tests drive the login screen through ScreenDriver, each against a fresh PanelStandIn
 * process whose printed one-time codes they read back with codeFor. They cover a new user choosing
 * a name, a known user, and a user with a two-factor password. They also cover number checking, a
 * wrong code, a refused code request, and the SMS consent path. In that path, consentAnswers fakes
 * Play services' broadcast and the consent activity's result. Each login flow starts with
 * requestCode, which leaves the screen on the code page.
 */
package ir.lannoren.messenger

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Logging in from the app's start, against the panel and homeserver stand-ins. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @After
    fun tearDown() = ScreenDriver.closeAll()

    /**
     * Labels that the steps look for on screen: the code request button, the submit button, and
     * text that only the chat list shows.
     */
    private val getCode = "دریافت کد"
    private val loginOrRegister = "ورود / ثبت‌نام"
    private val chatList = "جستجو"

    private fun ScreenDriver.requestCode(phone: String) {
        waitUntil("the phone-number page") { hasText(getCode) }
        type(phone)
        click(getCode)
        waitUntil("the code page") { hasText(loginOrRegister) }
    }

    @Test
    fun `a new user logs in with the code and a user name`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver()
        screen.requestCode("09120000001")
        val code = panel.codeFor("09120000001")!!
        screen.type(code)
        screen.click(loginOrRegister)
        screen.waitUntil("the user-name page") { screen.hasText("ساخت حساب") }
        screen.type("newcomer")
        screen.click("ساخت حساب")
        screen.waitUntil("the chat list") { screen.hasText(chatList) }
    }

    @Test
    fun `a known user logs in with the new code`() = PanelStandIn().use { panel ->
        panel.newUser("09120000005", "regular")
        val screen = ScreenDriver()
        screen.requestCode("09120000005")
        screen.type(panel.codeFor("09120000005")!!)
        screen.click(loginOrRegister)
        screen.waitUntil("the chat list") { screen.hasText(chatList) }
    }

    @Test
    fun `a user with a two-factor password gives it on the password page`() = PanelStandIn().use { panel ->
        val token = panel.newUser("09120000004", "guarded")
        // The password and its hint are set through the panel, and the password page is recognised
        // by the hint it shows.
        panel.post("api/set-password", """{"access_token":"$token","password":"secret1","hint":"first pet"}""")

        val screen = ScreenDriver()
        screen.requestCode("09120000004")
        screen.type(panel.codeFor("09120000004")!!)
        screen.click(loginOrRegister)
        screen.waitUntil("the password page") { screen.hasText("first pet") }
        screen.type("secret1")
        screen.click("تأیید و ورود")
        screen.waitUntil("the chat list") { screen.hasText(chatList) }
    }

    @Test
    fun `the view refuses a number that isn't an Iranian mobile number`() {
        val screen = ScreenDriver()
        screen.waitUntil("the phone-number page") { screen.hasText(getCode) }
        // The ten-digit number keeps the button disabled; the eleven-digit one enables it.
        screen.type("0812345678")
        assertFalse(screen.isEnabled(getCode))
        screen.type("09123456789")
        assertTrue(screen.isEnabled(getCode))
    }

    @Test
    fun `a wrong code shows the panel's error and stays on the code page`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver()
        screen.requestCode("09120000002")
        val code = panel.codeFor("09120000002")!!
        // Shifts the code by one within 10000..99999, wrapping at the top, so the result keeps
        // five digits and differs from the real code. For example, 48213 gives 48214, and 99999
        // gives (89999 + 1) % 90000 + 10000 = 10000.
        val wrong = ((code.toInt() - 10000 + 1) % 90000 + 10000).toString()
        screen.type(wrong)
        screen.click(loginOrRegister)
        screen.waitUntil("the error") { screen.hasText("wrong code") }
        // The submit label still showing proves the screen stayed on the code page.
        assertTrue(screen.hasText(loginOrRegister))
    }

    @Test
    fun `a refused code request shows the panel's message on the phone-number page`() = PanelStandIn().use {
        ScreenDriver().requestCode("09120000003")
        // The same number again at once, from a new start: the panel sends one code a minute.
        val screen = ScreenDriver()
        screen.waitUntil("the phone-number page") { screen.hasText(getCode) }
        screen.type("09120000003")
        screen.click(getCode)
        screen.waitUntil("the error") { screen.hasText("a code was just sent") }
        // The get-code label still showing proves the screen stayed on the phone-number page.
        assertTrue(screen.hasText(getCode))
    }

    /**
     * Sends Play services' broadcast that an SMS came, with its consent screen, and answers that
     * screen with [resultCode] and the message [sms].
     */
    private fun ScreenDriver.consentAnswers(resultCode: Int, sms: String) {
        // The consent intent is never launched: Robolectric only records it when the app starts
        // it, and the test hands back the result itself.
        val retrieved = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("sms consent"))
        activity.sendBroadcast(retrieved, SmsRetriever.SEND_PERMISSION)
        idle()
        // Null here means the app started no activity for result after the broadcast, and the test
        // fails.
        val consent = shadowOf(activity).nextStartedActivityForResult ?: error("The consent screen wasn't started")
        // The result goes back under the recorded consent intent and carries the whole SMS text,
        // so the app must take the code out of it.
        shadowOf(activity).receiveResult(consent.intent, resultCode, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms))
        idle()
    }

    @Test
    fun `an SMS shared by consent fills the code field`() = PanelStandIn().use {
        val screen = ScreenDriver()
        screen.requestCode("09120000006")
        // The message holds the code after other text; the field showing 48213 and the submit
        // button enabling prove it was taken out.
        screen.consentAnswers(Activity.RESULT_OK, "کد ورود شما: 48213")
        screen.waitUntil("the code in the field") { screen.hasText("48213") }
        assertTrue(screen.isEnabled(loginOrRegister))
    }

    @Test
    fun `a refused consent leaves the code field empty`() = PanelStandIn().use {
        val screen = ScreenDriver()
        screen.requestCode("09120000007")
        // The same message comes back but with RESULT_CANCELED, so it must be ignored: the field
        // stays empty and submit stays disabled.
        screen.consentAnswers(Activity.RESULT_CANCELED, "کد ورود شما: 48213")
        assertFalse(screen.hasText("48213"))
        assertFalse(screen.isEnabled(loginOrRegister))
    }
}
