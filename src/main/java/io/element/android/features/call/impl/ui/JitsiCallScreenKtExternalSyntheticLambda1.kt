/*
 * Holds the call-screen state, a callback and a modifier so that either the audio or the video
 * content composable can be called again with them. The composer comes from the first argument and
 * the second is unused.
 */
package io.element.android.features.call.impl.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

class JitsiCallScreenKtExternalSyntheticLambda1 : Function2<Any?, Any?, Any?> {
    val changed: Int
    val classId: Int
    val function: Function0<Unit>
    val state: JitsiCallScreenState
    val modifier: Modifier

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composerImpl = p1 as ComposerImpl
        // Only 0 selects the audio layout, and every other classId, not just 1, selects the video
        // layout.
        when (this.classId) {
            0 -> {
                JitsiCallScreenKt.AudioModeContent(this.state, this.function, this.modifier, composerImpl, AnchoredGroupPath.updateChangedFlags(this.changed or 1))
                return Unit
            }
            else -> {
                JitsiCallScreenKt.VideoModeContent(this.state, this.function, this.modifier, composerImpl, AnchoredGroupPath.updateChangedFlags(this.changed or 1))
                return Unit
            }
        }
    }

    /**
     * Parameter i is stored as the changed flags and i2 as classId.
     */
    constructor(jitsiCallScreenState: JitsiCallScreenState, function0: Function0<Unit>, modifier: Modifier, i: Int, i2: Int) {
        this.classId = i2
        this.state = jitsiCallScreenState
        this.function = function0
        this.modifier = modifier
        this.changed = i
    }
}
