/*
 * Holds a selector integer, two untyped arguments and a changed mask, and on each invoke casts the
 * arguments to the types the selected composable expects and calls it with the supplied composer.
 * One class serves many restart lambdas, because the classId fixed at construction picks one of 29
 * explicit cases or the fallback. Construction only copies the four parameters into public fields,
 * and invoke reads them without changing them, so the same instance can be invoked again with the
 * same captured arguments. The caller must pass a ComposerImpl as the first invoke argument.
 */
package com.bumble.appyx.core.node

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.Lifecycle
import coil.util.DrawableUtils
import coil.util.IconsPreview
import coil.util.RoomTopic
import coil.util.TypographyTokenPreview
import coil3.util.AnalyticsPreferencesView
import coil3.util.PermissionLifecycleCheckerEffect
import coil3.util.PermissionsLifecycleCheckerEffect
import com.google.accompanist.permissions.MutablePermissionState
import io.element.android.features.analytics.api.preferences.AnalyticsPreferencesState
import io.element.android.features.api.MigrationState
import io.element.android.features.call.impl.pip.PictureInPictureState
import io.element.android.features.call.impl.ui.ElementCallActivity
import io.element.android.features.createroom.impl.joinbyaddress.JoinRoomByAddressState
import io.element.android.features.createroom.impl.userlist.DefaultUserListPresenter
import io.element.android.features.knockrequests.impl.list.KnockRequestsListState
import io.element.android.features.lockscreen.impl.setup.biometric.SetupBiometricState
import io.element.android.features.lockscreen.impl.unlock.PinUnlockHelper
import io.element.android.features.login.impl.screens.loginpassword.LoginErrorDialog
import io.element.android.features.login.impl.screens.qrcode.intro.QrCodeIntroState
import io.element.android.features.login.impl.screens.qrcode.scan.QrCodeScanPresenter
import io.element.android.features.login.impl.screens.qrcode.scan.QrCodeScanState
import io.element.android.features.login.impl.util.ResolveVerifiedUserSendFailureView
import io.element.android.features.messages.impl.MessageDetailContent
import io.element.android.features.messages.impl.actionlist.ActionListState
import io.element.android.features.messages.impl.crypto.sendfailure.resolve.ResolveVerifiedUserSendFailureState
import io.element.android.features.messages.impl.forward.ForwardMessagesPresenter
import io.element.android.features.messages.impl.forward.ForwardMessagesState
import io.element.android.features.messages.impl.timeline.components.reactionsummary.ReactionSummaryState
import io.element.android.features.messages.impl.timeline.components.reactionsummary.ReactionSummaryView
import io.element.android.features.messages.impl.timeline.components.receipt.bottomsheet.ReadReceiptBottomSheetState
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemStateContent
import io.element.android.features.messages.impl.timeline.model.virtual.TimelineItemDaySeparatorModel
import io.element.android.features.roomlist.impl.TimelineItemStateView
import io.element.android.features.share.impl.TimelineLoadingMoreIndicator
import io.element.android.libraries.androidutils.ui.ReadReceiptBottomSheetContent
import io.element.android.libraries.architecture.TimelineItemDaySeparatorView
import io.element.android.libraries.designsystem.ForwardMessagesView
import io.element.android.libraries.designsystem.SetupBiometricView
import io.element.android.libraries.di.SessionScope
import io.element.android.libraries.matrix.api.room.MigrationView
import io.element.android.libraries.matrix.api.room.TimeLineBackgroundBluerView
import io.element.android.libraries.matrix.api.timeline.Timeline
import io.element.android.libraries.matrix.impl.poll.Buttons
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.core.net.KnockRequestsListContent

/**
 * Restart block that re-invokes the composable selected by [classId]
 * with the captured [first] and [second] arguments.
 */
