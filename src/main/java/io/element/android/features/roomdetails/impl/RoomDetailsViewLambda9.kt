/*
 * Stores one composable call that takes two values, a Boolean and two changed words, and issues
 * that call again from invoke once given the composer. classId 0 goes to TitleAndSubtitle, 1 to
 * PinUnlockView, and any other id to PollTitleView.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

import io.element.android.features.lockscreen.impl.unlock.PinUnlockState
import io.element.android.libraries.androidutils.ui.PinUnlockView
import io.element.android.libraries.matrix.impl.poll.PollTitleView
import io.element.android.libraries.matrix.ui.components.TitleAndSubtitle

import kotlin.jvm.functions.Function2

// Restart lambda shared by several composables; classId selects which one is recomposed.
class RoomDetailsViewLambda9 : Function2<Any?,Any?,Any?> {
    val classId: Int
    val arg0: Any?
    val flag: Boolean
    val arg1: Any?
    val changed: Int
    val changed1: Int

    /**
     * This constructor stores the Modifier in arg1, so it fits only ids 1 and above. With classId
     * 0, invoke would cast that Modifier to String and throw.
     */
    constructor(arg0: Any?, flag: Boolean, modifier: Modifier, changed: Int, changed1: Int, classId: Int) {
        this.classId = classId
        this.arg0 = arg0
        this.flag = flag
        this.arg1 = modifier
        this.changed = changed
        this.changed1 = changed1
    }

    /**
     * This constructor always uses classId 0, with the second String in arg1.
     */
    constructor(arg0: String, arg1: String, flag: Boolean, changed: Int, changed1: Int) {
        this.classId = 0
        this.arg0 = arg0
        this.arg1 = arg1
        this.flag = flag
        this.changed = changed
        this.changed1 = changed1
    }

    override fun invoke(composer: Any?, flags: Any?) : Any? {
      return when (classId) {
        0 -> {
          // Only the first changed word gets its lowest bit set through updateChangedFlags.
          // changed1 is passed through unchanged in all three branches.
          TitleAndSubtitle(arg0 as String, arg1 as String, flag, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1), changed1)
        }
        1 -> {
          PinUnlockView(arg0 as PinUnlockState, flag, arg1 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1), changed1)
        }
        else -> {
          PollTitleView(arg0 as String, flag, arg1 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1), changed1)
        }
      }
    }
}
