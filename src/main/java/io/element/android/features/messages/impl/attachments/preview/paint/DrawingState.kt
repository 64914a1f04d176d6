/*
 * Snapshot of the canvas: finished paths, in-progress points, and the color and width used for the
 * next stroke.
 */
package io.element.android.features.messages.impl.attachments.preview.paint

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

data class DrawingState(
    val paths: List<DrawingPath>,
    val currentPoints: List<Offset>,
    val currentColor: Color,
    val currentStrokeWidth: Float
)
