/*
 * Holds two replayable calls with identical stored arguments, one for the phone number input and
 * one for the whole phone number page; each invoke forwards them in constructor order with the
 * stored flags' low bit set.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState

class PhoneNumberInputLambda(
    val loginState: LoginPasswordState,
    val enabled: Boolean,
    val inputState: MutableState<String>,
    val onSubmit: () -> Unit,
    val changed: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * The force argument is ignored here and in PhoneNumberLambda.
     */
    override fun invoke(composer: ComposerImpl, force: Int) {
        PhoneNumberInput(
            loginState,
            enabled,
            inputState,
            onSubmit,
            composer,
            AnchoredGroupPath.updateChangedFlags(changed or 1),
        )
    }
}

class PhoneNumberLambda(
    val loginState: LoginPasswordState,
    val enabled: Boolean,
    val inputState: MutableState<String>,
    val onSubmit: () -> Unit,
    val changed: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * Differs from PhoneNumberInputLambda only in the composable it calls.
     */
    override fun invoke(composer: ComposerImpl, force: Int) {
        PhoneNumberPageContent(
            loginState,
            enabled,
            inputState,
            onSubmit,
            composer,
            AnchoredGroupPath.updateChangedFlags(changed or 1),
        )
    }
}
