/*
 * Keeps every argument of one control button, including its Boolean flag and two Long values, and
 * repeats the ControlButton_wBJOh4Y call with them when invoked with a composer as the first
 * argument.
 */
package io.element.android.features.call.impl.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.ImageVector

class JitsiCallScreenKtExternalSyntheticLambda17 : Function2<Any?, Any?, Any?> {
    val changed: Int
    val defaults: Int
    val flag: Boolean
    val firstLong: Long
    val secondLong: Long
    val function: Function0<Unit>
    val vector: ImageVector
    val text: String

    constructor(function: Function0<Unit>, vector: ImageVector, text: String, flag: Boolean, firstLong: Long, secondLong: Long, changed: Int, defaults: Int) {
        this.function = function
        this.vector = vector
        this.text = text
        this.flag = flag
        this.firstLong = firstLong
        this.secondLong = secondLong
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composerImpl = p1 as ComposerImpl
        // Only changed gets bit 0 set. defaults is passed exactly as given, so a defaults value of
        // 0 stays 0 while a changed value of 2 becomes 3.
        JitsiCallScreenKt.ControlButton_wBJOh4Y(this.function, this.vector, this.text, this.flag, this.firstLong, this.secondLong, composerImpl, AnchoredGroupPath.updateChangedFlags(this.changed or 1), this.defaults)
        return Unit
    }
}
