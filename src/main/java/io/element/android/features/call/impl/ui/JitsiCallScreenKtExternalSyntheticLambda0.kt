/*
 * Wraps one of seven composable calls in a two-argument function object so the call can be made
 * again later with the same captured arguments. classId picks the target, and invoke casts first
 * and second back to the types that target expects. It takes the composer from the first argument
 * and never reads the second. The roles of firstInt and secondInt vary by branch, so a new
 * constructor call must put the flags where its branch reads them.
 */
package io.element.android.features.call.impl.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.sqlite.SQLite
import com.facebook.soloader.MinElf
import com.horcrux.svg.ViewBox
import io.element.android.features.roomdetails.impl.members.RoomMemberListNode
import io.element.android.features.roomdetails.impl.members.RoomMemberListState
import io.element.android.libraries.designsystem.components.BigIcon
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.theme.components.ListSupportingTextDefaults
import kotlin.io.ByteStreamsKt
import okhttp3.Cookie

// Shared composable lambda; classId selects which composable is re-invoked.
class JitsiCallScreenKtExternalSyntheticLambda0 : Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction. Values 0 to 5 have their own branch, and any other value, including
     * the 6 set by the last constructor, falls to the list text branch.
     */
    val classId: Int
    /**
     * Its real type is fixed by classId, and a mismatch shows up only as a ClassCastException when
     * invoke runs.
     */
    val first: Any?
    val second: Any?
    val modifier: Modifier
    /**
     * Holds the changed flags in branches 0, 2, 3, 4 and the last one, but a plain int argument in
     * branches 1 and 5.
     */
    val firstInt: Int
    val secondInt: Int

    /**
     * General constructor: the caller chooses classId and must pair it with first and second
     * values of the types that branch casts to.
     */
    constructor(firstInt: Int, secondInt: Int, classId: Int, modifier: Modifier, first: Any?, second: Any?) {
        this.classId = classId
        this.first = first
        this.second = second
        this.modifier = modifier
        this.firstInt = firstInt
        this.secondInt = secondInt
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.classId) {
            0 -> {
                val composerImpl = p1 as ComposerImpl
                // Bit 0 is set before the flags go through updateChangedFlags, so stored flags of
                // 4 arrive as 5 and flags of 5 stay 5. secondInt is forwarded unchanged.
                JitsiCallScreenKt.JitsiCallScreen(this.first as JitsiCallScreenState, this.second as Function0<Unit>, this.modifier, composerImpl, AnchoredGroupPath.updateChangedFlags(this.firstInt or 1), this.secondInt)
                return Unit
            }
            1 -> {
                val composerImpl2 = p1 as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.secondInt or 1)
                // The roles are swapped here: secondInt supplies the flags and firstInt goes in as
                // an ordinary argument ahead of the composer.
                ViewBox.RoomMemberListView(this.first as RoomMemberListState, this.second as RoomMemberListNode, this.modifier, this.firstInt, composerImpl2, updateChangedFlags)
                return Unit
            }
            2 -> {
                val composerImpl3 = p1 as ComposerImpl
                (this.first as BigIcon).invoke(this.second as BigIcon.Style, this.modifier, composerImpl3, AnchoredGroupPath.updateChangedFlags(this.firstInt or 1), this.secondInt)
                return Unit
            }
            3 -> {
                val composerImpl4 = p1 as ComposerImpl
                MinElf.AsyncFailure(this.first as Throwable, this.second as Function0<Unit>, this.modifier, composerImpl4, AnchoredGroupPath.updateChangedFlags(this.firstInt or 1), this.secondInt)
                return Unit
            }
            4 -> {
                val composerImpl5 = p1 as ComposerImpl
                SQLite.InitialsAvatar_q2EtPuw(this.first as AvatarData, this.second as Dp, this.modifier, composerImpl5, AnchoredGroupPath.updateChangedFlags(this.firstInt or 1), this.secondInt)
                return Unit
            }
            5 -> {
                val composerImpl6 = p1 as ComposerImpl
                // The modifier comes first in this call, and the flags come from secondInt while
                // firstInt is a normal argument.
                Cookie.Companion.PolErrorView(this.modifier, this.first as String, this.firstInt, this.second as Function3<*, *, *, *>, composerImpl6, AnchoredGroupPath.updateChangedFlags(this.secondInt or 1))
                return Unit
            }
            else -> {
                val composerImpl7 = p1 as ComposerImpl
                val padding = this.second as ListSupportingTextDefaults.Padding
                ByteStreamsKt.ListSupportingText(this.first as String, this.modifier, padding, composerImpl7, AnchoredGroupPath.updateChangedFlags(this.firstInt or 1), this.secondInt)
                return Unit
            }
        }
    }

    constructor(modifier: Modifier, str: String, i: Int, function3: Function3<*, *, *, *>, i2: Int) {
        this.classId = 5
        this.modifier = modifier
        this.first = str
        this.firstInt = i
        this.second = function3
        this.secondInt = i2
    }

    constructor(tagName: String, modifier: Modifier, padding: ListSupportingTextDefaults.Padding, i: Int, i2: Int) {
        this.classId = 6
        this.first = tagName
        this.modifier = modifier
        this.second = padding
        this.firstInt = i
        this.secondInt = i2
    }
}
