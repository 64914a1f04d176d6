/*
 * Wraps handleBackNavigation in a zero-argument function object, so it can be passed wherever a
 * plain () -> Unit back callback is expected.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState

internal class HandleBackNavigationCallback(
    private val errorText: MutableState<String>,
    private val otpValue: MutableState<String>,
    private val onBackClick: () -> Unit,
    private val twoFactorPassword: MutableState<String>,
    private val currentPage: MutableState<LoginOtpState>
) : Function0<Unit> {
    /**
     * Each call passes the same MutableState holders, so handleBackNavigation reads and writes
     * their current values, not values taken at construction.
     */
    override fun invoke() {
        handleBackNavigation(
            errorText = errorText,
            otpValue = otpValue,
            onBackClick = onBackClick,
            twoFactorPassword = twoFactorPassword,
            currentPage = currentPage
        )
    }
}
