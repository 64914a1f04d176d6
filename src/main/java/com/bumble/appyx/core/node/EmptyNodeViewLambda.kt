/*
 * Holds one deferred composable call and replays it when the composer invokes it as a restart
 * block. The four constructor values stay fixed after creation: classId picks one of 29 numbered
 * call sites or the fallback branch, receiver and argument are cast to the types that call site
 * expects, and changed supplies the flag bits. On each invoke the composer is narrowed to
 * ComposerImpl, the flags are rebuilt from changed with bit 0 set, and the chosen composable runs
 * with the composer and those flags. A receiver, argument or composer of the wrong type is only
 * caught at invoke time, when the cast in the matching branch throws.
 */
package com.bumble.appyx.core.node

import androidx.activity.EdgeToEdgeBase
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.core.net.UriKt
import androidx.lifecycle.Lifecycle
import androidx.sqlite.SQLite

import coil.util._Collections
import coil.util._FileSystems

import coil3.size.DimensionKt
import coil3.util.BitmapsKt
import coil3.util.Collections_jvmCommonKt
import coil3.util.DrawableUtils

import com.facebook.soloader.MinElf
import com.giphy.sdk.core.GPHCore
import com.google.accompanist.permissions.MutablePermissionState
import com.google.common.base.Strings

import dagger.internal.Preconditions

import io.element.android.features.analytics.api.preferences.AnalyticsPreferencesState
import io.element.android.features.call.impl.pip.PictureInPictureState
import io.element.android.features.call.impl.ui.ElementCallActivity
import io.element.android.features.call.impl.ui.JitsiCallScreenKt
import io.element.android.features.call.impl.ui.JitsiCallScreenState
import io.element.android.features.createroom.impl.joinbyaddress.JoinRoomByAddressState
import io.element.android.features.knockrequests.impl.list.KnockRequestsListState
import io.element.android.features.lockscreen.impl.setup.biometric.SetupBiometricState
import io.element.android.features.lockscreen.impl.unlock.PinUnlockHelper
import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordViewKt
import io.element.android.features.login.impl.screens.qrcode.intro.QrCodeIntroState
import io.element.android.features.login.impl.screens.qrcode.scan.QrCodeScanPresenter
import io.element.android.features.login.impl.screens.qrcode.scan.QrCodeScanState
import io.element.android.features.messages.impl.actionlist.ActionListState
import io.element.android.features.messages.impl.crypto.sendfailure.resolve.ResolveVerifiedUserSendFailureState
import io.element.android.features.messages.impl.forward.ForwardMessagesPresenter
import io.element.android.features.messages.impl.forward.ForwardMessagesState
import io.element.android.features.messages.impl.pinned.list.PinnedMessagesListPresenter
import io.element.android.features.messages.impl.timeline.components.reactionsummary.ReactionSummaryState
import io.element.android.features.messages.impl.timeline.components.reactionsummary.ReactionSummaryViewKt
import io.element.android.features.messages.impl.timeline.components.receipt.bottomsheet.ReadReceiptBottomSheetState
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemJitsiCallContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemStateContent
import io.element.android.features.messages.impl.timeline.model.virtual.TimelineItemDaySeparatorModel

import kotlin.math.MathKt

/**
 * Restart block shared by several composables; [classId] selects which one is invoked again
 * with [receiver] and [argument] and the updated [changed] flags.
 */
