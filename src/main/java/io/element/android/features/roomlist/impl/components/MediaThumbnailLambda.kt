/*
 * Builds the arguments for TimelineItemMediaThumbnail from one timeline event. These are whether
 * its media is hidden, remembered action and open callbacks bound to the event, and whether the
 * event is in the current selection. The protection state decides hiding by event id. The
 * selection state is read on each composition to derive the selected flag. Long presses and
 * content clicks both go to onContentClick, and selection actions reuse onMediaAction.
 */
package io.element.android.features.roomlist.impl.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.element.android.features.messages.impl.timeline.TimelineSelectionState
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.features.messages.impl.timeline.model.identifier
import io.element.android.features.messages.impl.timeline.protection.TimelineProtectionState

internal class MediaThumbnailLambda(
    private val event: TimelineItem.Event,
    private val protectionState: TimelineProtectionState,
    private val displayFilters: Boolean,
    private val onMediaAction: (TimelineItem.Event) -> Unit,
    private val onMediaOpen: (TimelineItem.Event) -> Unit,
    private val onContentClick: (TimelineItem.Event) -> Unit,
    private val selectionState: TimelineSelectionState
) {
    @Composable
    operator fun invoke() {
        val hideContent = protectionState.hideMediaContent(event.eventId)
        // Remembering the wrapper keeps the same lambda instance across recompositions while its
        // keys are unchanged, so the thumbnail is not handed a new callback every time. A change
        // to any key builds a new wrapper.
        val onActionClick =
            remember(onMediaAction, event, displayFilters, protectionState) {
                { onMediaAction(event) }
            }
        // The argument given to onOpen is ignored, and only the captured event reaches
        // onMediaOpen.
        val onOpen: (Any?) -> Unit =
            remember(onMediaAction, event, displayFilters, onMediaOpen) {
                { _: Any? -> onMediaOpen(event) }
            }
        val selectedIds = selectionState.selectedIds
        // Recomputed only when selectedIds or the event differs from the previous composition. The event's
        // identifier is then checked against the current set.
        val isSelected = remember(selectedIds, event) { selectionState.selectedIds.contains(event.identifier()) }
        TimelineItemMediaThumbnail(
            event = event,
            hideMediaContent = hideContent,
            onActionClick = onActionClick,
            onOpen = onOpen,
            onLongClick = onContentClick,
            onContentClick = onContentClick,
            displayFilters = displayFilters,
            selected = isSelected,
            onSelectionAction = onMediaAction,
            contentModifier = Modifier.fillMaxSize(),
        )
    }
}
