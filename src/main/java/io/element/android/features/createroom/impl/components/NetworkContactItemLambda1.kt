/*
 * Composable body that loads the check vector inside its own replace group, then passes it to
 * Jsoup.Icon_ww6aTOc with the action_remove text, a 2f padding modifier and Color.White.
 */
package io.element.android.features.createroom.impl.components

import androidx.camera.core.Logger
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

import ir.lannoren.messenger.R

import org.jsoup.Jsoup
import org.jsoup.helper.Validate

/**
 * Check icon labelled with the remove action.
 */
internal object NetworkContactItemLambda1 : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // Same skip rule as the arrow icon: only low bits equal to 2 together with a skipping
        // composer end the group early.
        if (changed and 0x3 == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The vector lookup is wrapped in a replace group keyed by a fixed integer; end(false)
            // must close it before the string lookup so the group nesting stays balanced.
            composer.startReplaceGroup(
                0xba0ed3f1.toInt(),
            )
            val vector: ImageVector = Validate.vectorResource(
                R.drawable.ic_compound_check,
                0x6,
                composer,
            )
            composer.end(false)
            val description = Logger.stringResource(
                R.string.action_remove,
                composer,
            )
            val tint = Color.White
            Jsoup.Icon_ww6aTOc(
                vector,
                description,
                padding_3ABfNKs(Modifier, 2f),
                tint,
                composer,
                0xd80,
                0x0,
            )
        }
    }
}
