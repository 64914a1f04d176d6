/*
 * Stores one object, a Boolean flag, a second object and two masks, and on invoke calls one of
 * three composables chosen by classId. Each call passes changed, with bit 0 set, through
 * updateChangedFlags and passes defaults unchanged. The general constructor takes classId and puts
 * a Modifier in the second slot, while the last constructor fixes classId 0 and puts a subtitle
 * there.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

import coil3.util.BitmapsKt

import com.facebook.soloader.MinElf
import com.otaliastudios.opengl.draw.GlRect

import io.element.android.features.lockscreen.impl.unlock.PinUnlockState

import kotlin.jvm.functions.Function2

/**
 * Recomposes one of several composables taking two objects and a flag; [classId] selects which one.
 */
class RoomDetailsViewKtExternalSyntheticLambda9 : Function2<Any?, Any?, Any?> {
    val classId: Int
    val firstArg: Any?
    val flag: Boolean
    val secondArg: Any?
    val changed: Int
    /**
     * Passed on exactly as stored, unlike changed, which gets bit 0 set first.
     */
    val defaults: Int

    /**
     * modifier goes into secondArg, which branches 1 and 2 read back as a Modifier.
     */
    constructor(firstArg: Any?, flag: Boolean, modifier: Modifier?, changed: Int, defaults: Int, classId: Int) {
        this.classId = classId
        this.firstArg = firstArg
        this.flag = flag
        this.secondArg = modifier
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        return when (classId) {
            0 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Both slots are read as strings, title then subtitle, matching what the
                // constructor at the end of the class stores.
                MinElf.TitleAndSubtitle(firstArg as String?, secondArg as String?, flag, composerImpl, updateChangedFlags, defaults)
                Unit
            }
            1 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = firstArg as PinUnlockState?
                val modifier = secondArg as Modifier?
                BitmapsKt.PinUnlockView(state, flag, modifier, composerImpl, updateChangedFlags, defaults)
                Unit
            }
            else -> {
                // Any classId other than 0 and 1 lands here.
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val title = firstArg as String?
                val modifier = secondArg as Modifier?
                GlRect.PollTitleView(title, flag, modifier, composerImpl, updateChangedFlags, defaults)
                Unit
            }
        }
    }

    constructor(title: String?, subtitle: String?, changed: Int, defaults: Int, flag: Boolean) {
        this.classId = 0
        this.firstArg = title
        this.secondArg = subtitle
        this.flag = flag
        this.changed = changed
        this.defaults = defaults
    }
}
