/*
 * One lambda class with two shapes chosen by classId. For 0 it is a graphics-layer block that uses
 * offset as both scaleX and scaleY and returns Unit. For any other value it returns a horizontal
 * IntOffset.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class TelegramStyleAvatarScaleOffsetLambda(
    private val offset: Float,
    private val classId: Int,
) : (Any) -> Any {
    override fun invoke(p: Any): Any {
        return when (classId) {
            0 -> {
                // graphicsLayer lambda
                p as ReusableGraphicsLayerScope
                p.scaleX = offset
                p.scaleY = offset
                Unit
            }
            else -> {
                // offset lambda
                p as Density
                // Rounds to the nearest integer, with halves going up: offset 12.6 gives
                // IntOffset(13, 0) and -2.5 gives -2.
                val x = p.run { offset.roundToInt() }
                val y = 0
                IntOffset(x, y)
            }
        }
    }
}
