/*
 * Wraps one float state in a callback whose classId chooses whether it reads or writes that state.
 * AvatarContent remembers an id 1 instance as the zoom layer for its nested image, so that layer
 * follows zoomScale. The writing ids cast the argument to Float, so any other argument type throws
 * ClassCastException; every id returns Unit.
 */
package io.element.android.libraries.designsystem.components.avatar

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

/**
 * Ids 0 and 1 scale a graphics layer by the state's value; every other id stores the given value in the state.
 */
class TelegramStyleAvatarKtExternalSyntheticLambda1(
    private val state: ParcelableSnapshotMutableFloatState,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any {
        when (classId) {
            0 -> {
                val scope = obj as ReusableGraphicsLayerScope
                // Both axes get the same value, so the scaling is uniform.
                scope.scaleX = state.floatValue
                scope.scaleY = state.floatValue
            }

            1 -> {
                val scope = obj as ReusableGraphicsLayerScope
                scope.scaleX = state.floatValue
                scope.scaleY = state.floatValue
            }

            2 -> {
                state.floatValue = obj as Float
            }

            3 -> {
                state.floatValue = obj as Float
            }

            4 -> {
                state.floatValue = obj as Float
            }

            5 -> {
                state.floatValue = obj as Float
            }

            else -> {
                state.floatValue = obj as Float
            }
        }
        return Unit
    }
}
