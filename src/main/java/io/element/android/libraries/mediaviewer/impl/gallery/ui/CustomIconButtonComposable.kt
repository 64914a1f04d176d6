/*
 * Holds a click handler, enabled state, content lambda and flags, and on invoke passes them with
 * the composer to CustomIconButton on ResultKt for classId 0, otherwise on SQLite.
 */
package io.element.android.libraries.mediaviewer.impl.gallery.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.sqlite.SQLite
import kotlin.ResultKt

class CustomIconButtonComposable(val onClick: () -> Unit, val enabled: Boolean, val content: ComposableLambdaImpl, val changed: Int, val flags: Int, val classId: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p0: Any?, p1: Any?) {
        when (classId) {
            // flags pass through unchanged, while changed gets bit 0 set, so 2 becomes 3; a p0
            // that is not a ComposerImpl throws ClassCastException.
            0    -> { val c = AnchoredGroupPath.updateChangedFlags(changed or 1); ResultKt.CustomIconButton(onClick, enabled, content,  p0 as ComposerImpl, c, flags) }
            else -> { val c = AnchoredGroupPath.updateChangedFlags(changed or 1); SQLite.CustomIconButton(onClick, enabled, content,  p0 as ComposerImpl, c, flags) }
        }
    }
}
