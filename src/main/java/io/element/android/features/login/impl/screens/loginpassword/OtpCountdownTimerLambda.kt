/*
 * Stores one OtpCountdownTimer call's arguments so invoke can replay it with a composer.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

class OtpCountdownTimerLambda(
    val timeout: Int,
    val interval: Int,
    val changed: Int,
    val showResendButton: Boolean,
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, force: Int) {
        // Argument order differs from the constructor: showResendButton comes after interval and
        // before composer.
        OtpCountdownTimer(
            timeout,
            interval,
            showResendButton,
            composer,
            AnchoredGroupPath.updateChangedFlags(changed or 1),
        )
    }
}
