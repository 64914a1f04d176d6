/*
 * Content slot for a Button's RowScope that, when not skipped, shows R.string.agree_button through
 * Text_7emL0lc and leaves the other arguments at null, zero or false.
 */
package io.element.android.features.createroom.impl.components

import androidx.camera.core.Logger
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.ComposerImpl

import ir.lannoren.messenger.R

import kotlin.Text_7emL0lc

internal object NetworkContactsListViewButtonLambda1 : Function3<RowScope, ComposerImpl, Int, Unit> {
    override fun invoke(
        `$this$Button`: RowScope,
        composer: ComposerImpl,
        changed: Int,
    ) {
        // This test masks 0x11; changed = 0x10 with a skipping composer skips, while 0x11 or 0x00
        // fails the test and the text is rendered.
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text_7emL0lc(
                Logger.stringResource(
                    R.string.agree_button,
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
