/*
 * Holds one shared composable lambda that draws the create-message icon: the pen drawable with its
 * accessibility label, tinted white.
 */
package io.element.android.features.roomlist.impl

import androidx.camera.core.Logger
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Color
import ir.lannoren.messenger.R
import org.jsoup.Jsoup
import org.jsoup.helper.Validate

object ComposableSingletonsRoomListView {
    val createMessageIcon: ComposableLambdaImpl = ComposableLambdaImpl({ c: ComposerImpl, changed: Int ->
        if ((changed and 3) == 2 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            Jsoup.Icon_ww6aTOc(
                Validate.vectorResource(R.drawable.pen, 6, c),
                Logger.stringResource(R.string.screen_roomlist_a11y_create_message, c),
                null,
                Color.White,
                c, 3072, 4
            )
        }
    }, false, 97021994)
}
