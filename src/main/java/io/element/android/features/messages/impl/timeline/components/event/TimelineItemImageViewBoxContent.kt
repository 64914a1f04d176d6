/*
 * Renders an image timeline item by calling TimelineItemMediaGroupImageContent on the given
 * BoxScope inside ProtectedView. The hide flag and the show-content callback go to ProtectedView,
 * and the remaining constructor values go to the image content.
 */
package io.element.android.features.messages.impl.timeline.components.event

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemImageContent
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState

class TimelineItemImageViewBoxContent(
    private val hideMediaContent: Boolean,
    private val onShowContentClick: () -> Unit,
    private val content: TimelineItemImageContent,
    private val isMine: Boolean,
    private val onContentClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val isMediaGroupItem: Boolean,
    private val description: String?,
    private val localSendState: LocalEventSendState?,
    private val context: Context,
) {
    @Composable
    operator fun invoke(it: BoxScope) {
        // A null description becomes an empty string. Selection mode and selected state are fixed
        // to false, and contentReportView is null, so none is supplied.
        ProtectedView(
            content = {
                it.TimelineItemMediaGroupImageContent(
                    content, context, isMine, onContentClick, isSelectionMode = false, onLongClick, localSendState, isMediaGroupItem,
                    description.orEmpty(), isSelected = false,
                )
            },
            hideMediaContent = hideMediaContent,
            onShowContentClick = onShowContentClick,
            contentReportView = null,
        )
    }
}
