package ir.lannoren.messenger

import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.runBlocking
import org.matrix.rustcomponents.sdk.Client
import org.matrix.rustcomponents.sdk.ClientBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.json.JSONArray
import java.io.File
import java.nio.file.Files

/**
 * The drawer's settings and account jobs, against the panel and homeserver stand-ins, on a phone
 * set to Persian (the app follows the phone's language until the user picks one).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fa")
class SettingsTest {
    @After
    fun tearDown() = ScreenDriver.closeAll()

    /**
     * The phone-number page's button label; seeing it means the login screen is showing.
     */
    private val getCode = "دریافت کد"

    @Test
    fun `log out from the drawer goes back to the login screen, and a new start stays there`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver().logIn(panel, "09120000101", "leaver")
        screen.openDrawerItem("خروج از حساب")
        screen.waitUntil("the confirmation") { screen.hasText("آیا می‌خواهید از حساب خود خارج شوید؟") }
        screen.click("خروج")
        screen.waitUntil("the login screen") { screen.hasText(getCode) }
        assertTrue("the sync stopped", panel.printed("sync of @leaver:${panel.serverName} stopped"))
        // Ends this test's activities and starts the app again from scratch; with no session left
        // it must open on the login screen.
        ScreenDriver.closeAll()
        val again = ScreenDriver()
        again.waitUntil("the login screen") { again.hasText(getCode) }
    }

    @Test
    fun `a two-factor password the panel refuses shows the error, and a saved one is asked for at the next login`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver().logIn(panel, "09120000102", "guard")
        screen.openDrawerItem("تأیید دو مرحله‌ای")
        screen.waitUntil("the two-factor screen") { screen.hasText("امنیت حساب") }
        // The same short password goes in both fields; the panel refuses it, and the error must
        // show.
        screen.type("abc", 0)
        screen.type("abc", 1)
        screen.click("ذخیره")
        screen.waitUntil("the refusal") { screen.hasText("در ذخیره شناسایی دو عاملی شما مشکلی پیش آمده است") }
        // The third field takes the hint, which the login page shows later.
        screen.type("secret1", 0)
        screen.type("secret1", 1)
        screen.type("first pet", 2)
        screen.click("ذخیره")
        screen.waitUntil("the saved password") { screen.hasText("رمز دو مرحله‌ای ذخیره شد.") }
        screen.click("Back")
        screen.openDrawerItem("خروج از حساب")
        screen.click("خروج")
        screen.waitUntil("the login screen") { screen.hasText(getCode) }
        // After logging out, logging in again with the same number must stop at the password page.
        screen.requestCode(panel, "09120000102")
        // The saved hint shows on the password page.
        screen.waitUntil("the password page") { screen.hasText("first pet") }
        screen.type("secret1")
        screen.click("تأیید و ورود")
        screen.waitUntil("the chat list") { screen.hasText("جستجو") }
    }

    @Test
    fun `devices shows this device first and another one, and ends the other sessions`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver().logIn(panel, "09120000103", "keeper")
        // The display name lets this second session be told apart in the devices list.
        val login = """{"type":"m.login.password","user":"keeper","password":"${panel.codeFor("09120000103")}","initial_device_display_name":"Web browser"}"""
        val other = panel.matrix("POST", "login", null, login).getString("access_token")
        screen.openDrawerItem("دستگاه‌های متصل")
        screen.waitUntil("both devices") { screen.hasText("نشست فعلی") && screen.hasText("Web browser") }
        // In tree order, this device's heading comes before the heading of the other active
        // sessions.
        assertTrue(screen.texts().indexOf("نشست فعلی") < screen.texts().indexOf("نشست‌های فعال"))
        screen.click("پایان تمام نشست‌های دیگر")
        screen.waitUntil("the question") { screen.hasText("بله، همه نشست‌ها را ببند") }
        screen.click("بله، همه نشست‌ها را ببند")
        screen.waitUntil("this device alone") { screen.hasText("نشست فعلی") && !screen.hasText("Web browser") }
        // Ending the other sessions must revoke the REST login's token on the homeserver.
        assertEquals("M_UNKNOWN_TOKEN", panel.matrix("POST", "createRoom", other).getString("errcode"))
    }

    @Test
    fun `blocked users lists the ignored user, and unblocking takes it off the homeserver's list`() = PanelStandIn().use { panel ->
        panel.newUser("09120000106", "blocker")
        val pest = "@pest:${panel.serverName}"
        // The user is created on the panel first, since otherDevice logs in with the panel's code.
        val device = panel.otherDevice("blocker", "09120000106")
        runBlocking { device.ignoreUser(pest) }
        // known = true: the number already belongs to a user, created above.
        val screen = ScreenDriver().logIn(panel, "09120000106", "blocker", known = true)
        screen.openDrawerItem("کاربران مسدود شده")
        screen.waitUntil("the blocked user") { screen.hasText(pest) }
        screen.click("رفع مسدودیت")
        screen.waitUntil("the empty list") { screen.hasText("کاربری را مسدود نکرده‌اید.") }
        // The SDK client on the other device must read back an empty ignore list.
        assertEquals(emptyList<String>(), runBlocking { device.ignoredUsers() })
    }

    @Test
    fun `the chosen language is stored and the app follows it, at a new start too`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver().logIn(panel, "09120000107", "speaker")
        screen.openDrawerItem("زبان")
        screen.waitUntil("the languages") { screen.hasText("زبان برنامه") }
        screen.click("English")
        screen.waitUntil("the English title") { screen.hasText("App language") }
        // The language choice must survive a fresh start: the new driver's drawer is checked for
        // English entries.
        ScreenDriver.closeAll()
        val again = ScreenDriver()
        again.waitUntil("the chat list") { again.hasText("جستجو") }
        again.click("منو")
        again.waitUntil("the drawer in English") { again.hasText("Language") && again.hasText("Log out") }
    }

    @Test
    fun `edit profile saves the name, bio and a chosen and cropped photo, and shows them again`() = PanelStandIn().use { panel ->
        val token = panel.newUser("09120000108", "painter")
        // The bio is set on the panel before login, so the edit screen has one to fetch.
        panel.post("api/set-bio", """{"bio":"Old bio","access_token":"$token"}""")
        val screen = ScreenDriver().logIn(panel, "09120000108", "painter", known = true)
        screen.openDrawerItem("ویرایش پروفایل")
        // The screen fetches the bio after it opens and puts it in the field: typing waits for it.
        screen.waitUntil("the stored bio") { screen.hasText("Old bio") }
        // Save stays disabled until a field changes.
        assertFalse("save before any change", screen.isEnabled("ذخیره"))
        screen.type("Painter Pro", 0)
        screen.type("I paint walls", 1)
        // Opens the photo choices before picking from the gallery.
        screen.click("P")
        screen.click("انتخاب از گالری")
        val cache = screen.activity.cacheDir
        val picked = File(cache, "picked.jpg").apply { writeText("a photo") }
        // Answers the gallery picker with the picked file. The app then starts the crop screen,
        // which the second answer completes with its output file; answer takes the activity
        // started last, so the order matters.
        screen.answer { Intent().setData(Uri.fromFile(picked)) }
        val cropped = File(cache, "cropped.jpg").apply { writeText("its middle") }
        screen.answer { Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)) }
        screen.click("ذخیره")
        screen.waitUntil("the chat list") { screen.hasText("جستجو") }
        screen.click("منو")
        screen.waitUntil("the new name in the drawer") { screen.hasText("Painter Pro") }
        screen.click("ویرایش پروفایل")
        screen.waitUntil("the bio read back") { screen.hasText("I paint walls") }
        // An emptied bio is cleared on the panel too.
        screen.type("", 1)
        screen.click("ذخیره")
        screen.waitUntil("the chat list") { screen.hasText("جستجو") }
        // The panel's user search by name must now return an empty bio for this user.
        assertEquals("", JSONArray(panel.get("api/users?name=painter&access_token=$token")).getJSONObject(0).getString("bio"))
        screen.openDrawerItem("ویرایش پروفایل")
        screen.click("P")
        // A delete-photo action shows only once a photo is stored.
        screen.waitUntil("the photo's actions") { screen.hasText("حذف عکس") }
    }

    /**
     * Opens the deletion screen from the drawer and confirms both steps; the tests then check what
     * follows.
     */
    private fun ScreenDriver.deleteAccount() {
        openDrawerItem("حذف حساب کاربری")
        waitUntil("the deletion screen") { hasText("حذف حساب") }
        click("حذف حساب")
        waitUntil("the confirmation") { hasText("بله، حذف شود") }
        click("بله، حذف شود")
    }

    @Test
    fun `a deleted account logs out, and its number makes a new user`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver().logIn(panel, "09120000104", "gone")
        screen.deleteAccount()
        screen.waitUntil("the login screen") { screen.hasText(getCode) }
        screen.requestCode(panel, "09120000104")
        // The same number now leads to the new-account page, so the deletion freed it.
        screen.waitUntil("the new user's name page") { screen.hasText("ساخت حساب") }
    }

    @Test
    fun `a deletion with a stale code is refused and the chat list stays`() = PanelStandIn().use { panel ->
        val screen = ScreenDriver().logIn(panel, "09120000105", "stays")
        // Another login of the number moves the panel's code on from the one the app keeps.
        val sent = panel.codesSent("09120000105")
        panel.post("api/otp/send", """{"phone":"09120000105"}""")
        panel.post("api/otp/verify/check", """{"phone":"09120000105","code":"${panel.awaitCode("09120000105", sent)}"}""")
        screen.deleteAccount()
        // The panel refuses the stale code, and its error text shows.
        screen.waitUntil("the refusal") { screen.texts().any { "wrong code" in it } }
        // Closes the error and goes back, and the chat list must still show.
        screen.click("تأیید")
        screen.click("Back")
        screen.waitUntil("the chat list") { screen.hasText("جستجو") }
    }
}

