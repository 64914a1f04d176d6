/*
 * Holds the arguments of one call action button and calls CallActionButton_ZkgLGzA again with them
 * when invoked, taking the composer from the first argument.
 */
package io.element.android.features.call.impl.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.ImageVector

class JitsiCallScreenKtExternalSyntheticLambda14 : Function2<Any?, Any?, Any?> {
    val changed: Int
    val firstLong: Long
    val secondLong: Long
    val function: Function0<Unit>
    val vector: ImageVector
    val text: String

    constructor(function: Function0<Unit>, vector: ImageVector, text: String, firstLong: Long, secondLong: Long, changed: Int) {
        this.function = function
        this.vector = vector
        this.text = text
        this.firstLong = firstLong
        this.secondLong = secondLong
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composerImpl = p1 as ComposerImpl
        // Both Long values pass through untouched, and only the changed flags gain bit 0, so 0
        // becomes 1 before updateChangedFlags.
        JitsiCallScreenKt.CallActionButton_ZkgLGzA(this.function, this.vector, this.text, this.firstLong, this.secondLong, composerImpl, AnchoredGroupPath.updateChangedFlags(this.changed or 1))
        return Unit
    }
}
