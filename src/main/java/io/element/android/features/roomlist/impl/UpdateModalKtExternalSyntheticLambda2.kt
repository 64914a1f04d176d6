/*
 * Stores three untyped arguments, a flags value and a selector, and when invoked calls the one
 * composable that the selector picks, passing it those arguments cast back to their real types.
 * The composer arrives as the first invoke argument, and the second argument is ignored. The three
 * constructors differ only in which slot each argument goes into, so the slot a branch reads must
 * match the constructor that built the instance. All fields are set once at construction and never
 * change, so an instance can be invoked any number of times with the same captured values.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

import io.element.android.features.login.impl.util.UtilKt
import io.element.android.features.logout.impl.LogoutViewKt
import io.element.android.features.messages.impl.MessagesViewKt
import io.element.android.features.messages.impl.timeline.FocusRequestState
import io.element.android.features.messages.impl.timeline.components.customreaction.CustomReactionState
import io.element.android.features.messages.impl.timeline.components.receipt.bottomsheet.ReadReceiptBottomSheetState
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemLocationContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemPollContent
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemUnknownContent
import io.element.android.features.poll.impl.history.model.PollHistoryFilter
import io.element.android.features.preferences.impl.advanced.AdvancedSettingsState
import io.element.android.features.preferences.impl.analytics.AnalyticsSettingsState
import io.element.android.features.preferences.impl.blockedusers.BlockedUsersState
import io.element.android.features.roomdetails.impl.ContentPagerViewKt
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
import io.element.android.features.securebackup.impl.setup.SecureBackupSetupState
import io.element.android.features.securebackup.impl.setup.views.RecoveryKeyViewState
import io.element.android.features.share.impl.ShareViewKt
import io.element.android.features.verifysession.impl.outgoing.VerifySelfSessionState
import io.element.android.libraries.androidutils.hash.HashKt
import io.element.android.libraries.androidutils.ui.ViewKt
import io.element.android.libraries.architecture.BindingsKt
import io.element.android.libraries.designsystem.ColorUtilKt
import io.element.android.libraries.di.AppScope
import io.element.android.libraries.di.RoomScope
import io.element.android.libraries.di.SessionScope
import io.element.android.libraries.matrix.api.room.StartDMKt
import io.element.android.libraries.matrix.api.room.recent.RecentDirectRoom
import io.element.android.libraries.matrix.api.verification.VerificationRequest
import io.element.android.libraries.matrix.impl.poll.PollKindKt
import io.element.android.libraries.matrix.ui.components.UserRowKt
import io.element.android.libraries.network.init.App

import kotlinx.coroutines.internal.ContextScope

/**
 * Recomposition callback shared by several composables; [classId] selects which composable
 * is invoked again with the captured arguments.
 */
class UpdateModalKtExternalSyntheticLambda2 : Function2<Any?, Any?, Unit> {
    /**
     * Selector for the when branch in invoke: 0 through 28 each name a branch, and any other
     * value, negative ones included, falls through to the final else branch.
     */
    val classId: Int
    /**
     * The three slots are typed Any? because what they hold depends on classId; each branch casts
     * them to the parameter types of its target, so a mismatched slot fails only when invoke runs.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val changed: Int

    /**
     * Positional form: each argument goes into the slot of the same name, as the state, callback
     * and Modifier branches such as 1, 5 or 24 read them.
     */
    constructor(first: Any?, second: Any?, third: Any?, changed: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.changed = changed
    }

    /**
     * This form swaps the last two slots, putting the callback in third and the modifier in
     * second; branches such as 8, 10 and 14 read them in exactly that layout.
     */
    constructor(first: Any?, function: Function0<*>?, modifier: Modifier?, changed: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.third = function
        this.second = modifier
        this.changed = changed
    }

    /**
     * The text goes into second, which branches 3 and 20 pass as their leading String argument
     * even though first is stored separately.
     */
    constructor(text: String?, first: Any?, third: Any?, changed: Int, classId: Int) {
        this.classId = classId
        this.second = text
        this.first = first
        this.third = third
        this.changed = changed
    }