class EmptyNodeViewLambda0(
    changed: Int,
    classId: Int,
    first: Any?,
    second: Any?,
) : (Any?, Any?) -> Unit {
    /**
     * Selects the branch in invoke: values 0 to 28 name explicit calls, and any other value
     * reaches the MigrationView fallback.
     */
    @JvmField
    val classId: Int = classId

    /**
     * First argument of the chosen call, held untyped; in member-call branches such as 0, 1, 8,
     * 13, 16, 21 and 22 it is the receiver rather than a parameter.
     */
    @JvmField
    val first: Any? = first

    /**
     * Second argument, which is a Modifier, a callback, a state object or another value depending
     * on classId; it is cast only when invoke runs, so a mismatch shows up then as a
     * ClassCastException and not at construction.
     */
    @JvmField
    val second: Any? = second

    /**
     * Changed mask captured at construction; invoke derives the flags for every call from this
     * value.
     */
    @JvmField
    val changed: Int = changed

    /**
     * The casts to generic and function types such as List<Nothing> and (Any?) -> Unit are erased
     * at runtime, so only the raw class is checked here and wrong element or parameter types fail
     * later inside the callee.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        // The composer arrives as Any? to fit the (Any?, Any?) -> Unit shape; anything other than
        // a ComposerImpl throws before any composable runs.
        val composer = composerArg as ComposerImpl
        // The or 1 sets bit 0 before the update, so a mask of 0 becomes 1 and 6 becomes 7, while
        // an odd mask is unchanged; the updated result is what every branch receives as flags.
        val flags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        // Each classId matches exactly one branch, and every branch passes the same composer and
        // flags, so only the casts and the callee differ between cases.
        when (classId) {
            0 -> (first as EmptyNodeView).View(second as Modifier, composer, flags)
            1 -> (first as ComposableNode).View(second as Modifier, composer, flags)
            2 -> (first as EmptyNodeView).View(second as Modifier, composer, flags)
            // The List<Nothing> cast checks only that first is a List; its elements are not
            // inspected here.
            3 -> PermissionsLifecycleCheckerEffect(first as List<Nothing>, second as Lifecycle.Event, composer, flags)
            4 -> PermissionLifecycleCheckerEffect(first as MutablePermissionState, second as Lifecycle.Event, composer, flags)
            5 -> IconsPreview(first as String, second as List<Nothing>, composer, flags)
            6 -> TypographyTokenPreview(first as TextStyle, second as String, composer, flags)
            7 -> AnalyticsPreferencesView(first as AnalyticsPreferencesState, second as Modifier, composer, flags)
            // Here first is the receiving activity and second the picture-in-picture state, so the
            // call runs as a member of that activity.
            8 -> (first as ElementCallActivity).ListenToAndroidEvents(second as PictureInPictureState, composer, flags)
            9 -> RoomTopic(first as String, second as (Any?) -> Unit, composer, flags)
            10 -> DrawableUtils.JoinRoomByAddressView(first as JoinRoomByAddressState, second as Modifier, composer, flags)
            11 -> KnockRequestsListContent(first as KnockRequestsListState, second as Modifier, composer, flags)
            12 -> SetupBiometricView(first as SetupBiometricState, second as Modifier, composer, flags)
            13 -> (first as PinUnlockHelper).OnUnlockEffect(second as () -> Unit, composer, flags)
            14 -> LoginErrorDialog(first as Throwable, second as () -> Unit, composer, flags)
            // Example: classId 15 casts first to ColumnScopeInstance and second to
            // QrCodeIntroState and calls SessionScope.Buttons; classId 17 instead calls the
            // imported Buttons with a QrCodeScanState.
            15 -> SessionScope.Buttons(first as ColumnScopeInstance, second as QrCodeIntroState, composer, flags)
            16 -> (first as QrCodeScanPresenter).ObserveQRCodeLoginFailures(second as (Any?) -> Unit, composer, flags)
            17 -> Buttons(first as ColumnScopeInstance, second as QrCodeScanState, composer, flags)
            18 -> MessageDetailContent(first as ActionListState, second as TimelineItem.Event, composer, flags)
            19 -> ResolveVerifiedUserSendFailureView(first as ResolveVerifiedUserSendFailureState, second as Modifier, composer, flags)
            20 -> ForwardMessagesView(first as ForwardMessagesState, second as (Any?) -> Unit, composer, flags)
            21 -> (first as ForwardMessagesPresenter).PinnedMessagesBannerItemsEffect(second as (Any?) -> Unit, composer, flags)
            22 -> (first as DefaultUserListPresenter).PinnedMessagesListEffect(second as (Any?) -> Unit, composer, flags)
            23 -> TimelineItemStateView(first as TimelineItemStateContent, second as Modifier, composer, flags)
            24 -> ReactionSummaryView(first as ReactionSummaryState, second as Modifier, composer, flags)
            25 -> ReadReceiptBottomSheetContent(first as ReadReceiptBottomSheetState, second as (Any?) -> Unit, composer, flags)
            // Second is cast to ComposableLambdaImpl here, a content lambda, rather than a
            // Modifier or a callback.
            26 -> TimeLineBackgroundBluerView(first as PaddingValuesImpl, second as ComposableLambdaImpl, composer, flags)
            27 -> TimelineItemDaySeparatorView(first as TimelineItemDaySeparatorModel, second as Modifier, composer, flags)
            // Last explicit case; a classId of 29 or more, or any negative one, skips every case
            // and reaches MigrationView with first cast to MigrationState.
            28 -> TimelineLoadingMoreIndicator(first as Timeline.PaginationDirection, second as Modifier, composer, flags)
            else -> MigrationView(first as MigrationState, second as Modifier, composer, flags)
        }
    }
}
