/*
 * Composable body used as a button label. Both class ids skip and keep what was composed before
 * when (changed and 3) equals 2 while the composer is skipping.
 */
package io.element.android.features.messages.impl.attachments.preview

import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Color
import io.element.android.compound.tokens.generated.TypographyTokens

/** Class id 0 shows the image quality of the page as a percentage, class id 1 runs a composable lambda with the page. */
class AttachmentsPreviewViewQualityLabel(
    private val page: Int,
    private val classId: Int,
    private val state: Any,
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // state is typed Any. It must be an AttachmentsPreviewState for class id 0 and
                    // a ComposableLambdaImpl otherwise, or the cast throws.
                    val attachmentsState = state as AttachmentsPreviewState
                    // The quality is read at composition, so page must index imageQualities; a
                    // quality of 75 shows as 75%.
                    val quality = attachmentsState.imageQualities[page]
                    val label = "$quality%"
                    TextKt.Text__4IGK_g(
                        label, null, Color.White, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, TypographyTokens.fontBodyXsMedium, composer, 384, 0, 65530,
                    )
                }
            }
            else -> {
                // The wrapped lambda receives page and 0 as its changed flags.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (state as ComposableLambdaImpl).invoke(page, composer, 0)
                }
            }
        }
    }
}
