package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.runtime.MutableFloatState

/** Resets the drag offset and the zoom scale. */
suspend fun resetDragAndZoom(totalDrag: MutableFloatState, zoomScale: MutableFloatState) {
    // A drag of 0 and a scale of 1 are the resting values. A scale of 1 leaves the layer unscaled.
    totalDrag.floatValue = 0f
    zoomScale.floatValue = 1f
}
