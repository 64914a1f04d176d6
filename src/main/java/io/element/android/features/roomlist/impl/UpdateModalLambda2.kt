/*
 * Calls one of thirty composable functions again with arguments captured earlier, chosen by the
 * integer classId. The three Any? slots are stored untyped and are cast in invoke to the parameter
 * types of the chosen call. Callers must therefore fill each slot in the order that branch reads
 * it. Two secondary constructors take the same values in other orders and forward them to the
 * primary slots. invoke ignores its own changed argument, passes flags derived from the stored
 * value, and always returns Unit.
 */
package io.element.android.features.roomlist.impl

import androidx.activity.EdgeToEdgeBase.GlobalSearchResultItem
import androidx.activity.EdgeToEdgeBase.StandByCallMenuItem
import androidx.activity.EdgeToEdgeBase.TimelineItemPollView
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat.TimelineItemLocationView
import androidx.sqlite.SQLite.RoomMembersModerationView

import coil.util.DrawableUtils.UpdateModal
import coil.util._Bitmaps.RoomDirectoryContent
import coil.util._Bitmaps.RoomDirectoryRoomRow
import coil.util._FileSystems.RoomListContextMenu
import coil.util._FileSystems.TimelineItemAttachmentCaptionView

import coil3.size.AnalyticsSettingsView
import coil3.size.RolesAndPermissionsView
import coil3.util.BlockedUsersView
import coil3.util.ChangeRolesView
import coil3.util.ChangeRoomPermissionsView
import coil3.util.CustomReactionBottomSheet
import coil3.util.DrawableUtils.DeviceDeleteBottomSheetContent
import coil3.util.DrawableUtils.SecurityAndPrivacySection
import coil3.util.DrawableUtils.SecurityAndPrivacyView
import coil3.util.EditRoomAddressView
import coil3.util.FocusRequestStateView
import coil3.util.TwoFactorSettingsView

import com.giphy.sdk.core.GPHCore.ReadReceiptBottomSheet
import com.google.common.math.IntMath.PollHistoryFilterButtons
import com.horcrux.svg.PropHelper.TimelineEventTimestampView
import com.horcrux.svg.PropHelper.TimelineItemUnknownView
import com.horcrux.svg.ViewBox.RoomMemberListItem

import dagger.internal.Preconditions.AdvancedSettingsView
import dagger.internal.Preconditions.UserDefinedRoomNotificationSettingsView

import io.element.android.features.messages.impl.timeline.FocusRequestState
import io.element.android.features.messages.impl.timeline.components.customreaction.CustomReactionState
import io.element.android.features.messages.impl.timeline.components.receipt.bottomsheet.ReadReceiptBottomSheetState
import io.element.android.features.messages.impl.timeline.model.TimelineItem.Event
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemLocationContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemPollContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemUnknownContent
import io.element.android.features.poll.impl.history.model.PollHistoryFilter
import io.element.android.features.preferences.impl.advanced.AdvancedSettingsState
import io.element.android.features.preferences.impl.analytics.AnalyticsSettingsState
import io.element.android.features.preferences.impl.blockedusers.BlockedUsersState
import io.element.android.features.preferences.impl.twofactor.TwoFactorSettingsState
import io.element.android.features.roomcall.api.RoomCallState.StandBy
import io.element.android.features.roomdetails.impl.TabBarAtom
import io.element.android.features.roomdetails.impl.members.RoomMemberWithIdentityState
import io.element.android.features.roomdetails.impl.members.moderation.RoomMembersModerationState
import io.element.android.features.roomdetails.impl.notificationsettings.RoomNotificationSettingsState
import io.element.android.features.roomdetails.impl.rolesandpermissions.RolesAndPermissionsNavigator
import io.element.android.features.roomdetails.impl.rolesandpermissions.RolesAndPermissionsState
import io.element.android.features.roomdetails.impl.rolesandpermissions.changeroles.ChangeRolesState
import io.element.android.features.roomdetails.impl.rolesandpermissions.permissions.ChangeRoomPermissionsState
import io.element.android.features.roomdetails.impl.securityandprivacy.SecurityAndPrivacyState
import io.element.android.features.roomdetails.impl.securityandprivacy.editroomaddress.EditRoomAddressState
import io.element.android.features.roomdirectory.api.RoomDescription
import io.element.android.features.roomdirectory.impl.root.RoomDirectoryState
import io.element.android.libraries.network.init.App

