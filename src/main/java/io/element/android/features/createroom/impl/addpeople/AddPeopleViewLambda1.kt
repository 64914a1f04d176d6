/*
 * Composable body that, unless Compose lets it skip, hands Jsoup.Icon_ww6aTOc the
 * getArrowForward() vector, the R.string.contact text, no modifier and Color.White.
 */
package io.element.android.features.createroom.impl.addpeople

import androidx.camera.core.Logger
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.Color

import coil3.util.getArrowForward

import ir.lannoren.messenger.R

import org.jsoup.Jsoup

internal object AddPeopleViewLambda1 : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // The low two bits of changed are masked first; with changed = 2 and a skipping composer
        // the body is skipped, while changed = 3 or 0 fails the test and the icon is emitted.
        if (changed and 0x3 == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Jsoup.Icon_ww6aTOc(
                getArrowForward(),
                Logger.stringResource(
                    R.string.contact,
                    composer,
                ),
                null,
                Color.White,
                composer,
                0xc00,
                0x4,
            )
        }
    }
}
