package io.element.android.features.messages.impl.attachments.preview.paint

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

// Data class to represent a path with its properties
data class DrawingPath(
    val points: List<Offset>, // List of points defining the path
    val color: Color,
    val strokeWidth: Float
)
