/*
 * Binds a box index and the box count to the shared focus and field states, so moving focus
 * forward becomes a no-argument callback.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.MutableState
import io.element.android.features.share.impl.`OtpInputField_o3Zrztw$moveFocusForward`

class OtpInputFieldLambda6(val index: kotlin.Int, val count: kotlin.Int, val focusedIndex: MutableState<kotlin.Int>, val otpFieldsValues: List<MutableState<OtpField>>) : Function0<Unit> {
    override fun invoke() {
        // count goes before index here, the reverse of their order in this constructor.
        `OtpInputField_o3Zrztw$moveFocusForward`(count, index, focusedIndex, otpFieldsValues)
    }
}
