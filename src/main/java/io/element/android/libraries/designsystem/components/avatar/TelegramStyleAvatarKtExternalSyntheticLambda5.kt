package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.unit.IntOffset

import coil3.util.MimeTypeMap

import kotlin.math.roundToInt

/**
 * Id 0 scales a graphics layer by the value; any other id returns a horizontal offset of the rounded value.
 */
class TelegramStyleAvatarKtExternalSyntheticLambda5(
    private val classId: Int,
    private val value: Float,
) : Function1<Any?, Any?> {
    /**
     * Id 0 returns Unit after setting a uniform scale. Other ids return an IntOffset whose y is
     * always 0.
     */
    override fun invoke(obj: Any?): Any {
        when (classId) {
            0 -> {
                val scope = obj as ReusableGraphicsLayerScope
                scope.scaleX = value
                scope.scaleY = value
                return Unit
            }

            else -> {
                // roundToInt rounds to the nearest integer and rounds halves up, so 12.6 and 12.5
                // give x = 13 and 12.4 gives 12. A NaN value throws IllegalArgumentException.
                return IntOffset(MimeTypeMap.IntOffset(value.roundToInt(), 0))
            }
        }
    }
}
