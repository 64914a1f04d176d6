/*
 * Draws a top bar with no title and puts a back button in its navigation slot. The button resets
 * the login flow's shared state. The caller owns every MutableState passed in, so other
 * composables that read the same holders see these resets.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import coil3.util.BackButton

import io.sentry.DateUtils.TopAppBar

class LoginPasswordView8(
    private val showResendOption: MutableState<Boolean>,
    private val onBackClick: () -> Unit,
    private val backButtonColor: Color,
    private val errorText: MutableState<String>,
    private val otpValue: MutableState<String>,
    private val twoFactorPassword: MutableState<String>,
    private val currentPage: MutableState<LoginStep>
) {

    @Composable
    operator fun invoke() {
        TopAppBar(
            title = {},
            navigationIcon = {
                // The back button is only offered once the resend option is shown
                if (showResendOption.value) {
                    Box(Modifier, Alignment.TopStart) {
                        // Keyed only on onBackClick. The state holders are captured by reference,
                        // so each click writes through to their current instances without the
                        // lambda being rebuilt.
                        val onBack: () -> Unit = remember(onBackClick) {
                            {
                                errorText.value = ""
                                otpValue.value = ""
                                // Error text and OTP are cleared before the caller's callback
                                // runs. The two-factor password and the page switch happen after
                                // it, so the callback still runs while the current page is
                                // unchanged.
                                onBackClick()
                                twoFactorPassword.value = ""
                                currentPage.value = LoginStep.PhoneNumber
                            }
                        }
                        BackButton(onBack = onBack, backButtonColor = backButtonColor)
                    }
                }
            }
        )
    }
}
