/*
 * Supplies row content for a button that shows one fixed text label, drawn through
 * ExceptionsKt.Text_7emL0lc.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.ComposerImpl
import kotlin.ExceptionsKt

object UpdateModalOutlinedButtonContent : Function3<RowScope, ComposerImpl, Int, Unit> {
    override fun invoke(ROW: RowScope, composer: ComposerImpl, changed: Int) {
        // When the changed bits masked with 0x11 equal 16 and the composer is skipping, the text
        // is not drawn again.
        if (((changed and 0x11) == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ExceptionsKt.Text_7emL0lc(
                "بعدا",
                null,
                0L,
                null,
                null, null,
                0, false, 0, 0, null,
                null, composer, 6, 0, 4094
            )
        }
    }
}
