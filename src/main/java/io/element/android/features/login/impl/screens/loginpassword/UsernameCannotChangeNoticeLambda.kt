/*
 * Holds the notice text, its colour and a changed mask, so UsernameCannotChangeNotice can be
 * called later with whichever composer invokes it.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

internal class UsernameCannotChangeNoticeLambda(
    private val text: String,
    private val color: Long,
    private val changed: Int
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, ignored: Int) {
        // Setting the lowest bit turns a changed mask of 4 into 5, and the Int passed to invoke is
        // never used.
        val chValue = changed or 0b0001
        UsernameCannotChangeNotice(
            text = text,
            color = color,
            composer = composer,
            changed = AnchoredGroupPath.updateChangedFlags(chValue)
        )
    }
}
