package io.element.android.features.location.api.internal

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

// Centers the content horizontally and puts its bottom edge on the vertical center of the space.
internal object CenterBottomEdgeAlignment : Alignment {
    /**
     * Puts the content's bottom edge at the vertical center, e.g. space 100x200 and size 20x30
     * give offset (40, 70).
     */
    override fun align(size: IntSize, space: IntSize, layoutDirection: LayoutDirection): IntOffset {
        val alignX = (space.width - size.width) / 2
        val alignY = (space.height / 2) - size.height
        return IntOffset(alignX, alignY)
    }
}