    /**
     * The casts to function and generic types such as () -> Unit or List<Nothing> only check the
     * raw interface at runtime, so the stored values are trusted to carry the right parameter
     * types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        // The cast throws if a different Composer implementation or null is passed, so invoke only
        // works with a ComposerImpl.
        val composer = composerArg as ComposerImpl
        // OR-ing with 1 sets the lowest bit whatever its prior state, before the value is passed
        // through updateChangedFlags; for example changed = 6 becomes 7, and changed = 7 stays 7.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        // Each branch lists its arguments in the order its target declares them, which is not
        // always first, second, third. Reordering or renumbering branches without updating the
        // code that chooses classId would send the stored values to the wrong composable, where
        // the casts would throw.
        when (classId) {
            // Branch 0 expects an App, a String and a no-argument callback in first, second and
            // third, matching the positional constructor.
            0 -> AppScope.UpdateModal(first as App, second as String, third as () -> Unit, composer, updateChangedFlags)
            1 -> LogoutViewKt.TimelineEventTimestampView(
                first as TimelineItem.Event, second as (Any?) -> Unit, third as Modifier, composer, updateChangedFlags
            )
            2 -> AppScope.CustomReactionBottomSheet(
                first as CustomReactionState, second as (Any?, Any?) -> Unit, third as Modifier, composer, updateChangedFlags
            )
            // The String comes from second and the callback from first, the layout produced by the
            // text-first constructor.
            3 -> LogoutViewKt.TimelineItemAttachmentCaptionView(
                second as String, first as (Any?) -> Unit, third as Modifier, composer, updateChangedFlags
            )
            4 -> BindingsKt.TimelineItemLocationView(
                first as TimelineItemLocationContent, second as Modifier, third as () -> Unit, composer, updateChangedFlags
            )
            5 -> ShareViewKt.TimelineItemPollView(
                first as TimelineItemPollContent, second as (Any?) -> Unit, third as Modifier, composer, updateChangedFlags
            )
            6 -> SessionScope.TimelineItemUnknownView(
                first as TimelineItemUnknownContent, second as (Any?) -> Unit, third as Modifier, composer, updateChangedFlags
            )
            7 -> ViewKt.ReadReceiptBottomSheet(
                first as ReadReceiptBottomSheetState, second as (Any?) -> Unit, third as Modifier, composer, updateChangedFlags
            )
            // The callback is taken from third and the Modifier from second, matching the
            // constructor that takes a function and a modifier.
            8 -> RoomScope.FocusRequestStateView(
                first as FocusRequestState, third as () -> Unit, second as Modifier, composer, updateChangedFlags
            )
            9 -> HashKt.PollHistoryFilterButtons(
                first as PollHistoryFilter, second as (Any?) -> Unit, third as Modifier, composer, updateChangedFlags
            )
            10 -> ColorUtilKt.AdvancedSettingsView(
                first as AdvancedSettingsState, third as () -> Unit, second as Modifier, composer, updateChangedFlags
            )
            11 -> LogoutViewKt.AnalyticsSettingsView(
                first as AnalyticsSettingsState, third as () -> Unit, second as Modifier, composer, updateChangedFlags
            )
            12 -> ViewKt.BlockedUsersView(
                first as BlockedUsersState, third as () -> Unit, second as Modifier, composer, updateChangedFlags
            )
            // No Modifier or callback here: the slots carry a ContextScope, a list and a
            // DefaultPagerState, all through the positional constructor.
            13 -> ContentPagerViewKt.TabBarAtom(
                first as ContextScope, second as List<Nothing>, third as DefaultPagerState, composer, updateChangedFlags
            )
            14 -> MessagesViewKt.RoomMemberListItem(
                first as RoomMemberWithIdentityState, third as () -> Unit, second as Modifier, composer, updateChangedFlags
            )
            15 -> ShareViewKt.RoomMembersModerationView(
                first as RoomMembersModerationState, second as (Any?) -> Unit, third as Modifier, composer, updateChangedFlags
            )
            16 -> PollKindKt.UserDefinedRoomNotificationSettingsView(
                first as RoomNotificationSettingsState, third as () -> Unit, second as Modifier, composer, updateChangedFlags
            )
            17 -> HashKt.RolesAndPermissionsView(
                first as RolesAndPermissionsState, second as RolesAndPermissionsNavigator, third as Modifier, composer,
                updateChangedFlags
            )
            18 -> UtilKt.ChangeRolesView(
                first as ChangeRolesState, third as () -> Unit, second as Modifier, composer, updateChangedFlags
            )
            19 -> ColorUtilKt.ChangeRoomPermissionsView(
                first as ChangeRoomPermissionsState, third as () -> Unit, second as Modifier, composer, updateChangedFlags
            )
            // The Modifier sits in first and the content lambda in third, with the String title in
            // second, as the text-first constructor stores them.
            20 -> LogoutViewKt.SecurityAndPrivacySection(
                second as String, first as Modifier, third as ComposableLambdaImpl, composer, updateChangedFlags
            )
            21 -> LogoutViewKt.SecurityAndPrivacyView(
                first as SecurityAndPrivacyState, third as () -> Unit, second as Modifier, composer, updateChangedFlags
            )
            22 -> UserRowKt.EditRoomAddressView(
                first as EditRoomAddressState, third as () -> Unit, second as Modifier, composer, updateChangedFlags
            )
            23 -> StartDMKt.RoomDirectoryRoomRow(
                first as RoomDescription, third as () -> Unit, second as Modifier, composer, updateChangedFlags
            )
            24 -> StartDMKt.RoomDirectoryContent(
                first as RoomDirectoryState, second as (Any?) -> Unit, third as Modifier, composer, updateChangedFlags
            )
            // Both stored values after the state are one-argument callbacks, so a swapped pair
            // would still pass the casts and only show up in behaviour.
            25 -> ShareViewKt.RoomListContextMenu(
                first as RoomListState.ContextMenu.Shown, second as (Any?) -> Unit, third as (Any?) -> Unit, composer,
                updateChangedFlags
            )
            26 -> ColorUtilKt.RecentItem(
                first as RecentDirectRoom, second as Modifier, third as () -> Unit, composer, updateChangedFlags
            )
            // A ColumnScopeInstance is passed as the first argument, so this branch needs a
            // receiver scope captured in first rather than a state object.
            27 -> StartDMKt.Buttons(
                first as ColumnScopeInstance, second as SecureBackupSetupState, third as () -> Unit, composer,
                updateChangedFlags
            )
            // Branch 28 takes two callbacks: a one-argument callback from second and a no-argument
            // callback from third, with no Modifier slot.
            28 -> MessagesViewKt.RecoveryKeyFormContent(
                first as RecoveryKeyViewState, second as (Any?) -> Unit, third as () -> Unit, composer, updateChangedFlags
            )
            else -> ViewKt.VerifySelfSessionContent(
                first as VerifySelfSessionState.Step, second as VerificationRequest.Outgoing, third as () -> Unit, composer,
                updateChangedFlags
            )
        }
    }
}
