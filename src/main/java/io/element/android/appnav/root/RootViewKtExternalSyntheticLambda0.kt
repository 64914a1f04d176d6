/*
 * Stores up to four arguments, a change mask and a branch number, and when invoked with a composer
 * and a flags value it re-runs one of thirty composable calls with those stored arguments. The
 * constructors only copy values into the fields, and each overload maps its parameters onto first,
 * second, third and fourth in its own order. invoke is the only code that reads the fields. Every
 * branch casts the composer, checks that the incoming flags are an Int but ignores their value,
 * derives new flags from the stored mask, calls its target and returns Unit. What each slot holds
 * differs by branch, so the values a caller stores must match the types its classId branch casts
 * to, or a ClassCastException is thrown at invocation.
 */
package io.element.android.appnav.root

import androidx.activity.EdgeToEdgeBase
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat

import coil.decode.DecodeUtils
import coil.util._Bitmaps
import coil.util._FileSystems

import coil3.size.DimensionKt
import coil3.util.DrawableUtils
import coil3.util.LifecyclesKt
import coil3.util.MimeTypeMap

import com.bumble.appyx.core.composable.ChildrenTransitionScope
import com.bumble.appyx.core.integrationpoint.ActivityIntegrationPoint
import com.bumble.appyx.core.node.ParentNode
import com.bumble.appyx.utils.customisations.NodeCustomisationDirectoryImpl
import com.facebook.soloader.MinElf
import com.giphy.sdk.core.GPHCore
import com.otaliastudios.opengl.draw.GlRect

import dagger.internal.Preconditions

import io.element.android.emojibasebindings.EmojibaseStore
import io.element.android.features.call.impl.ui.ErrorContent
import io.element.android.features.createroom.impl.configureroom.ConfigureRoomState
import io.element.android.features.createroom.impl.userlist.UserListState
import io.element.android.features.invite.api.response.AcceptDeclineInviteState
import io.element.android.features.licenses.impl.list.DependencyLicensesListState
import io.element.android.features.lockscreen.impl.settings.LockScreenSettingsState
import io.element.android.features.login.impl.changeserver.ChangeServerState
import io.element.android.features.login.impl.qrcode.QrCodeErrorScreenType
import io.element.android.features.login.impl.screens.createaccount.CreateAccountState
import io.element.android.features.login.impl.screens.qrcode.intro.QrCodeIntroState
import io.element.android.features.login.impl.screens.qrcode.scan.QrCodeScanState
import io.element.android.features.logout.impl.LogoutState
import io.element.android.features.messages.impl.actionlist.ActionListState
import io.element.android.features.messages.impl.actionlist.EmojiReactionsRow
import io.element.android.features.messages.impl.actionlist.PopUpTimeLineAnimatedItems
import io.element.android.features.messages.impl.messagecomposer.MessageComposerState
import io.element.android.features.messages.impl.search.RoomSearchState
import io.element.android.features.messages.impl.timeline.TimelineRoomInfo
import io.element.android.features.messages.impl.timeline.components.MessagesReactionButton
import io.element.android.features.messages.impl.timeline.components.MessagesReactionsButtonContent
import io.element.android.features.messages.impl.timeline.components.MessageSenderInformation_00Chok4
import io.element.android.features.messages.impl.timeline.components.reactionsummary.SenderRow
import io.element.android.features.messages.impl.timeline.model.TimelineItem.Event
import io.element.android.features.messages.impl.timeline.model.TimelineItem.Virtual
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemAudioContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemFileContent
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails

import ir.lannoren.messenger.MainActivityExternalSyntheticLambda4

import kotlin.math.MathKt
import kotlin.reflect.KClass

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList

import org.jsoup.helper.Validate

/**
 * Re-invokes one of several composables, chosen by [classId], with the captured
 * arguments and the updated change flags.
 */
