/*
 * Builds a top bar with no title whose back button appears only while showResendOption is true.
 * Clicks go through handleBackClick, which gets the error, OTP and page holders together with the
 * caller's onBackClick.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import io.element.android.libraries.designsystem.components.button.BackButton
import io.element.android.libraries.designsystem.theme.components.TopAppBar

@Composable
internal fun LoginPasswordTopBar(
    showResendOption: MutableState<Boolean>,
    onBackClick: () -> Unit,
    backButtonColor: Color,
    errorText: MutableState<String>,
    otpValue: MutableState<String>,
    currentPage: MutableState<LoginOtpState>
) {
    TopAppBar(
        title = {},
        navigationIcon = {
            // The back button is only shown while the resend option is visible
            if (showResendOption.value) {
                Box {
                    // Keyed only on onBackClick. The holders are passed as MutableState objects,
                    // so handleBackClick sees their values at click time even though the lambda is
                    // cached.
                    val onClick = remember(onBackClick) {
                        {
                            handleBackClick(
                                errorText,
                                otpValue,
                                onBackClick,
                                currentPage
                            )
                        }
                    }
                    BackButton(
                        onClick = onClick,
                        backgroundColor = backButtonColor
                    )
                }
            }
        }
    )
}
