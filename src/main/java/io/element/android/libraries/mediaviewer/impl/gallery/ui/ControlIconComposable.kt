/*
 * Wraps an icon and content description in a two-argument function that calls ControlIcon on
 * ResultKt when classId is 0 and on SQLite otherwise.
 */
package io.element.android.libraries.mediaviewer.impl.gallery.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.sqlite.SQLite
import kotlin.ResultKt

class ControlIconComposable(val icon: ImageVector, val contentDescription: String, val changed: Int, val classId: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p0: Any?, p1: Any?) { when (classId) {
        // changed gets bit 0 set before AnchoredGroupPath.updateChangedFlags, so 4 becomes 5; p0
        // must be a ComposerImpl, and p1 is ignored.
        0    -> { val c = AnchoredGroupPath.updateChangedFlags(changed or 1); ResultKt.ControlIcon(icon, contentDescription,  p0 as ComposerImpl, c) }
        else -> { val c = AnchoredGroupPath.updateChangedFlags(changed or 1); SQLite.ControlIcon(icon, contentDescription,  p0 as ComposerImpl, c) }
    } }
}
