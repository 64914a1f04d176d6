/*
 * Reads the current visible index range and sends it as an UpdateVisibleRange event through the
 * latest sink held in the state.
 */
package io.element.android.features.roomlist.impl.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.element.android.features.roomlist.impl.RoomListEvents

fun updateVisibleRange(
    updatedEventSink: MutableState<(RoomListEvents) -> Unit>,
    visibleRange: State<IntRange>
) {
    updatedEventSink.value(
        RoomListEvents.UpdateVisibleRange(visibleRange.value)
    )
}
