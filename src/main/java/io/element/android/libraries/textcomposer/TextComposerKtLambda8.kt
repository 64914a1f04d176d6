/*
 * Holds the arguments of one composable call and replays that call when invoked with a composer.
 * Each constructor fixes the call by setting classId and packing its arguments into the untyped
 * slots first to fifth, the single flag and changed. invoke switches on classId, casts those slots
 * back to the parameter types and calls the matching function with the composer and recomputed
 * changed flags. The slot each value lands in differs from call to call, so a constructor and its
 * invoke branch must agree on the layout. All fields are val, so repeated invocations pass the
 * same arguments.
 */
package io.element.android.libraries.textcomposer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

import coil.util.DrawableUtils

import io.element.android.features.createroom.impl.joinbyaddress.RoomAddressState
import io.element.android.features.logout.impl.LogoutViewKt
import io.element.android.features.messages.impl.attachments.preview.AttachmentsPreviewState
import io.element.android.features.roomdetails.impl.RoomDetailsState
import io.element.android.features.roomlist.impl.RoomListViewKt
import io.element.android.libraries.architecture.BindingsKt
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.preferences.DropdownOption
import io.element.android.libraries.di.AppScope
import io.element.android.libraries.di.SessionScope
import io.element.android.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import io.element.android.libraries.matrix.ui.messages.reply.InReplyToMetadata
import io.element.android.libraries.mediaviewer.impl.viewer.MediaViewerPageData.MediaViewerData
import io.sentry.SentryUUID

import kotlin.ExceptionsKt

import kotlinx.collections.immutable.ImmutableList

/**
 * Restart lambda shared by several composables: [classId] selects which composable is
 * re-invoked with the captured arguments and the updated [changed] flags.
 */
