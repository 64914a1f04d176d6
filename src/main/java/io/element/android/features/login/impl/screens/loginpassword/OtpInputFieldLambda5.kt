/*
 * Binds a box index to the shared OTP string, focus index and field states, so the backspace
 * handling can be passed on as a no-argument callback.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState
import io.element.android.features.share.impl.`OtpInputField_o3Zrztw$handleBackspace`

class OtpInputFieldLambda5(val index: kotlin.Int, val otp: MutableState<kotlin.String>, val focusedIndex: MutableState<kotlin.Int>, val otpFieldsValues: List<MutableState<OtpField>>) : Function0<Unit> {
    override fun invoke() {
        // The MutableState objects are passed as references, so edits made by handleBackspace
        // reach every holder of the same states.
        `OtpInputField_o3Zrztw$handleBackspace`(index, otp, focusedIndex, otpFieldsValues)
    }
}
