/*
 * Either applies a float state as a uniform layer scale or writes a new value into that state,
 * depending on classId. Every path returns Unit.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

class TelegramStyleAvatarStateLambda(
    private val state: ParcelableSnapshotMutableFloatState,
    private val classId: Int,
) : (Any) -> Any {
    override fun invoke(p: Any): Any {
        when (classId) {
            // Scale block (graphicsLayer)
            0, 1 -> {
                p as ReusableGraphicsLayerScope
                p.scaleX = state.floatValue
                p.scaleY = state.floatValue
            }
            // Update `state.floatValue`
            else -> {
                // Any classId other than 0 or 1 expects a Float and throws ClassCastException for
                // anything else.
                p as Float
                state.floatValue = p
            }
        }

        return Unit
    }
}
