/*
 * Holds the arguments of one OtpInputField_o3Zrztw call and replays that call with the
 * ComposerImpl supplied at invocation, so the whole input field can be drawn again with the same
 * OTP state, count, style and completion callback.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import io.element.android.features.share.impl.OtpInputField_o3Zrztw

class OtpInputFieldLambda7(val otp: MutableState<kotlin.String>, val count: kotlin.Int, val modifier: Modifier, val type: kotlin.Int, val color: kotlin.Long, val onComplete: kotlin.Function0<Unit>, val changed: kotlin.Int) : Function2<ComposerImpl, kotlin.Int, Unit> {
    override fun invoke(p1: ComposerImpl, p2: kotlin.Int) {
      val composer = p1

        // changed is passed with bit 0 set, through updateChangedFlags.
        OtpInputField_o3Zrztw(otp, count, modifier, type, color, onComplete, composer, AnchoredGroupPath.updateChangedFlags(changed or 1))
      return
   }
}
