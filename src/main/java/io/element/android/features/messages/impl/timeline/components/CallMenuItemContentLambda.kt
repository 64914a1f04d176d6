/*
 * Supplies content for call menu items as one invokable object that branches on lambdaId. It reads
 * the composer from the second argument and the changed flags from the third. Id 0 lays out an
 * icon, spacers and a label, id 1 hands isRoomDm to PropHelper.Indicator, and any other id calls
 * PropHelper.AsyncLoading only when isRoomDm is true.
 */
package io.element.android.features.messages.impl.timeline.components

import androidx.camera.core.Logger
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt

import com.horcrux.svg.PropHelper

import io.element.android.libraries.designsystem.theme.CustomTypographyTokens

import ir.lannoren.messenger.R

import kotlin.ExceptionsKt

import org.jsoup.Jsoup
import org.jsoup.helper.Validate

/**
 * Composable content lambdas used by the call menu items.
 */
class CallMenuItemContentLambda(
    val isRoomDm: Boolean,
    val lambdaId: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (lambdaId) {
            0 -> {
                // Content of the audio call button: icon and label
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // Skips only when the 0x10 bit is set, the 0x01 bit is clear and the composer
                // allows skipping. For example, changed = 16 gives 16 and may skip, while changed
                // = 17 gives 17 and always draws.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ClipKt.rotate(SizeKt.size_3ABfNKs(Modifier, 20f), 180f)
                    // Each startReplaceGroup is closed by end(false) right after its single
                    // lookup, so the vector lookup and the label lookup each sit in their own
                    // balanced group.
                    composer.startReplaceGroup(517054944)
                    val vector = Validate.vectorResource(R.drawable.ic_compound_voice_call_solid, 6, composer)
                    composer.end(false)
                    Jsoup.Icon_ww6aTOc(vector, null, modifier, 0L, composer, 432, 8)
                    val spacing = 8f
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, spacing))
                    composer.startReplaceGroup(543643358)
                    // DM rooms get the fixed literal label, and other rooms get the action_join
                    // string resource.
                    val text = if (isRoomDm) "پاسخ تماس" else Logger.stringResource(R.string.action_join, composer)
                    composer.end(false)
                    ExceptionsKt.Text_7emL0lc(text, null, 0L, null, null, null, 0, false, 0, 0, null,
                        CustomTypographyTokens.fontBodyMdMedium, composer, 0, 0, 2046)
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, spacing))
                }
                return Unit
            }
            1 -> {
                val composer = p2 as ComposerImpl
                PropHelper.Indicator(isRoomDm, null, composer, 0, 2)
                return Unit
            }
            else -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (isRoomDm) {
                    PropHelper.AsyncLoading(null, composer, 0)
                }
                return Unit
            }
        }
    }
}