class TextComposerKtLambda8 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the invoke branch. Values 0 to 6 have their own branches, and any other value,
     * including the 7 set by the MediaViewerData constructor, goes to the else branch.
     */
    val classId: Int
    /**
     * Untyped slots whose meaning depends on classId; for example, fourth is read as a String for
     * 4 but as a Function1 for 5 and 7.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val flag: Boolean
    /**
     * Read as a Modifier by most branches, but as a Function1 for classId 3 and as a MutableState
     * for 7.
     */
    val fifth: Any?
    val changed: Int

    /**
     * Sets classId 3 and stores the arguments in parameter order. The three strings go to second
     * through fourth and the callback to fifth, and branch 3 reads fifth back as a Function1.
     */
    constructor(
        state: RoomDetailsState?,
        firstText: String?,
        secondText: String?,
        thirdText: String?,
        flag: Boolean,
        callback: Function1<*, *>?,
        changed: Int,
    ) {
        this.classId = 3
        this.first = state
        this.second = firstText
        this.third = secondText
        this.fourth = thirdText
        this.flag = flag
        this.fifth = callback
        this.changed = changed
    }

    /**
     * Casting composer to ComposerImpl throws if any other value, null included, is passed. Each
     * slot cast throws a ClassCastException if the stored value doesn't have the type that branch
     * expects. Every branch returns Unit.
     */
    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        return when (classId) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                // OR-ing with 1 sets the lowest bit of the stored flags before updateChangedFlags
                // receives them. For changed = 6 the argument becomes 7, and an already odd value
                // such as 7 stays 7. Every branch repeats this step.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Expects the layout from the constructor that takes three functions and a
                // Modifier, built with classId 0: first is a Function2, second to fourth are
                // composable lambdas and fifth is the Modifier.
                val secondContent = second as ComposableLambdaImpl?
                val thirdContent = third as ComposableLambdaImpl?
                val fourthContent = fourth as ComposableLambdaImpl?
                val modifier = fifth as Modifier?
                val z = flag
                SentryUUID.TextFormattingLayout(
                    first as Function2<*, *, *>?, secondContent, thirdContent, fourthContent, modifier, z,
                    composerImpl, updateChangedFlags
                )
                Unit
            }
            1 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Expects the layout from the callback constructor. third is the Function1 and
                // fourth is cast to a Function0, whereas branch 5 casts the same fourth slot to a
                // Function1.
                val function = fourth as Function0<*>?
                val modifier = fifth as Modifier?
                DrawableUtils.RoomAddressField(
                    first as String?, second as RoomAddressState?, flag, third as Function1<*, *>?, function,
                    modifier, composerImpl, updateChangedFlags
                )
                Unit
            }
            2 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Shares its slot layout with branch 0 but reads first as AttachmentsPreviewState
                // and second to fourth as plain functions.
                val state = first as AttachmentsPreviewState?
                val modifier = fifth as Modifier?
                val z = flag
                RoomListViewKt.AttachmentsPreviewBottomActions(
                    state, second as Function0<*>?, third as Function0<*>?, fourth as Function1<*, *>?, modifier, z,
                    composerImpl, updateChangedFlags
                )
                Unit
            }
            3 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                LogoutViewKt.RoomNotificationAndDetailContainer(
                    first as RoomDetailsState?, second as String?, third as String?, fourth as String?, flag,
                    fifth as Function1<*, *>?, composerImpl, updateChangedFlags
                )
                Unit
            }
            4 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Matches the AvatarData constructor, which puts text in fourth and the modifier
                // in fifth even though text comes after the modifier among its parameters. The
                // call then passes the modifier before flag and text.
                val data = first as AvatarData?
                val string = second as AnnotatedString?
                val z = flag
                val text = fourth as String?
                SessionScope.ComposerAlertMolecule(
                    data, string, third as Function0<*>?, fifth as Modifier?, z, text, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            5 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val function = fourth as Function1<*, *>?
                val modifier = fifth as Modifier?
                BindingsKt.DropdownTrailingContent(
                    first as DropdownOption?, second as ImmutableList<*>?, flag, third as Function1<*, *>?, function,
                    modifier, composerImpl, updateChangedFlags
                )
                Unit
            }
            6 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // flag is passed first, as in the constructor that sets classId 6, while first and
                // second hold the two strings.
                val text = second as String?
                val details = third as ProfileTimelineDetails?
                val metadata = fourth as InReplyToMetadata?
                val modifier = fifth as Modifier?
                AppScope.ReplyToReadyContent_ykjdfvk(
                    flag, first as String?, text, details, metadata, modifier, composerImpl, updateChangedFlags
                )
                Unit
            }
            else -> {
                // Reached for classId 7 and for any value outside 0 to 6. It expects the
                // MediaViewerData layout, with callback in fourth and the MutableState in fifth.
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val function = fourth as Function1<*, *>?
                val state = fifth as MutableState<*>?
                ExceptionsKt.MediaViewerTopBar(
                    first as MediaViewerData?, flag, second as Function0<*>?, third as Function0<*>?, function, state,
                    composerImpl, updateChangedFlags
                )
                Unit
            }
        }
    }

    /**
     * Assigns fifth before fourth. Only the slot each value ends up in matters, and it must match
     * what branch 4 reads.
     */
    constructor(
        data: AvatarData?,
        string: AnnotatedString?,
        function: Function0<*>?,
        modifier: Modifier?,
        flag: Boolean,
        text: String?,
        changed: Int,
    ) {
        this.classId = 4
        this.first = data
        this.second = string
        this.third = function
        this.fifth = modifier
        this.flag = flag
        this.fourth = text
        this.changed = changed
    }

    /**
     * Sets classId 7, which invoke handles in its else branch.
     */
    constructor(
        data: MediaViewerData?,
        flag: Boolean,
        function: Function0<*>?,
        otherFunction: Function0<*>?,
        callback: Function1<*, *>?,
        state: MutableState<*>?,
        changed: Int,
    ) {
        this.classId = 7
        this.first = data
        this.flag = flag
        this.second = function
        this.third = otherFunction
        this.fourth = callback
        this.fifth = state
        this.changed = changed
    }

    /**
     * Serves branches 1 and 5, chosen by the classId argument. function is typed as plain
     * Function, so it can hold the Function0 that branch 1 casts to or the Function1 that branch 5
     * casts to.
     */
    constructor(
        first: Any?,
        second: Any?,
        flag: Boolean,
        callback: Function1<*, *>?,
        function: Function<*>?,
        modifier: Modifier?,
        changed: Int,
        classId: Int,
    ) {
        this.classId = classId
        this.first = first
        this.second = second
        this.flag = flag
        this.third = callback
        this.fourth = function
        this.fifth = modifier
        this.changed = changed
    }

    /**
     * Serves branches 0 and 2 through the classId argument. Both keep an untyped first value,
     * three functions and a Modifier in the same slots, so only the casts in each branch fix the
     * concrete types.
     */
    constructor(
        first: Any?,
        function: Function<*>?,
        otherFunction: Function<*>?,
        lastFunction: Function<*>?,
        modifier: Modifier?,
        flag: Boolean,
        changed: Int,
        classId: Int,
    ) {
        this.classId = classId
        this.first = first
        this.second = function
        this.third = otherFunction
        this.fourth = lastFunction
        this.fifth = modifier
        this.flag = flag
        this.changed = changed
    }

    /**
     * Sets classId 6. The two strings go to first and second, details to third and metadata to
     * fourth.
     */
    constructor(
        flag: Boolean,
        firstText: String?,
        secondText: String?,
        details: ProfileTimelineDetails?,
        metadata: InReplyToMetadata?,
        modifier: Modifier?,
        changed: Int,
    ) {
        this.classId = 6
        this.flag = flag
        this.first = firstText
        this.second = secondText
        this.third = details
        this.fourth = metadata
        this.fifth = modifier
        this.changed = changed
    }
}
