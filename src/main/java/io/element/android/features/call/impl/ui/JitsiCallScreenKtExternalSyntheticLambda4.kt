/*
 * Repeats either the call toolbar or a drawer menu item with stored arguments, with one class
 * serving both through classId and an untyped target field. Each constructor sets classId to match
 * the type it stores in target, which keeps the cast in invoke valid. Both branches take the
 * composer from the first argument and ignore the second.
 */
package io.element.android.features.call.impl.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

import coil.util._Collections

import io.element.android.features.roomlist.impl.DrawerItemMenu

class JitsiCallScreenKtExternalSyntheticLambda4 : Function2<Any?, Any?, Any?> {
    val changed: Int
    val classId: Int
    val value: Long
    val function: Function0<Unit>
    val modifier: Modifier
    /**
     * Holds the call-screen state when classId is 0 and a DrawerItemMenu otherwise.
     */
    val target: Any?

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any classId other than 0 takes the drawer branch, though the constructors only ever set
        // 0 or 1.
        when (this.classId) {
            0 -> {
                val composerImpl = p1 as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed or 1)
                val state = this.target as JitsiCallScreenState
                JitsiCallScreenKt.CallToolbar_cf5BqRc(state, this.function, this.value, this.modifier, composerImpl, updateChangedFlags)
                return Unit
            }
            else -> {
                val composerImpl2 = p1 as ComposerImpl
                _Collections.DrawerMenuItem_sW7UJKQ(this.target as DrawerItemMenu, this.value, this.function, this.modifier, composerImpl2, AnchoredGroupPath.updateChangedFlags(this.changed or 1))
                return Unit
            }
        }
    }

    constructor(jitsiCallScreenState: JitsiCallScreenState, function0: Function0<Unit>, j: Long, modifier: Modifier, i: Int) {
        this.classId = 0
        this.target = jitsiCallScreenState
        this.function = function0
        this.value = j
        this.modifier = modifier
        this.changed = i
    }

    /**
     * Parameter order follows DrawerMenuItem_sW7UJKQ, with the Long before the callback, which is
     * the reverse of the toolbar constructor.
     */
    constructor(drawerItemMenu: DrawerItemMenu, j: Long, function0: Function0<Unit>, modifier: Modifier, i: Int) {
        this.classId = 1
        this.target = drawerItemMenu
        this.value = j
        this.function = function0
        this.modifier = modifier
        this.changed = i
    }
}