class RootViewKtExternalSyntheticLambda0 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own branch, and every other
     * value, negative ones included, goes to the SenderRow call at the end.
     */
    @JvmField val classId: Int
    /**
     * The four slots have no fixed type; each branch casts them to what its target expects. For
     * example, first is a RootState in branch 0 but a no-argument function in branch 22.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val fourth: Any?
    @JvmField val third: Any?
    @JvmField val changed: Int

    /**
     * Puts the modifier parameter into third and every other argument into the field with the same
     * name; callers must pass changed before classId.
     */
    constructor(changed: Int, classId: Int, modifier: Modifier?, first: Any?, second: Any?, fourth: Any?) {
        this.classId = classId
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = modifier
        this.changed = changed
    }

    /**
     * The flags argument is cast but never read, and the stored changed mask is used instead.
     * Casts to generic types such as Function0<Unit> cannot check type parameters, so a lambda of
     * the wrong shape only fails once the target calls it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        // Each branch fixes both the types the slots are cast to and the order in which they are
        // handed to the target, and that order is often not first, second, third, fourth.
        when (classId) {
            0 -> {
                // A composer that is not a ComposerImpl makes this cast throw before any
                // composable runs; every branch repeats this check.
                val composer = composerArg as ComposerImpl
                // Fails on a null or non-Int value; the number itself is discarded, as in every
                // other branch.
                flagsArg as Int
                // Sets the lowest bit of the stored mask before updateChangedFlags derives the
                // value passed on. For example, a stored changed of 6 becomes 7, while an odd mask
                // such as 5 is left unchanged by the or.
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = first as RootState
                val content = fourth as ComposableLambdaImpl
                // Here the slots go out in declaration order: the state from first, a callback
                // from second, the modifier from third and the content lambda from fourth.
                LifecyclesKt.RootView(state, second as Function0<Unit>, third as Modifier, content, composer, updatedFlags)
                return Unit
            }
            1 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // In this branch first is not an argument: _children is called on it as the
                // receiver, and third is cast to a KClass instead of a Modifier.
                val content = fourth as ComposableLambdaImpl
                (first as ChildrenTransitionScope<*, *>)
                    ._children(second as ParentNode<*>, third as KClass<*>, content, composer, updatedFlags)
                return Unit
            }
            2 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val point = first as ActivityIntegrationPoint
                val customisations = second as NodeCustomisationDirectoryImpl
                val lambda = fourth as MainActivityExternalSyntheticLambda4
                // Argument order differs from slot order here: the modifier from third goes second
                // and the customisation directory from second goes third.
                MimeTypeMap.NodeHost(point, third as Modifier, customisations, lambda, composer, updatedFlags)
                return Unit
            }
            3 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // In this branch and several below, fourth holds a second callback and third the
                // modifier, so the target receives first, second, fourth, third. That is the
                // layout the constructor taking (first, fourth, function, modifier) produces.
                val function = fourth as Function0<Unit>
                val modifier = third as Modifier
                ErrorContent(first as String, second as Function0<Unit>, function, modifier, composer, updatedFlags)
                return Unit
            }
            4 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val function = fourth as Function0<Unit>
                val modifier = third as Modifier
                // Same layout as branch 3, but first must be a UserListState.
                GlRect.AddPeopleView(first as UserListState, second as Function0<Unit>, function, modifier, composer, updatedFlags)
                return Unit
            }
            5 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // No modifier is involved here: all four slots carry data, and third and fourth
                // are both single-argument callbacks.
                Preconditions.SearchBar(
                    first as ImmutableList<*>,
                    second as String,
                    third as Function1<Any?, Unit>,
                    fourth as Function1<Any?, Unit>,
                    composer,
                    updatedFlags
                )
                return Unit
            }
            6 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // fourth is a one-argument callback while second is a no-argument one; if the two
                // were stored the other way round, the failure would only appear when a callback
                // runs.
                val state = first as ConfigureRoomState
                val function = fourth as Function1<Any?, Unit>
                val modifier = third as Modifier
                DimensionKt.ConfigureRoomView(state, second as Function0<Unit>, function, modifier, composer, updatedFlags)
                return Unit
            }
            7 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val function = fourth as Function1<Any?, Unit>
                val modifier = third as Modifier
                // Both callbacks take one argument in this branch, unlike the mixed pairs around
                // it.
                _Bitmaps.AcceptDeclineInviteView(
                    first as AcceptDeclineInviteState,
                    second as Function1<Any?, Unit>,
                    function,
                    modifier,
                    composer,
                    updatedFlags
                )
                return Unit
            }
            8 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = first as DependencyLicensesListState
                val function = fourth as Function1<Any?, Unit>
                val modifier = third as Modifier
                // Follows the same state, no-argument callback, one-argument callback, modifier
                // pattern as branch 6.
                EdgeToEdgeBase.DependencyLicensesListView(state, second as Function0<Unit>, function, modifier, composer, updatedFlags)
                return Unit
            }
            9 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = first as LockScreenSettingsState
                val function = fourth as Function0<Unit>
                val modifier = third as Modifier
                // Both callbacks take no arguments here, as in branches 10, 13 and 15.
                GPHCore.LockScreenSettingsView(state, second as Function0<Unit>, function, modifier, composer, updatedFlags)
                return Unit
            }
            10 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val function = fourth as Function0<Unit>
                val modifier = third as Modifier
                DrawableUtils.ChangeServerView(first as ChangeServerState, second as Function0<Unit>, function, modifier, composer, updatedFlags)
                return Unit
            }
            11 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = first as CreateAccountState
                val function = fourth as Function1<Any?, Unit>
                val modifier = third as Modifier
                // Uses the same host as branch 2, but with the state-and-two-callbacks layout.
                MimeTypeMap.CreateAccountView(state, second as Function0<Unit>, function, modifier, composer, updatedFlags)
                return Unit
            }
            12 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Unlike its neighbours, this branch reads a String from fourth and passes it
                // before the callback stored in second.
                val text = fourth as String
                val function = second as Function0<Unit>
                val modifier = third as Modifier
                _FileSystems.QrCodeErrorView(first as QrCodeErrorScreenType, text, function, modifier, composer, updatedFlags)
                return Unit
            }
            13 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = first as QrCodeIntroState
                val function = fourth as Function0<Unit>
                val modifier = third as Modifier
                // A QrCodeIntroState in first and two no-argument callbacks, passed in the order
                // second, fourth.
                MathKt.QrCodeIntroView(state, second as Function0<Unit>, function, modifier, composer, updatedFlags)
                return Unit
            }
            14 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = first as QrCodeScanState
                val function = fourth as Function1<Any?, Unit>
                val modifier = third as Modifier
                // Called through the fully qualified coil.util.DrawableUtils, a different class
                // from the imported coil3.util.DrawableUtils used in branch 10.
                coil.util.DrawableUtils.QrCodeScanView(state, second as Function0<Unit>, function, modifier, composer, updatedFlags)
                return Unit
            }
            15 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = first as LogoutState
                val function = fourth as Function0<Unit>
                val modifier = third as Modifier
                // Expects a LogoutState in first; branch 16 also uses a LogoutState but reads it
                // from third.
                Validate.LogoutView(state, second as Function0<Unit>, function, modifier, composer, updatedFlags)
                return Unit
            }
            16 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // third holds a LogoutState rather than a Modifier. The ColumnScopeInstance in
                // first is passed as an ordinary first argument, not used as a receiver.
                Validate.Buttons(
                    first as ColumnScopeInstance,
                    third as LogoutState,
                    second as Function0<Unit>,
                    fourth as Function0<Unit>,
                    composer,
                    updatedFlags
                )
                return Unit
            }
            17 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // The three slots after the AsyncAction are all no-argument callbacks, passed in
                // the order second, third, fourth with no modifier.
                MinElf.LogoutActionDialog(
                    first as AsyncAction<*>,
                    second as Function0<Unit>,
                    third as Function0<Unit>,
                    fourth as Function0<Unit>,
                    composer,
                    updatedFlags
                )
                return Unit
            }
            18 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val function = second as Function0<Unit>
                val modifier = third as Modifier
                // fourth, a one-argument callback, is passed before the no-argument callback in
                // second, so slot order and argument order differ.
                EmojiReactionsRow(first as AbstractPersistentList<*>, fourth as Function1<Any?, Unit>, function, modifier, composer, updatedFlags)
                return Unit
            }
            19 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // An ActionListState, a timeline Event and a list come before the one-argument
                // callback in fourth; there is no modifier.
                PopUpTimeLineAnimatedItems(
                    first as ActionListState,
                    second as Event,
                    third as ImmutableList<*>,
                    fourth as Function1<Any?, Unit>,
                    composer,
                    updatedFlags
                )
                return Unit
            }
            20 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val function = fourth as Function0<Unit>
                val modifier = third as Modifier
                // Same layout as branch 3, with a MessageComposerState in first.
                LifecyclesKt.AttachmentsBottomSheet(first as MessageComposerState, second as Function0<Unit>, function, modifier, composer, updatedFlags)
                return Unit
            }
            21 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val function = second as Function0<Unit>
                val modifier = third as Modifier
                // Like branch 18, fourth goes before second.
                BundleCompat.RoomSearchTopBar(first as RoomSearchState, fourth as Function1<Any?, Unit>, function, modifier, composer, updatedFlags)
                return Unit
            }
            22 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val content = fourth as MessagesReactionsButtonContent
                val modifier = third as Modifier
                // second is passed ahead of first. The last constructor stores its first parameter
                // in second and its second in first, so the pair reaches the target in the
                // caller's order: constructor(a, b, …) sets second = a and first = b, and the call
                // receives (a, b).
                MessagesReactionButton(second as Function0<Unit>, first as Function0<Unit>, content, modifier, composer, updatedFlags)
                return Unit
            }
            23 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val avatarData = fourth as AvatarData
                val modifier = third as Modifier
                // Three data values (a String, profile details and avatar data) plus the modifier,
                // with no callback.
                MessageSenderInformation_00Chok4(first as String, second as ProfileTimelineDetails, avatarData, modifier, composer, updatedFlags)
                return Unit
            }
            24 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val function = fourth as Function1<Any?, Unit>
                val modifier = third as Modifier
                // A virtual timeline item and room info come first, then the one-argument callback
                // from fourth and the modifier from third.
                DimensionKt.TimelineItemVirtualRow(first as Virtual, second as TimelineRoomInfo, function, modifier, composer, updatedFlags)
                return Unit
            }
            25 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val selected = fourth as ImmutableSet<*>
                val modifier = third as Modifier
                // Here the callback sits in first and the set of selected items in fourth.
                DecodeUtils.EmojiPicker(first as Function1<Any?, Unit>, second as EmojibaseStore, selected, modifier, composer, updatedFlags)
                return Unit
            }
            26 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val modifier = third as Modifier
                val sendState = fourth as LocalEventSendState
                // The modifier is passed before the send state, while branch 27 passes them the
                // other way round; each branch matches its own target's parameter order.
                _Bitmaps.TimelineItemAudioView(first as TimelineItemAudioContent, second as Function1<Any?, Unit>, modifier, sendState, composer, updatedFlags)
                return Unit
            }
            27 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val sendState = fourth as LocalEventSendState
                val modifier = third as Modifier
                _FileSystems.TimelineItemFileView(first as TimelineItemFileContent, second as Function1<Any?, Unit>, sendState, modifier, composer, updatedFlags)
                return Unit
            }
            28 -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val function = fourth as Function1<Any?, Unit>
                val modifier = third as Modifier
                // Two Strings, a one-argument callback and the modifier.
                coil.util.DrawableUtils.TimelineItemInformativeView(first as String, second as String, function, modifier, composer, updatedFlags)
                return Unit
            }
            else -> {
                val composer = composerArg as ComposerImpl
                flagsArg as Int
                val updatedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // All four slots are data here: an AvatarData and three Strings, with no modifier
                // or callback.
                SenderRow(first as AvatarData, second as String, third as String, fourth as String, composer, updatedFlags)
                return Unit
            }
        }
    }

    /**
     * Each parameter goes into the field with the same name; the only difference from the first
     * constructor is the parameter names.
     */
    constructor(changed: Int, classId: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.changed = changed
    }

    // The trailing flag only tells this overload apart from the others.
    constructor(first: Any?, third: Any?, second: Any?, fourth: Any?, changed: Int, classId: Int, marker: Boolean) {
        // Parameters arrive in the order first, third, second, fourth. A caller passing four
        // values positionally therefore gets the middle two swapped compared with the previous
        // constructor.
        this.classId = classId
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
        this.changed = changed
    }

    /**
     * Produces the layout used by branches such as 3, 4 and 15: the function goes to second and
     * the modifier to third, with first and fourth kept as given.
     */
    constructor(first: Any?, fourth: Any?, function: Function0<*>?, modifier: Modifier?, changed: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.fourth = fourth
        this.second = function
        this.third = modifier
        this.changed = changed
    }

    /**
     * Always sets classId to 22, so an object built here can only run the MessagesReactionButton
     * branch.
     */
    constructor(
        function: Function0<*>?,
        function1: Function0<*>?,
        content: MessagesReactionsButtonContent?,
        modifier: Modifier?,
        changed: Int
    ) {
        this.classId = 22
        this.second = function
        this.first = function1
        this.fourth = content
        this.third = modifier
        this.changed = changed
    }
}