/** A device of [username] (a panel user) other than the app's, through the app's own bindings. */
fun PanelStandIn.otherDevice(username: String, phone: String): Client = runBlocking {
    // A new temporary directory each call keeps each client's session data apart.
    val dir = Files.createTempDirectory("device").toFile()
    ClientBuilder()
        .homeserverUrl(RuntimeEnvironment.getApplication().getString(R.string.matrix_base_url))
        .username(username)
        .sessionPaths(File(dir, "data").path, File(dir, "cache").path)
        .build()
        .also { it.login(username, codeFor(phone)!!) }
}

/** Asks for a code for [phone] on the phone-number page and gives it on the code page. */
fun ScreenDriver.requestCode(panel: PanelStandIn, phone: String) {
    // Codes already sent are counted first, so awaitCode waits for the one this request sends.
    val sent = panel.codesSent(phone)
    type(phone)
    click("دریافت کد")
    waitUntil("the code page") { hasText("ورود / ثبت‌نام") }
    type(panel.awaitCode(phone, sent))
    click("ورود / ثبت‌نام")
}

/** Opens the drawer and clicks [item]. */
fun ScreenDriver.openDrawerItem(item: String) {
    // Waits for the item to show before clicking it, since the drawer is not open right after the
    // menu click.
    click("منو")
    waitUntil("the drawer") { hasText(item) }
    click(item)
}
