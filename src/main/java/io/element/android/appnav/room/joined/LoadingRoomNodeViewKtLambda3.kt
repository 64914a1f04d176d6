/*
 * Replays one of 28 calls, chosen by the classId tag, whose only inputs are a Modifier, a composer
 * and flags. Every branch passes the stored modifier, the ComposerImpl from the first argument and
 * the changed flags with bit 0 set. Tags 0 to 26 each name a target, and any other value reaches
 * WhiteOverlay.
 */
package io.element.android.appnav.room.joined

import androidx.camera.core.Logger
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.core.net.UriKt
import coil.decode.DecodeUtils
import coil.util.DrawableUtils
import coil.util._Bitmaps
import coil3.util.BitmapsKt
import coil3.util.Collections_jvmCommonKt
import coil3.util.LifecyclesKt
import coil3.util.MimeTypeMap
import coil3.util.UtilsKt
import com.giphy.sdk.core.GPHCore
import com.google.common.math.IntMath
import com.horcrux.svg.PropHelper
import com.horcrux.svg.ViewBox
import io.element.android.features.call.impl.ui.JitsiCallScreenKt
import io.element.android.libraries.designsystem.atomic.pages.`ComposableSingletons$SunsetPageKt`
import io.sentry.SentryUUID
import io.sentry.util.InitUtil
import io.sentry.util.LogUtils
import io.sentry.util.Objects
import io.sentry.util.UrlUtils
import kotlin.collections.SetsKt
import kotlin.time.DurationKt

/**
 * changed holds the caller's flags as received, and classId selects the target and stays fixed for
 * the object's lifetime.
 */
@Suppress("ktlint:standard:function-naming")
class LoadingRoomNodeViewKtLambda3(
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * The two-argument form always picks tag 18, SunsetPage, so every other target needs the
     * primary constructor.
     */
    constructor(modifier: Modifier, changed: Int) : this(
        modifier = modifier,
        changed = changed,
        classId = 18,
    ) {
        val lambda = `ComposableSingletons$SunsetPageKt`.lambda_1
    }

    /**
     * The composer comes from p1, and the Int cast on p2 throws for any other type.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val impl = p1 as ComposerImpl
        p2 as Int
        // Each branch computes the same flags, so changed = 0 reaches every target as
        // updateChangedFlags(1).
        when (classId) {
            0 -> DecodeUtils.MessageListShimmer(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            1 -> JitsiCallScreenKt.RingingRipple(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            2 -> JitsiCallScreenKt.ReconnectBanner(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            3 -> IntMath.OnlineIndicator(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            4 -> GPHCore.ContactsErrorView(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            5 -> GPHCore.ContactsLoadingView(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            6 -> LifecyclesKt.NotificationsOptInHeader(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            // UriKt serves three tags here (7, 10 and 16), so the holder name alone does not
            // identify the call.
            7 -> UriKt.KnockRequestsEmptyList(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            8 -> MimeTypeMap.DisabledComposerView(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            9 -> DrawableUtils.PinnedMessagesListEmpty(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            10 -> UriKt.TimelineItemLegacyCallInviteView(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            11 -> Collections_jvmCommonKt.TimelineItemReadMarkerView(
                modifier,
                impl,
                AnchoredGroupPath.updateChangedFlags(changed or 1),
            )
            // The full package is written out because coil.decode.DecodeUtils is imported under
            // the same simple name.
            12 -> coil3.decode.DecodeUtils.StatusBarPaddingSpacer(
                modifier,
                impl,
                AnchoredGroupPath.updateChangedFlags(changed or 1),
            )
            13 -> ViewBox.OnBoardingImage(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            // BitmapsKt serves tags 14 and 18, while _Bitmaps (tag 15) is a different holder.
            14 -> BitmapsKt.EmptyBlockedUsersView(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            15 -> _Bitmaps.LoadMoreIndicator(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            16 -> UriKt.SkeletonView(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            17 -> Logger.RoomSummaryPlaceholderRow(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            // Tag 18 differs from the others only in computing the flags into a local before the
            // SunsetPage call.
            18 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val lambda = `ComposableSingletons$SunsetPageKt`.lambda_1
                BitmapsKt.SunsetPage(modifier, impl, updateChangedFlags)
            }
            19 -> UtilsKt.BigCheckmark(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            20 -> PropHelper.AsyncLoading(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            21 -> Objects.PreviewPolEmptyListView(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            22 -> SentryUUID.PreferenceDivider(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            23 -> DurationKt.HorizontalRuler(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            24 -> InitUtil.VerticalRuler(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            25 -> UrlUtils.BottomSheetDragHandle(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            // Tags 27 and above, and negative tags, skip every branch and reach WhiteOverlay
            // below.
            26 -> LogUtils.MatrixUserHeaderPlaceholder(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
            else -> SetsKt.WhiteOverlay(modifier, impl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
    }
}
