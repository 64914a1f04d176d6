/*
 * Content slot for an OutlinedButton's RowScope that, unless skipped, shows
 * R.string.action_not_now through Text_7emL0lc; apart from the string it matches the agree-button
 * body.
 */
package io.element.android.features.createroom.impl.components

import androidx.camera.core.Logger
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.ComposerImpl

import ir.lannoren.messenger.R

import kotlin.Text_7emL0lc

internal object NetworkContactsListViewOutlinedButtonLambda1 : Function3<RowScope, ComposerImpl, Int, Unit> {
    override fun invoke(
        `$this$OutlinedButton`: RowScope,
        composer: ComposerImpl,
        changed: Int,
    ) {
        // When changed and 0x11 equals 0x10 and the composer is skipping, the group ends early;
        // for example, changed = 0x11 fails the test and the text is drawn.
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text_7emL0lc(
                Logger.stringResource(
                    R.string.action_not_now,
                    composer,
                ),
                null,
                0L,
                null,
                null,
                null,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0x0,
                0x0,
                0xffe,
            )
        }
    }
}
