/*
 * Captures the arguments of one of five composable calls and replays that call when invoked with a
 * composer. Each constructor sets classId and spreads its arguments over first to fourth, two
 * Boolean slots and changed. invoke switches on classId, casts the slots back and calls the
 * matching function with updated changed flags. Slot use varies: a Modifier sits in first for
 * classId 1 but in fourth for 3 and 4, so each constructor must match the layout its branch reads.
 */
package io.element.android.libraries.textcomposer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

import io.element.android.features.messages.impl.MessagesViewKt
import io.element.android.features.messages.impl.timeline.components.group.GroupHeaderViewKt
import io.element.android.features.roomdetails.impl.members.SelectedSection
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.di.RoomScope
import io.element.android.libraries.matrix.api.room.StartDMKt
import io.element.android.libraries.textcomposer.model.MessageComposerMode
import io.sentry.SentryUUID

import kotlinx.collections.immutable.ImmutableList

/**
 * Restart lambda shared by several composables: [classId] selects which composable is
 * re-invoked with the captured arguments and the updated [changed] flags.
 */
class TextComposerKtLambda9 : Function2<Any?, Any?, Any?> {
    /**
     * Values 0 to 3 have their own branches. The value 4, set only by the last constructor, and
     * any other value go to the else branch.
     */
    val classId: Int
    /**
     * Read as a MessageComposerMode for classId 0, a Modifier for 1, AsyncData for 2, a list for 3
     * and a Function0 for 4.
     */
    val first: Any?
    val flag: Boolean
    val second: Any?
    val third: Any?
    val secondFlag: Boolean
    /**
     * Read as a composable lambda for 0, a Function0 for 1, a Function1 for 2 and a Modifier for 3
     * and 4.
     */
    val fourth: Any?
    val changed: Int

    /**
     * Sets classId 2. The section goes to second, the two callbacks to third and fourth, and
     * secondFlag sits between them, as in the call.
     */
    constructor(
        data: AsyncData<*>?,
        flag: Boolean,
        section: SelectedSection?,
        callback: Function1<*, *>?,
        secondFlag: Boolean,
        otherCallback: Function1<*, *>?,
        changed: Int,
    ) {
        this.classId = 2
        this.first = data
        this.flag = flag
        this.second = section
        this.third = callback
        this.secondFlag = secondFlag
        this.fourth = otherCallback
        this.changed = changed
    }

    /**
     * Casting composer to ComposerImpl throws for any other value, null included, and each slot
     * cast throws if the stored value doesn't fit the branch. Every branch returns Unit.
     */
    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        return when (classId) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                // OR-ing with 1 sets the lowest bit before updateChangedFlags. For example,
                // changed = 4 becomes 5, while 5 stays 5. Every branch repeats this step.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val content = fourth as ComposableLambdaImpl?
                SentryUUID.TextInputBox(
                    first as MessageComposerMode?, second as Function0<*>?, third as String?, flag, secondFlag,
                    content, composerImpl, updateChangedFlags
                )
                Unit
            }
            1 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // The modifier is read from first but passed fifth, and the text stored in third
                // is passed first, mirroring where the classId 1 constructor put them.
                val modifier = first as Modifier?
                val function = fourth as Function0<*>?
                GroupHeaderViewKt.GroupHeaderView(
                    third as String?, flag, secondFlag, second as Function0<*>?, modifier, function, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            2 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // secondFlag goes after the section and callback, not next to flag.
                val z = secondFlag
                val function = fourth as Function1<*, *>?
                MessagesViewKt.RoomMemberList(
                    first as AsyncData<*>?, flag, second as SelectedSection?, third as Function1<*, *>?, z, function,
                    composerImpl, updateChangedFlags
                )
                Unit
            }
            3 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // second holds the Function0 and third the Function1, so this branch passes third
                // before second.
                val function = second as Function0<*>?
                val modifier = fourth as Modifier?
                StartDMKt.RoomDirectoryRoomList(
                    first as ImmutableList<*>?, flag, secondFlag, third as Function1<*, *>?, function, modifier,
                    composerImpl, updateChangedFlags
                )
                Unit
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Handles classId 4, plus any value the other branches don't match. It expects the
                // layout of the last constructor.
                val function = third as Function0<*>?
                val modifier = fourth as Modifier?
                RoomScope.UserProfileMainActionsSection(
                    flag, secondFlag, second as Function0<*>?, first as Function0<*>?, function, modifier,
                    composerImpl, updateChangedFlags
                )
                Unit
            }
        }
    }

    constructor(
        mode: MessageComposerMode?,
        function: Function0<*>?,
        text: String?,
        flag: Boolean,
        secondFlag: Boolean,
        content: ComposableLambdaImpl?,
        changed: Int,
    ) {
        this.classId = 0
        this.first = mode
        this.second = function
        this.third = text
        this.flag = flag
        this.secondFlag = secondFlag
        this.fourth = content
        this.changed = changed
    }

    /**
     * Fills the slots out of order: the text goes to third, the function to second and the
     * modifier to first, which is where branch 1 reads them.
     */
    constructor(
        text: String?,
        flag: Boolean,
        secondFlag: Boolean,
        function: Function0<*>?,
        modifier: Modifier?,
        otherFunction: Function0<*>?,
        changed: Int,
    ) {
        this.classId = 1
        this.third = text
        this.flag = flag
        this.secondFlag = secondFlag
        this.second = function
        this.first = modifier
        this.fourth = otherFunction
        this.changed = changed
    }

    constructor(
        list: ImmutableList<*>?,
        flag: Boolean,
        secondFlag: Boolean,
        callback: Function1<*, *>?,
        function: Function0<*>?,
        modifier: Modifier?,
        changed: Int,
    ) {
        this.classId = 3
        this.first = list
        this.flag = flag
        this.secondFlag = secondFlag
        this.third = callback
        this.second = function
        this.fourth = modifier
        this.changed = changed
    }

    /**
     * function goes to second, otherFunction to first and lastFunction to third. The else branch
     * passes second, first, third in that order, so the call receives them in this constructor's
     * parameter order.
     */
    constructor(
        flag: Boolean,
        secondFlag: Boolean,
        function: Function0<*>?,
        otherFunction: Function0<*>?,
        lastFunction: Function0<*>?,
        modifier: Modifier?,
        changed: Int,
    ) {
        this.classId = 4
        this.flag = flag
        this.secondFlag = secondFlag
        this.second = function
        this.first = otherFunction
        this.third = lastFunction
        this.fourth = modifier
        this.changed = changed
    }
}
