/*
 * Turns the result of the SMS consent activity into a one-time code. On an accepted result it
 * reads the message text from the intent extra, tries the patterns in order and passes the first
 * capture to onCode, at most once. A declined result, a missing message or no match is only
 * logged.
 */
package io.element.android.features.login.impl.screens.loginpassword

import android.app.Activity
import androidx.activity.result.ActivityResult
import timber.log.Timber

/** The SMS user consent result: the code taken from the shared message goes to [onCode]. */
internal fun handleSmsConsentResult(activityResult: ActivityResult, onCode: (String) -> Unit) {
    if (activityResult.resultCode == Activity.RESULT_OK) {
        val intent = activityResult.data
        val stringExtra =
            intent?.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
        if (stringExtra != null) {
            Timber.d("SMS message received via consent")
            // The first pattern that matches gives the OTP code
            val patterns = listOf(
                Regex("""\b(\d{5})\b"""),
                Regex("""\b(\d{6})\b"""),
                Regex("""#(\d{5})"""),
                Regex("""#(\d{6})"""),
                Regex("""کد.*?(\d{5})"""),
                Regex("""کد.*?(\d{6})"""),
                Regex("""code.*?(\d{5})"""),
                Regex("""code.*?(\d{6})"""))
            // The order decides: a bare five-digit word beats every later pattern. For example,
            // "code 123456" fails the first pattern because there is no word boundary after five
            // digits, so the second pattern yields 123456.
            for (pattern in patterns) {
                val matchResult = pattern.find(stringExtra, 0)
                if (matchResult != null) {
                    val code = matchResult.groupValues[1]
                    Timber.d("OTP code found")
                    onCode(code)
                    return
                }
            }
            Timber.w("No OTP code found in the message")
        }
    } else {
        Timber.d("User declined SMS consent or no message received")
    }
}
