/*
 * Holds four untyped arguments and a change mask, and when invoked with a composer calls one of
 * thirty composable functions chosen by classId, casting each stored argument to the type that
 * function takes. Only the composer and the stored fields feed the call; the second invoke
 * parameter is never read. Every branch builds the mask it passes on in the same way: it sets bit
 * 0 of changed, runs the result through updateChangedFlags, and then returns Unit. All fields are
 * vals set once in a constructor, so one instance repeats exactly the same call each time it is
 * invoked.
 */
package io.element.android.features.roomdetails.impl

import androidx.activity.EdgeToEdgeBase
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.material3.DefaultDrawerItemsColor
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import androidx.sqlite.SQLite

import coil.util._Bitmaps
import coil.util._Collections
import coil.util._FileSystems

import coil3.decode.DecodeUtils
import coil3.util.BitmapsKt
import coil3.util.Collections_jvmCommonKt
import coil3.util.DrawableUtils
import coil3.util.MimeTypeMap

import com.facebook.soloader.MinElf
import com.facebook.soloader.SysUtil
import com.google.common.math.IntMath
import com.horcrux.svg.PropHelper

import io.element.android.features.login.impl.data.DefaultOtpDataStore
import io.element.android.features.poll.impl.history.PollHistoryState
import io.element.android.features.preferences.impl.developer.DeveloperSettingsState
import io.element.android.features.preferences.impl.devices.DevicesState
import io.element.android.features.preferences.impl.language.SelectLanguageViewKt
import io.element.android.features.preferences.impl.notifications.edit.EditDefaultNotificationSettingState
import io.element.android.features.preferences.impl.root.PreferencesRootState
import io.element.android.features.preferences.impl.root.PreferencesRootViewKt
import io.element.android.features.preferences.impl.user.editprofile.EditUserProfileState
import io.element.android.features.roomaliasresolver.impl.RoomAliasResolverState
import io.element.android.features.roomdetails.impl.edit.RoomDetailsEditState
import io.element.android.features.roomdetails.impl.invite.RoomInviteMembersState
import io.element.android.features.roomdetails.impl.rolesandpermissions.permissions.RoomPermissionType
import io.element.android.features.roomdetails.impl.securityandprivacy.SecurityAndPrivacyRoomAccess
import io.element.android.features.roomdirectory.impl.root.RoomDirectoryState
import io.element.android.features.roomlist.impl.DrawerColors
import io.element.android.features.roomlist.impl.components.RoomSummaryRowKt
import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.features.roomlist.impl.search.RoomListSearchState
import io.element.android.features.securebackup.impl.disable.SecureBackupDisableState
import io.element.android.features.securebackup.impl.enter.SecureBackupEnterRecoveryKeyState
import io.element.android.features.securebackup.impl.reset.password.ResetIdentityPasswordState
import io.element.android.features.securebackup.impl.reset.root.ResetIdentityRootState
import io.element.android.features.securebackup.impl.setup.SecureBackupSetupState
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.avatar.TelegramStyleAvatarState
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.room.powerlevels.MatrixRoomPowerLevels
import io.element.android.libraries.ui.utils.ClickDebouncer

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList

/**
 * Recomposes one of several composables with four captured arguments; [classId] selects which one.
 */
class RoomDetailsViewKtExternalSyntheticLambda8 : Function2<Any?, Any?, Any?> {
    /**
     * Values 0 to 28 each select their own branch. Any other value, negatives included, falls to
     * the else branch and calls SecureBackupSetupView.
     */
    val classId: Int
    /**
     * The four argument slots are typed Any? and only get a type inside invoke. A value of the
     * wrong type for the chosen branch throws ClassCastException there, while null passes every
     * cast because all the target types are nullable.
     */
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val fourthArg: Any?
    val changed: Int

    /**
     * changed comes first here but last in the classId-27 constructor at the end of the class.
     * Each slot must hold what the chosen branch expects; for classId 1, for example, secondArg
     * must be a Function1 and thirdArg a Function0, or the cast fails.
     */
    constructor(changed: Int, classId: Int, firstArg: Any?, secondArg: Any?, thirdArg: Any?, fourthArg: Any?) {
        this.classId = classId
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        // This mask is never passed on as stored; each branch ORs in 1 first.
        this.changed = changed
    }

