/*
 * Keeps the arguments of one composable call in fields set by one of two constructors, and invoke
 * runs that call again on the supplied composer using the stored flags.
 */
package io.element.android.libraries.designsystem.preview

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import io.element.android.features.messages.impl.RecoveryKeyWithCopy
import io.element.android.libraries.matrix.ui.components.WithFontScale

/**
 * Restart lambda that re-invokes either [WithFontScale] (classId 0) or
 * [RecoveryKeyWithCopy] (classId 1) with the captured arguments.
 */
class WithFontScaleLambda : (Any?, Any?) -> Any? {
    val classId: Int
    val captured: Any?
    val fontScale: Float
    val changed: Int

    /**
     * Recovery key form: sets classId 1 and stores the key string in captured.
     */
    constructor(fontScale: Float, changed: Int, recoveryKey: String) {
        classId = 1
        captured = recoveryKey
        this.fontScale = fontScale
        this.changed = changed
    }

    /**
     * The composer cast fails for null or a non-ComposerImpl value; the result is always Unit.
     */
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val id = classId
        val impl = composer as ComposerImpl
        changedFlags as Int
        when (id) {
            0 -> {
                // Bit 0 is set on the stored flags before updateChangedFlags, so 6 becomes 7 and 0
                // becomes 1.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val content = captured as ComposableLambdaImpl
                WithFontScale(fontScale, content, impl, updateChangedFlags)
                return Unit
            }
            else -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                RecoveryKeyWithCopy(captured as String, fontScale, impl, updateChangedFlags)
                return Unit
            }
        }
    }

    /**
     * Font scale form: sets classId 0 and stores content in captured, which invoke casts back to
     * ComposableLambdaImpl.
     */
    constructor(fontScale: Float, content: ComposableLambdaImpl, changed: Int) {
        classId = 0
        this.fontScale = fontScale
        captured = content
        this.changed = changed
    }
}
