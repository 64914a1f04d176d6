/*
 * Stores a click handler and enabled state, and invoke calls PlayButton on ResultKt for classId 0
 * and on SQLite for any other classId.
 */
package io.element.android.libraries.mediaviewer.impl.gallery.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.sqlite.SQLite
import kotlin.ResultKt

class PlayButtonComposable(val changed: Int, val flags: Int, val classId: Int, val onClick: () -> Unit, val enabled: Boolean) : Function2<Any?, Any?, Unit> {
    override fun invoke(p0: Any?, p1: Any?) { when (classId) {
        // The changed value, with bit 0 set, and flags come before the composer here, unlike the
        // order of the constructor fields.
        0    -> { val c = AnchoredGroupPath.updateChangedFlags(changed or 1); ResultKt.PlayButton(c, flags, p0 as ComposerImpl, onClick, enabled) }
        else -> { val c = AnchoredGroupPath.updateChangedFlags(changed or 1); SQLite.PlayButton(c, flags, p0 as ComposerImpl, onClick, enabled) }
    } }
}