    /**
     * composer is cast to ComposerImpl? in every branch, changedFlags is ignored, and the return
     * value is always Unit.
     */
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        return when (classId) {
            0 -> {
                // Setting bit 0 before updateChangedFlags means a stored mask of 6 goes in as 7,
                // and a mask that already has bit 0 set, such as 7, goes in unchanged.
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Both avatar slots are cast to AvatarData and the third slot to
                // TelegramStyleAvatarState, so a caller building classId 0 must store the two
                // avatars before the state.
                MinElf.TelegramDmAvatars(
                    firstArg as AvatarData?, secondArg as AvatarData?, thirdArg as TelegramStyleAvatarState?,
                    fourthArg as Modifier?, composerImpl, updateChangedFlags
                )
                Unit
            }
            1 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // In this branch secondArg is cast inline to a one-argument function and thirdArg
                // to a no-argument function, so storing the two callbacks the other way round
                // fails one of the casts.
                val state = firstArg as PollHistoryState?
                val onEditPollClick = thirdArg as Function0<*>?
                val modifier = fourthArg as Modifier?
                IntMath.PollHistoryView(state, secondArg as Function1<*, *>?, onEditPollClick, modifier, composerImpl, updateChangedFlags)
                Unit
            }
            2 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = firstArg as DeveloperSettingsState?
                val onSharedPreferencesClick = thirdArg as Function0<*>?
                val modifier = fourthArg as Modifier?
                Collections_jvmCommonKt.DeveloperSettingsView(
                    state, secondArg as Function0<*>?, onSharedPreferencesClick, modifier, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            // This branch differs from its neighbours because its third slot holds a String rather
            // than a callback.
            3 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = firstArg as DevicesState?
                val url = thirdArg as String?
                val modifier = fourthArg as Modifier?
                DrawableUtils.DevicesView(state, secondArg as Function0<*>?, url, modifier, composerImpl, updateChangedFlags)
                Unit
            }
            4 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // firstArg is cast only to List<*>, and generic types are erased at runtime, so a
                // list with the wrong element type still passes this cast.
                val selectedLanguage = secondArg as String?
                val onAddLanguageClick = thirdArg as Function1<*, *>?
                val modifier = fourthArg as Modifier?
                SelectLanguageViewKt.LanguageList(
                    firstArg as List<*>?, selectedLanguage, onAddLanguageClick, modifier, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            5 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = firstArg as EditDefaultNotificationSettingState?
                val onBackClick = thirdArg as Function0<*>?
                val modifier = fourthArg as Modifier?
                MimeTypeMap.EditDefaultNotificationSettingView(
                    state, secondArg as Function1<*, *>?, onBackClick, modifier, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            // This branch and the next take a ColumnScopeInstance receiver in firstArg and have no
            // Modifier slot. Their fourth slot holds a no-argument callback instead.
            6 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // version and buildDate are both plain strings, so swapping them at construction
                // passes the casts without error.
                val version = secondArg as String?
                val buildDate = thirdArg as String?
                val onClick = fourthArg as Function0<*>?
                PreferencesRootViewKt.Footer_VYzxFY8(
                    firstArg as ColumnScopeInstance?, version, buildDate, onClick, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            7 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = secondArg as PreferencesRootState?
                val onEvent = thirdArg as Function1<*, *>?
                val onFeedbackClick = fourthArg as Function0<*>?
                PreferencesRootViewKt.ManageAccountSection(
                    firstArg as ColumnScopeInstance?, state, onEvent, onFeedbackClick, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            8 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = firstArg as EditUserProfileState?
                val onOpenGlobalNotificationSettingsClick = thirdArg as Function0<*>?
                val modifier = fourthArg as Modifier?
                _Collections.EditUserProfileView(
                    state, secondArg as Function0<*>?, onOpenGlobalNotificationSettingsClick, modifier, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            9 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val url = firstArg as String?
                val onSendLogsClick = thirdArg as Function0<*>?
                val onLearnMoreClick = fourthArg as Function0<*>?
                _FileSystems.CrashDetectionContent(
                    url, secondArg as Function0<*>?, onSendLogsClick, onLearnMoreClick, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            // Branches 10, 13 and 14 share one layout: a state object, a no-argument callback
            // inline, then a third slot and a Modifier. In branches 10 and 14 the third slot is a
            // one-argument function, and in branch 13 it is a no-argument one.
            10 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = firstArg as RoomAliasResolverState?
                val onEvent = thirdArg as Function1<*, *>?
                val modifier = fourthArg as Modifier?
                BundleCompat.RoomAliasResolverView(
                    state, secondArg as Function0<*>?, onEvent, modifier, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            // All four slots here are non-Modifier values: an AsyncData, a one-argument callback
            // and two no-argument callbacks, in that order.
            11 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                BundleCompat.ResolvedRoomAliasView(
                    firstArg as AsyncData<*>?, secondArg as Function1<*, *>?, thirdArg as Function0<*>?,
                    fourthArg as Function0<*>?, composerImpl, updateChangedFlags
                )
                Unit
            }
            12 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Neither ContentPagerViewKt nor RoomDetailsState is imported, so both resolve in
                // this package. The third slot must be a two-argument function, and the second and
                // fourth slots one-argument functions.
                ContentPagerViewKt.RoomContentPager(
                    firstArg as RoomDetailsState?, secondArg as Function1<*, *>?, thirdArg as Function2<*, *, *>?,
                    fourthArg as Function1<*, *>?, composerImpl, updateChangedFlags
                )
                Unit
            }
            13 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = firstArg as RoomDetailsEditState?
                val onBackPressed = thirdArg as Function0<*>?
                val modifier = fourthArg as Modifier?
                DecodeUtils.RoomDetailsEditView(
                    state, secondArg as Function0<*>?, onBackPressed, modifier, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            14 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = firstArg as RoomInviteMembersState?
                val onEvent = thirdArg as Function1<*, *>?
                val modifier = fourthArg as Modifier?
                PropHelper.RoomInviteMembersView(
                    state, secondArg as Function0<*>?, onEvent, modifier, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            15 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // secondArg is cast to the concrete AbstractPersistentList class rather than the
                // ImmutableList interface, so an ImmutableList of any other class fails this cast.
                val onActionClick = thirdArg as Function1<*, *>?
                val onDismissClick = fourthArg as Function0<*>?
                SQLite.RoomMemberActionsBottomSheet(
                    firstArg as RoomMember?, secondArg as AbstractPersistentList<*>?, onActionClick,
                    onDismissClick, composerImpl, updateChangedFlags
                )
                Unit
            }
            16 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // The list here sits in the fourth slot, after two one-argument callbacks, and
                // needs only to be an ImmutableList.
                BitmapsKt.ListMemberItem(
                    firstArg as RoomMember?, secondArg as Function1<*, *>?, thirdArg as Function1<*, *>?,
                    fourthArg as ImmutableList<*>?, composerImpl, updateChangedFlags
                )
                Unit
            }
            17 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Nothing in this branch is a Modifier: the slots are a permission type, the
                // nested RoomMember.Role, the power levels and a two-argument callback.
                Collections_jvmCommonKt.SelectRoleItem(
                    firstArg as RoomPermissionType?, secondArg as RoomMember.Role?,
                    thirdArg as MatrixRoomPowerLevels?, fourthArg as Function2<*, *, *>?, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            18 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Both access slots share the type SecurityAndPrivacyRoomAccess, so their order is
                // not checked by the casts.
                val onSelectOption = thirdArg as Function1<*, *>?
                val modifier = fourthArg as Modifier?
                DrawableUtils.RoomAccessSection(
                    firstArg as SecurityAndPrivacyRoomAccess?, secondArg as SecurityAndPrivacyRoomAccess?,
                    onSelectOption, modifier, composerImpl, updateChangedFlags
                )
                Unit
            }
            19 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = firstArg as RoomDirectoryState?
                val onResolveRoomAlias = thirdArg as Function0<*>?
                val modifier = fourthArg as Modifier?
                _Bitmaps.RoomDirectoryView(
                    state, secondArg as Function1<*, *>?, onResolveRoomAlias, modifier, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            20 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // The second slot must be the concrete ComposableLambdaImpl class, while the first
                // and third slots may be any two-argument function.
                val composableLambda = secondArg as ComposableLambdaImpl?
                val color = fourthArg as DefaultDrawerItemsColor?
                _Collections.NavigationItemContent(
                    firstArg as Function2<*, *, *>?, composableLambda, thirdArg as Function2<*, *, *>?, color,
                    composerImpl, updateChangedFlags
                )
                Unit
            }
            21 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // The third slot must be a ClickDebouncer instance and the fourth a one-argument
                // callback.
                _Collections.DrawerMenuContent(
                    firstArg as List<*>?, secondArg as DrawerColors?, thirdArg as ClickDebouncer?,
                    fourthArg as Function1<*, *>?, composerImpl, updateChangedFlags
                )
                Unit
            }
            22 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val callback = thirdArg as Function1<*, *>?
                val modifier = fourthArg as Modifier?
                RoomSummaryRowKt.RoomSummaryRow(
                    firstArg as RoomListRoomSummary?, secondArg as Function1<*, *>?, callback, modifier,
                    composerImpl, updateChangedFlags
                )
                Unit
            }
            23 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // thirdArg must be a one-argument function here, not a no-argument one.
                val onBackClick = thirdArg as Function1<*, *>?
                val modifier = fourthArg as Modifier?
                EdgeToEdgeBase.RoomListSearchView(
                    firstArg as RoomListSearchState?, secondArg as Function1<*, *>?, onBackClick, modifier,
                    composerImpl, updateChangedFlags
                )
                Unit
            }
            24 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // All three callback slots here must be one-argument functions.
                EdgeToEdgeBase.EmptyQueryView(
                    firstArg as RoomListSearchState?, secondArg as Function1<*, *>?, thirdArg as Function1<*, *>?,
                    fourthArg as Function1<*, *>?, composerImpl, updateChangedFlags
                )
                Unit
            }
            25 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = firstArg as SecureBackupDisableState?
                val onDone = thirdArg as Function0<*>?
                val modifier = fourthArg as Modifier?
                MinElf.SecureBackupDisableView(state, secondArg as Function0<*>?, onDone, modifier, composerImpl, updateChangedFlags)
                Unit
            }
            26 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = firstArg as SecureBackupEnterRecoveryKeyState?
                val onSecureBackupIssueClick = thirdArg as Function0<*>?
                val modifier = fourthArg as Modifier?
                SysUtil.SecureBackupEnterRecoveryKeyView(
                    state, secondArg as Function0<*>?, onSecureBackupIssueClick, modifier, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            27 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // The store is read from thirdArg and the modifier from fourthArg, but they are
                // passed with the modifier before the store. The classId-27 constructor below
                // writes them into exactly these slots, so both places must change together.
                val state = firstArg as ResetIdentityPasswordState?
                val modifier = fourthArg as Modifier?
                val store = thirdArg as DefaultOtpDataStore?
                DecodeUtils.ResetIdentityPasswordView(
                    state, secondArg as Function0<*>?, modifier, store, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            28 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = firstArg as ResetIdentityRootState?
                val onResetButtonClick = thirdArg as Function0<*>?
                val modifier = fourthArg as Modifier?
                PropHelper.ResetIdentityRootView(
                    state, secondArg as Function0<*>?, onResetButtonClick, modifier, composerImpl,
                    updateChangedFlags
                )
                Unit
            }
            else -> {
                // Reached for classId 29 and for any value outside 0 to 28. The call succeeds if
                // the stored types fit SecureBackupSetupView and throws ClassCastException
                // otherwise.
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                val state = firstArg as SecureBackupSetupState?
                val onBackClick = thirdArg as Function0<*>?
                val modifier = fourthArg as Modifier?
                SQLite.SecureBackupSetupView(state, secondArg as Function0<*>?, onBackClick, modifier, composerImpl, updateChangedFlags)
                Unit
            }
        }
    }

    // The modifier and the store are kept in swapped slots compared to the call order.
    constructor(
        state: ResetIdentityPasswordState?,
        function: Function0<*>?,
        modifier: Modifier?,
        store: DefaultOtpDataStore?,
        changed: Int,
    ) {
        // Fixes classId to the ResetIdentityPasswordView branch. changed arrives as the last
        // parameter but fills the same field the other constructor uses.
        this.classId = 27
        this.firstArg = state
        this.secondArg = function
        // If these two assignments traded slots, invoke would cast the Modifier to
        // DefaultOtpDataStore and throw.
        this.fourthArg = modifier
        this.thirdArg = store
        this.changed = changed
    }
}