import kotlin.Unit

import kotlinx.coroutines.internal.ContextScope

import models.Device

/**
 * Recomposition callback: calls the composable picked by [classId] again with the captured
 * arguments and the caller's changed flags.
 */
class UpdateModalLambda2(
    private val changedFlags: Int,
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : (Composer, Int) -> Any? {

    /**
     * Takes the lambda in the second position and the Modifier in the third, and stores them as
     * third and second. That is the order branches 1, 11, 12 and 13 read them. A null lambda
     * survives only in branches that cast it to a nullable function type; the others throw.
     */
    constructor(
        first: Any?,
        third: (() -> Any?)?,
        second: Modifier?,
        changedFlags: Int,
        classId: Int
    ) : this(changedFlags, classId, first, second, third)

    /**
     * Stores its leading String in the second slot. Branches 0, 4 and 23 cast second to String, so
     * a value passed first here reaches them in the slot they expect.
     */
    constructor(
        second: String?,
        first: Any?,
        third: Any?,
        changedFlags: Int,
        classId: Int
    ) : this(changedFlags, classId, first, second, third)

    /**
     * The incoming changed value is never read. The flags come only from the value captured at
     * construction, so every call on the same instance passes the same flags.
     */
    override fun invoke(composer: Composer, changed: Int): Any? {
        // Throws ClassCastException before any branch runs if the composer is any Composer other
        // than ComposerImpl.
        val c = composer as ComposerImpl
        // The lowest bit is set before updateChangedFlags, so a stored 6 goes in as 7 and a stored
        // 7 stays 7. The result is computed once and handed to whichever composable is chosen.
        val updatedChanged = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
        // Values 0 through 28 each pick a fixed target. Any other value, negative or above 28,
        // falls to the else branch, so an unknown variant calls GlobalSearchResultItem instead of
        // failing.
        when (classId) {
            // A cast to a non-null type throws if the slot holds null or another type. Function
            // types are checked at runtime only by their arity, so a lambda with the wrong
            // parameter types passes here and fails later when the target calls it.
            0 -> UpdateModal(first as App, second as String, third as () -> Unit, c, updatedChanged)
            1 -> StandByCallMenuItem(
                first as StandBy,
                third as (() -> Unit)?,
                second as Modifier,
                c,
                updatedChanged
            )
            // Here the callback sits in second and the Modifier in third, the reverse of branch 1.
            // The slot order depends on the variant.
            2 -> TimelineEventTimestampView(
                first as Event,
                second as (Event) -> Unit,
                third as Modifier,
                c,
                updatedChanged
            )
            3 -> CustomReactionBottomSheet(
                first as CustomReactionState,
                second as (String) -> Unit,
                third as Modifier,
                c,
                updatedChanged
            )
            // Reads second before first: the String is in second and its callback is in first.
            4 -> TimelineItemAttachmentCaptionView(
                second as String,
                first as (String) -> Unit,
                third as Modifier,
                c,
                updatedChanged
            )
            5 -> TimelineItemLocationView(
                first as TimelineItemLocationContent,
                second as Modifier,
                third as () -> Unit,
                c,
                updatedChanged
            )
            6 -> TimelineItemPollView(
                first as TimelineItemPollContent,
                second as (TimelineItemPollContent) -> Unit,
                third as Modifier,
                c,
                updatedChanged
            )
            7 -> TimelineItemUnknownView(
                first as TimelineItemUnknownContent,
                second as (TimelineItemUnknownContent) -> Unit,
                third as Modifier,
                c,
                updatedChanged
            )
            8 -> ReadReceiptBottomSheet(
                first as ReadReceiptBottomSheetState,
                second as (Event) -> Unit,
                third as Modifier,
                c,
                updatedChanged
            )
            9 -> FocusRequestStateView(
                first as FocusRequestState,
                third as () -> Unit,
                second as Modifier,
                c,
                updatedChanged
            )
            10 -> PollHistoryFilterButtons(
                first as PollHistoryFilter,
                second as (PollHistoryFilter) -> Unit,
                third as Modifier,
                c,
                updatedChanged
            )
            11 -> AdvancedSettingsView(
                first as AdvancedSettingsState,
                third as (() -> Unit)?,
                second as Modifier,
                c,
                updatedChanged
            )
            12 -> AnalyticsSettingsView(
                first as AnalyticsSettingsState,
                third as (() -> Unit)?,
                second as Modifier,
                c,
                updatedChanged
            )
            13 -> BlockedUsersView(
                first as BlockedUsersState,
                third as (() -> Unit)?,
                second as Modifier,
                c,
                updatedChanged
            )
            // Unlike most branches, this one passes no Modifier. second holds a Boolean callback
            // and third holds a callback with no arguments.
            14 -> DeviceDeleteBottomSheetContent(
                first as Device,
                second as (Boolean) -> Unit,
                third as () -> Unit,
                c,
                updatedChanged
            )
            15 -> TwoFactorSettingsView(
                first as TwoFactorSettingsState,
                third as () -> Unit,
                second as Modifier,
                c,
                updatedChanged
            )
            // Passes a ContextScope, a list of strings and a DefaultPagerState, so no slot here is
            // a Modifier or a callback.
            16 -> TabBarAtom(
                first as ContextScope,
                second as List<String>,
                third as DefaultPagerState,
                c,
                updatedChanged
            )
            17 -> RoomMemberListItem(
                first as RoomMemberWithIdentityState,
                third as () -> Unit,
                second as Modifier,
                c,
                updatedChanged
            )
            // The callback is cast with an Any? parameter, so any one-argument lambda passes the
            // cast.
            18 -> RoomMembersModerationView(
                first as RoomMembersModerationState,
                second as (Any?) -> Unit,
                third as Modifier,
                c,
                updatedChanged
            )
            19 -> UserDefinedRoomNotificationSettingsView(
                first as RoomNotificationSettingsState,
                third as () -> Unit,
                second as Modifier,
                c,
                updatedChanged
            )
            // The second slot carries a RolesAndPermissionsNavigator object rather than a lambda.
            20 -> RolesAndPermissionsView(
                first as RolesAndPermissionsState,
                second as RolesAndPermissionsNavigator,
                third as Modifier,
                c,
                updatedChanged
            )
            21 -> ChangeRolesView(
                first as ChangeRolesState,
                third as () -> Unit,
                second as Modifier,
                c,
                updatedChanged
            )
            22 -> ChangeRoomPermissionsView(
                first as ChangeRoomPermissionsState,
                third as () -> Unit,
                second as Modifier,
                c,
                updatedChanged
            )
            // Here first is the Modifier and third must be the concrete ComposableLambdaImpl
            // class, so any other composable lambda type fails the cast.
            23 -> SecurityAndPrivacySection(
                second as String,
                first as Modifier,
                third as ComposableLambdaImpl,
                c,
                updatedChanged
            )
            24 -> SecurityAndPrivacyView(
                first as SecurityAndPrivacyState,
                third as () -> Unit,
                second as Modifier,
                c,
                updatedChanged
            )
            25 -> EditRoomAddressView(
                first as EditRoomAddressState,
                third as () -> Unit,
                second as Modifier,
                c,
                updatedChanged
            )
            // This RoomDescription is the roomdirectory.api type imported above. The else branch
            // uses the matrix api type with the same simple name, written out in full to keep the
            // two apart.
            26 -> RoomDirectoryRoomRow(
                first as RoomDescription,
                third as () -> Unit,
                second as Modifier,
                c,
                updatedChanged
            )
            27 -> RoomDirectoryContent(
                first as RoomDirectoryState,
                second as (RoomDescription) -> Unit,
                third as Modifier,
                c,
                updatedChanged
            )
            // ContextMenu.Shown is a type nested in RoomListState in this package. Both second and
            // third hold callbacks here, and no Modifier is passed.
            28 -> RoomListContextMenu(
                first as RoomListState.ContextMenu.Shown,
                second as (String) -> Unit,
                third as (Any?) -> Unit,
                c,
                updatedChanged
            )
            else -> GlobalSearchResultItem(
                first as io.element.android.libraries.matrix.api.roomdirectory.RoomDescription,
                second as Modifier,
                third as () -> Unit,
                c,
                updatedChanged
            )
        }
        // Whatever the target returns is discarded, so the lambda yields Unit whichever branch
        // ran.
        return Unit
    }
}
