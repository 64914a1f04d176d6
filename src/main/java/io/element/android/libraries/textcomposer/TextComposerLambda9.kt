/*
 * Keeps the arguments, two booleans and the changed mask from one call to any of six composables,
 * so Compose can replay that composable when its scope recomposes. Each constructor fixes classId
 * and writes its arguments into four untyped slots and two flags, often out of parameter order.
 * The matching branch of invoke casts the slots back and calls the composable with the composer it
 * receives. A constructor and its branch must agree on every slot, or the cast in invoke throws
 * during recomposition.
 */
package io.element.android.libraries.textcomposer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import coil.util._Bitmaps
import com.giphy.sdk.core.GPHCore
import com.horcrux.svg.ViewBox
import io.element.android.features.messages.impl.timeline.components.group.GroupHeaderViewKt
import io.element.android.features.roomdetails.impl.members.SelectedSection
import io.element.android.features.roomlist.impl.components.RoomSummaryRowKt
import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.textcomposer.model.MessageComposerMode
import io.sentry.DateUtils
import kotlinx.collections.immutable.ImmutableList

/**
 * Recomposition lambda shared by several composables: [classId] selects which composable
 * is invoked again with the captured arguments.
 */
class TextComposerLambda9 : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch of invoke. Values 0 to 4 have their own branch, while 5, like any other
     * value, goes to the else branch.
     */
    val classId: Int
    val value0: Any?
    val value1: Any?
    val value2: Any?
    val value3: Any?
    val firstFlag: Boolean
    /**
     * Second boolean argument. Every branch passes firstFlag before secondFlag, matching the order
     * of the constructor parameters.
     */
    val secondFlag: Boolean
    /**
     * Changed mask from the original call, which invoke passes on with bit 0 set.
     */
    val changedFlags: Int

    /**
     * Arguments for RoomSummaryRowKt.NameAndTimestampRow (id 4). first goes into value2 and second
     * into value1, and branch 4 passes value2 before value1, so the strings reach the call in
     * their original order.
     */
    constructor(
        summary: RoomListRoomSummary,
        firstFlag: Boolean,
        first: String?,
        second: String?,
        secondFlag: Boolean,
        modifier: Modifier,
        changed: Int,
    ) {
        this.classId = 4
        this.value0 = summary
        this.firstFlag = firstFlag
        this.value2 = first
        this.value1 = second
        this.secondFlag = secondFlag
        this.value3 = modifier
        this.changedFlags = changed
    }

    /**
     * Arguments for ViewBox.RoomMemberList (id 2). Unlike the other constructors, this one stores
     * no modifier, and value3 holds the second callback instead.
     */
    constructor(
        data: AsyncData<*>,
        firstFlag: Boolean,
        section: SelectedSection,
        firstCallback: Function1<*, *>,
        secondFlag: Boolean,
        secondCallback: Function1<*, *>,
        changed: Int,
    ) {
        this.classId = 2
        this.value0 = data
        this.firstFlag = firstFlag
        this.value1 = section
        this.value2 = firstCallback
        this.secondFlag = secondFlag
        this.value3 = secondCallback
        this.changedFlags = changed
    }

    /**
     * Arguments for DateUtils.TextInputBox (id 0). The slots follow the parameter order, with
     * content last in value3.
     */
    constructor(
        mode: MessageComposerMode,
        callback: Function0<*>,
        text: String?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        content: ComposableLambdaImpl,
        changed: Int,
    ) {
        this.classId = 0
        this.value0 = mode
        this.value1 = callback
        this.value2 = text
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.value3 = content
        this.changedFlags = changed
    }

    /**
     * Arguments for GroupHeaderViewKt.GroupHeaderView (id 1). The modifier is kept in value0 and
     * the text in value2, and branch 1 moves them back into their parameter positions.
     */
    constructor(
        text: String?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        firstCallback: Function0<*>,
        modifier: Modifier,
        secondCallback: Function0<*>,
        changed: Int,
    ) {
        this.classId = 1
        this.value2 = text
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.value1 = firstCallback
        this.value0 = modifier
        this.value3 = secondCallback
        this.changedFlags = changed
    }

    /**
     * Arguments for _Bitmaps.RoomDirectoryRoomList (id 3). firstCallback is stored in value2 and
     * secondCallback in value1, and branch 3 passes value2 first.
     */
    constructor(
        list: ImmutableList<*>,
        firstFlag: Boolean,
        secondFlag: Boolean,
        firstCallback: Function1<*, *>,
        secondCallback: Function0<*>,
        modifier: Modifier,
        changed: Int,
    ) {
        this.classId = 3
        this.value0 = list
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.value2 = firstCallback
        this.value1 = secondCallback
        this.value3 = modifier
        this.changedFlags = changed
    }

    /**
     * Arguments for GPHCore.UserProfileMainActionsSection (id 5, served by the else branch).
     * firstCallback goes into value1 and secondCallback into value0, and the else branch passes
     * value1 before value0.
     */
    constructor(
        firstFlag: Boolean,
        secondFlag: Boolean,
        firstCallback: Function0<*>,
        secondCallback: Function0<*>,
        thirdCallback: Function0<*>,
        modifier: Modifier,
        changed: Int,
    ) {
        this.classId = 5
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.value1 = firstCallback
        this.value0 = secondCallback
        this.value2 = thirdCallback
        this.value3 = modifier
        this.changedFlags = changed
    }

    /**
     * Each branch casts composer to ComposerImpl, builds the new changed mask, calls the selected
     * composable and returns Unit.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                // Sets bit 0 of the saved mask before it goes through updateChangedFlags; for
                // example, 2 becomes 3 and 3 stays 3.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val content = value3 as ComposableLambdaImpl
                DateUtils.TextInputBox(value0 as MessageComposerMode, value1 as Function0<*>, value2 as String?, firstFlag, secondFlag, content, composerImpl, updateChangedFlags)
                return Unit
            }
            1 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val modifier = value0 as Modifier
                val function = value3 as Function0<*>
                GroupHeaderViewKt.GroupHeaderView(value2 as String?, firstFlag, secondFlag, value1 as Function0<*>, modifier, function, composerImpl, updateChangedFlags)
                return Unit
            }
            2 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val z = secondFlag
                val function = value3 as Function1<*, *>
                ViewBox.RoomMemberList(value0 as AsyncData<*>, firstFlag, value1 as SelectedSection, value2 as Function1<*, *>, z, function, composerImpl, updateChangedFlags)
                return Unit
            }
            3 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val function = value1 as Function0<*>
                val modifier = value3 as Modifier
                _Bitmaps.RoomDirectoryRoomList(value0 as ImmutableList<*>, firstFlag, secondFlag, value2 as Function1<*, *>, function, modifier, composerImpl, updateChangedFlags)
                return Unit
            }
            4 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val z = secondFlag
                val modifier = value3 as Modifier
                RoomSummaryRowKt.NameAndTimestampRow(value0 as RoomListRoomSummary, firstFlag, value2 as String?, value1 as String?, z, modifier, composerImpl, updateChangedFlags)
                return Unit
            }
            else -> {
                // Reached for id 5 and for any id not matched above. The slots are read as
                // UserProfileMainActionsSection arguments: three Function0 and a modifier.
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
                val function = value2 as Function0<*>
                val modifier = value3 as Modifier
                GPHCore.UserProfileMainActionsSection(firstFlag, secondFlag, value1 as Function0<*>, value0 as Function0<*>, function, modifier, composerImpl, updateChangedFlags)
                return Unit
            }
        }
    }
}