public class EmptyNodeViewLambda(
    @JvmField public val receiver: Any?,
    @JvmField public val argument: Any?,
    @JvmField public val changed: Int,
    @JvmField public val classId: Int,
) : (Composer, Int) -> Unit {

    /**
     * Several branches cast to generic types such as List<Nothing>, Function1<Any?, Unit> and
     * Function0<Unit>. Because of erasure, only the raw List or function type is checked at
     * runtime, so element and parameter types are taken on trust.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedInput: Int) {
        // Every branch passes impl, not composer, so any Composer that is not a ComposerImpl makes
        // the whole call fail here before any branch runs.
        val impl = composer as ComposerImpl
        // Numbers 0 to 28 each have their own branch, and every other value falls to else. For
        // example, classId 29, 100 or -1 all render TimelineItemDaySeparatorView.
        when (classId) {
            // Branches 0 and 2 follow the same path: both cast receiver to EmptyNodeView and call
            // View with a Modifier, so either id yields the same call.
            0 -> {
                // Every branch builds its flags the same way, from the stored changed with bit 0
                // forced on before updateChangedFlags. For example, changed 6 becomes 7 and
                // changed 7 stays 7. The changedInput passed to invoke does not take part in
                // building these flags.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                (receiver as EmptyNodeView).View(argument as Modifier, impl, updateChangedFlags)
            }
            // Here receiver must be a ComposableNode; an EmptyNodeView or any other type passed
            // with id 1 throws at the cast.
            1 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                (receiver as ComposableNode).View(argument as Modifier, impl, updateChangedFlags)
            }
            2 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                (receiver as EmptyNodeView).View(argument as Modifier, impl, updateChangedFlags)
            }
            3 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // This branch and branch 4 take the same Lifecycle.Event argument. They differ in
                // the receiver: a list for the plural PermissionsLifecycleCheckerEffect, or a
                // single MutablePermissionState for PermissionLifecycleCheckerEffect.
                UriKt.PermissionsLifecycleCheckerEffect(receiver as List<Nothing>, argument as Lifecycle.Event, impl, updateChangedFlags)
            }
            4 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                UriKt.PermissionLifecycleCheckerEffect(receiver as MutablePermissionState, argument as Lifecycle.Event, impl, updateChangedFlags)
            }
            5 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Unlike most branches, receiver here is a String and the argument is the list, so
                // the order of the two constructor values must match this signature.
                _Collections.IconsPreview(receiver as String, argument as List<Nothing>, impl, updateChangedFlags)
            }
            6 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                _FileSystems.TypographyTokenPreview(receiver as TextStyle, argument as String, impl, updateChangedFlags)
            }
            7 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                EdgeToEdgeBase.AnalyticsPreferencesView(receiver as AnalyticsPreferencesState, argument as Modifier, impl, updateChangedFlags)
            }
            8 -> {
                // Branches 8, 14, 17, 22 and 23 call a member of receiver itself. In all other
                // branches receiver is only the first argument to a function reached through a
                // named owner.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                (receiver as ElementCallActivity).ListenToAndroidEvents(argument as PictureInPictureState, impl, updateChangedFlags)
            }
            9 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                JitsiCallScreenKt.CallControlsBar(receiver as JitsiCallScreenState, argument as Modifier, impl, updateChangedFlags)
            }
            10 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // The argument is used as a one-parameter callback. Since the cast is unchecked, a
                // lambda with another parameter type only fails when RoomTopic actually calls it.
                DimensionKt.RoomTopic(receiver as String, argument as Function1<Any?, Unit>, impl, updateChangedFlags)
            }
            11 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                DrawableUtils.JoinRoomByAddressView(receiver as JoinRoomByAddressState, argument as Modifier, impl, updateChangedFlags)
            }
            12 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                UriKt.KnockRequestsListContent(receiver as KnockRequestsListState, argument as Modifier, impl, updateChangedFlags)
            }
            13 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                Preconditions.SetupBiometricView(receiver as SetupBiometricState, argument as Modifier, impl, updateChangedFlags)
            }
            14 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                (receiver as PinUnlockHelper).OnUnlockEffect(argument as Function0<Unit>, impl, updateChangedFlags)
            }
            15 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                LoginPasswordViewKt.LoginErrorDialog(receiver as Throwable, argument as Function0<Unit>, impl, updateChangedFlags)
            }
            16 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Branches 16 and 18 both call a Buttons function with a ColumnScopeInstance
                // receiver. They reach it through different owners and need different state types,
                // QrCodeIntroState here and QrCodeScanState in 18, so the two ids cannot be
                // swapped.
                MathKt.Buttons(receiver as ColumnScopeInstance, argument as QrCodeIntroState, impl, updateChangedFlags)
            }
            17 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                (receiver as QrCodeScanPresenter).ObserveQRCodeLoginFailures(argument as Function1<Any?, Unit>, impl, updateChangedFlags)
            }
            18 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // This call goes through the fully qualified coil.util.DrawableUtils, not the
                // imported coil3.util.DrawableUtils used by branches 11 and 21, so the two owners
                // stay separate.
                coil.util.DrawableUtils.Buttons(receiver as ColumnScopeInstance, argument as QrCodeScanState, impl, updateChangedFlags)
            }
            19 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // The argument must be the nested TimelineItem.Event type. Any other TimelineItem
                // subtype fails the cast even though it shares the outer type.
                SQLite.MessageDetailContent(receiver as ActionListState, argument as TimelineItem.Event, impl, updateChangedFlags)
            }
            20 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                Collections_jvmCommonKt.ResolveVerifiedUserSendFailureView(receiver as ResolveVerifiedUserSendFailureState, argument as Modifier, impl, updateChangedFlags)
            }
            21 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                DrawableUtils.ForwardMessagesView(receiver as ForwardMessagesState, argument as Function1<Any?, Unit>, impl, updateChangedFlags)
            }
            22 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                (receiver as ForwardMessagesPresenter).PinnedMessagesBannerItemsEffect(argument as Function1<Any?, Unit>, impl, updateChangedFlags)
            }
            23 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                (receiver as PinnedMessagesListPresenter).PinnedMessagesListEffect(argument as Function1<Any?, Unit>, impl, updateChangedFlags)
            }
            24 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                Strings.TimelineItemJitsiCallView(receiver as TimelineItemJitsiCallContent, argument as Modifier, impl, updateChangedFlags)
            }
            25 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                MinElf.TimelineItemStateView(receiver as TimelineItemStateContent, argument as Modifier, impl, updateChangedFlags)
            }
            26 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                ReactionSummaryViewKt.ReactionSummaryView(receiver as ReactionSummaryState, argument as Modifier, impl, updateChangedFlags)
            }
            27 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // As in branches 10, 21, 22 and 23, the second value is a callback, not a
                // Modifier, so the caller must store a function here.
                GPHCore.ReadReceiptBottomSheetContent(receiver as ReadReceiptBottomSheetState, argument as Function1<Any?, Unit>, impl, updateChangedFlags)
            }
            28 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Branch 28 is the only one whose argument is a ComposableLambdaImpl, and its
                // receiver is PaddingValuesImpl. Passing a plain PaddingValues or a plain lambda
                // that is not one of these implementation classes throws at the cast.
                DimensionKt.TimeLineBackgroundBluerView(receiver as PaddingValuesImpl, argument as ComposableLambdaImpl, impl, updateChangedFlags)
            }
            else -> {
                // The fallback still casts strictly, so an unknown classId combined with a
                // receiver that is not a TimelineItemDaySeparatorModel throws instead of being
                // ignored.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                BitmapsKt.TimelineItemDaySeparatorView(receiver as TimelineItemDaySeparatorModel, argument as Modifier, impl, updateChangedFlags)
            }
        }
    }
}
