/*
 * Holds two replayable calls for the username input and the username page, each storing state,
 * enabled flag and input text but no submit callback.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState

class UsernameInputLambda(
    val loginState: LoginPasswordState,
    val enabled: Boolean,
    val inputState: MutableState<String>,
    val changed: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * The force argument is ignored; only the stored flags, with low bit set, reach the
     * composable.
     */
    override fun invoke(composer: ComposerImpl, force: Int) {
        UsernameInput(
            loginState,
            enabled,
            inputState,
            composer,
            AnchoredGroupPath.updateChangedFlags(changed or 1),
        )
    }
}

class UsernameLambda(
    val loginState: LoginPasswordState,
    val enabled: Boolean,
    val inputState: MutableState<String>,
    val changed: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * Same arguments as UsernameInputLambda, routed to UsernamePageContent.
     */
    override fun invoke(composer: ComposerImpl, force: Int) {
        UsernamePageContent(
            loginState,
            enabled,
            inputState,
            composer,
            AnchoredGroupPath.updateChangedFlags(changed or 1),
        )
    }
}
