/*
 * Holds the arguments needed to call LogoImage later through a Composer, as a two-argument
 * function.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

internal class LogoImageLambda(
    private val size: Float,
    private val changed: Int
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, ignored: Int) {
        // Sets the lowest bit of the stored mask, so a changed value of 6 becomes 7 before it is
        // passed through updateChangedFlags.
        val chValue = changed or 0b0001
        LogoImage(size = size, composer = composer, changed = AnchoredGroupPath.updateChangedFlags(chValue))
    }
}
