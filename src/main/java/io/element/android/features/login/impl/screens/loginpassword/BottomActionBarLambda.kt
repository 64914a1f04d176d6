/*
 * Holds one BottomActionBar call's arguments so invoke can replay that call with a given composer.
 */
package io.element.android.features.login.impl.screens.loginpassword

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

class BottomActionBarLambda(
    val text: String,
    val enabled: Boolean,
    val isSecondaryEnabled: Boolean,
    val onClick: () -> Unit,
    val changed: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * The force argument is unused; the stored changed flags are passed with their low bit set.
     */
    override fun invoke(composer: ComposerImpl, force: Int) {
        BottomActionBar(
            text,
            enabled,
            isSecondaryEnabled,
            onClick,
            composer,
            AnchoredGroupPath.updateChangedFlags(changed or 1),
        )
    }
}
