/*
 * Holds every argument of one OtpBox_G_qItbE call and replays that call with whatever ComposerImpl
 * it is later invoked with, so the box can be drawn again with the same inputs.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import io.element.android.features.share.impl.OtpBox_G_qItbE

class OtpInputFieldLambda13(val modifier: Modifier, val field: OtpField, val index: Int, val color: Long, val enabled: Boolean, val type: Int, val readOnly: Boolean, val onValueChange: (Any?) -> Unit, val onKeyEvent: (Any?) -> kotlin.Boolean, val onFocusChanged: (Any?) -> Unit, val onBackspace: kotlin.Function0<Unit>, val onDone: kotlin.Function0<Unit>, val changed: kotlin.Int, val changed1: kotlin.Int) : Function2<ComposerImpl, kotlin.Int, Unit> {
    override fun invoke(p1: ComposerImpl, p2: kotlin.Int) {
      val composer = p1

        // All captured fields are forwarded unchanged; changed gets bit 0 set before
        // updateChangedFlags, while changed1 goes through updateChangedFlags without that bit.
        OtpBox_G_qItbE(modifier, field, index, color, enabled, type, readOnly, onValueChange, onKeyEvent, onFocusChanged, onBackspace, onDone, composer, AnchoredGroupPath.updateChangedFlags(changed or 1), AnchoredGroupPath.updateChangedFlags(changed1))
      return
   }
}
