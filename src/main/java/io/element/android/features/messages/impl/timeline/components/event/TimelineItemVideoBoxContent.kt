/*
 * Renders a video timeline item's body inside a box, wrapping the video overlay in a ProtectedView
 * that can keep the media hidden until the user asks to see it. The class has the shape of a
 * composable BoxScope lambda taking a Composer and change flags, and all of its state comes from
 * its constructor fields. Each call either skips or works out whether to hide the media and then
 * builds the overlay content from the same fields.
 */
package io.element.android.features.messages.impl.timeline.components.event

import android.content.Context

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.core.net.ProtectedView

import io.element.android.features.messages.impl.timeline.model.event.TimelineItemVideoContent
import io.element.android.features.roomlist.impl.components.TimelineItemVideoOverlayContent
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState

class TimelineItemVideoBoxContent(
    private val hideMediaContent: Boolean,
    private val localSendState: LocalEventSendState,
    private val onShowContentClick: (() -> Unit)?,
    private val content: TimelineItemVideoContent,
    private val isMine: Boolean,
    private val onContentClick: (() -> Unit)?,
    private val context: Context,
    private val onLongClick: () -> Unit,
    private val description: String
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(boxScope: BoxScope, composer: Composer, i: Int) {
        with(boxScope) {
            // Skip when nothing changed since the last composition
            if ((i and 17) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Media still being sent is always shown
                val shouldHideContent = hideMediaContent && localSendState !is LocalEventSendState.Sending
                ProtectedView(
                    hideContent = shouldHideContent,
                    onShowContentClick = onShowContentClick,
                    content = rememberComposableLambda(-1717099339, TimelineItemVideoOverlayContent(
                            content = content, isMine = isMine, onContentClick = onContentClick, context = context, onLongClick = onLongClick, localSendState = localSendState, description = description
                        ), composer),
                    composer = composer,
                    changed = 3072,
                    mask = null
                )
            }
        }
    }
}
