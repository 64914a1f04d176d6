/*
 * Turns drag gestures into DrawingPath values. Points build up in the shared currentPathPoints
 * state while the drag lasts, then are reported once and cleared when it ends.
 */
package io.element.android.features.messages.impl.attachments.preview.paint

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.drawPaths(
    currentPathPoints: MutableState<List<Offset>>,
    onPathDrawn: (DrawingPath) -> Unit,
    drawingState: DrawingState
) {
    // Color and stroke width are read from drawingState at drag end, not drag start, so the whole
    // stroke takes whatever values are current when the finger lifts.
    detectDragGestures(
        onDragStart = { offset ->
            // Start a new path
            currentPathPoints.value = listOf(offset)
        },
        onDragEnd = {
            // Finish the current path and report it
            currentPathPoints.value.let { points ->
                onPathDrawn(DrawingPath(points, drawingState.currentColor, drawingState.currentStrokeWidth))
            }
            currentPathPoints.value = emptyList()
        },
        onDrag = { change, _ ->
            // Add the current point to the current path
            currentPathPoints.value = currentPathPoints.value + change.position
        }
    )
}
