/*
 * Checks under Robolectric that the login presenter refuses a verification code of the wrong
 * length. The presenter is built from the app's graph and runs inside a ComponentActivity's
 * composition, so present() recomposes as its state changes. The test drives it by sending an
 * event through the state's eventSink and advancing the main looper.
 */
package io.element.android.features.login.impl.screens.loginpassword

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import io.element.android.features.login.impl.DefaultLoginUserStory
import io.element.android.features.login.impl.accountprovider.AccountProviderDataSource
import io.element.android.features.login.impl.data.DefaultOtpDataStore
import io.element.android.libraries.architecture.AsyncData
import ir.lannoren.messenger.MessengerApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginPasswordPresenterTest {
    @Test
    fun `a code that isn't 5 digits long is refused before any request`() {
        val graph = (RuntimeEnvironment.getApplication() as MessengerApplication).daggerComponent
        val presenter = LoginPasswordPresenter(
            authenticationService = graph.authenticationService,
            accountProviderDataSource = AccountProviderDataSource(graph.buildMeta),
            defaultLoginUserStory = DefaultLoginUserStory(),
            retrofitService = graph.retrofitService,
            sharedPreferences = graph.sharedPreferences,
            otpDataStore = DefaultOtpDataStore(),
            applicationContext = RuntimeEnvironment.getApplication(),
            coroutineDispatchers = graph.coroutineDispatchers,
            buildMeta = graph.buildMeta,
        )
        lateinit var state: LoginPasswordState
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { state = presenter.present() }
        // Advances the main looper 100 ms so the first composition settles and state is set before
        // an event is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // A four-digit code, one short of the five the presenter requires.
        state.eventSink(LoginPasswordEvents.CheckOtp("09123456789", "1234"))
        // Up to 50 steps of 100 ms, about 5 s in all, stopping early once the action has failed.
        // Each step reads the newest state the composition wrote.
        repeat(50) {
            if (state.checkOtpAction !is AsyncData.Failure) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val failure = state.checkOtpAction as AsyncData.Failure
        assertEquals("کد تأیید باید ۵ رقم باشد.", failure.error.message)
        // Tears the activity down and idles a second so the composition and its work end before
        // the next test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
