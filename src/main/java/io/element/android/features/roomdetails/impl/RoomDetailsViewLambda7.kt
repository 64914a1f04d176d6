/*
 * Stores the arguments of one composable call so that the call can be issued again when Compose
 * recomposes. The constructor keeps four arguments, a changed word and a classId. Later, invoke
 * receives the composer, casts each stored argument back to the type its branch expects and calls
 * that composable with them. The classId picks one of 30 targets: ids 0 to 28 each have their own
 * branch, and any other id goes to the last one. If classId and the stored argument types do not
 * match, the failure only appears as a cast error inside invoke.
 */
package io.element.android.features.roomdetails.impl

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.material3.DefaultDrawerItemsColor
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

import io.element.android.features.login.impl.data.DefaultOtpDataStore
import io.element.android.features.login.impl.util.ListMemberItem
import io.element.android.features.login.impl.util.ResolvedRoomAliasView
import io.element.android.features.login.impl.util.RoomAliasResolverView
import io.element.android.features.logout.impl.RoomAccessSection
import io.element.android.features.logout.impl.SecureBackupDisableView
import io.element.android.features.messages.impl.DrawerMenuContent
import io.element.android.features.messages.impl.EditDefaultNotificationSettingView
import io.element.android.features.messages.impl.NavigationItemContent
import io.element.android.features.messages.impl.RecoveryKeyContent
import io.element.android.features.messages.impl.ViewFolderView
import io.element.android.features.preferences.impl.devices.DevicesState
import io.element.android.features.preferences.impl.language.LanguageList
import io.element.android.features.preferences.impl.notifications.edit.EditDefaultNotificationSettingState
import io.element.android.features.preferences.impl.root.PreferencesRootState
import io.element.android.features.preferences.impl.user.editprofile.EditUserProfileState
import io.element.android.features.roomaliasresolver.impl.RoomAliasResolverState
import io.element.android.features.roomdetails.impl.edit.RoomDetailsEditState
import io.element.android.features.roomdetails.impl.invite.RoomInviteMembersState
import io.element.android.features.roomdetails.impl.rolesandpermissions.permissions.RoomPermissionType
import io.element.android.features.roomdetails.impl.securityandprivacy.SecurityAndPrivacyRoomAccess
import io.element.android.features.roomdirectory.impl.root.RoomDirectoryState
import io.element.android.features.roomlist.impl.DrawerColors
import io.element.android.features.roomlist.impl.components.RoomSummaryRow
import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.features.roomlist.impl.search.RoomListSearchState
import io.element.android.features.securebackup.impl.disable.SecureBackupDisableState
import io.element.android.features.securebackup.impl.enter.SecureBackupEnterRecoveryKeyState
import io.element.android.features.securebackup.impl.reset.password.ResetIdentityPasswordState
import io.element.android.features.securebackup.impl.reset.root.ResetIdentityRootState
import io.element.android.features.securebackup.impl.setup.SecureBackupSetupState
import io.element.android.features.securebackup.impl.setup.views.RecoveryKeyViewState
import io.element.android.features.share.impl.Footer
import io.element.android.features.share.impl.ManageAccountSection
import io.element.android.features.share.impl.RoomMemberActionsBottomSheet
import io.element.android.features.viewfolder.impl.folder.ViewFolderState
import io.element.android.libraries.androidutils.ui.SecureBackupEnterRecoveryKeyView
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.architecture.RoomDetailsEditView
import io.element.android.libraries.designsystem.EmptyQueryView
import io.element.android.libraries.designsystem.RoomListSearchView
import io.element.android.libraries.designsystem.SelectRoleItem
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.avatar.TelegramStyleAvatarState
import io.element.android.libraries.di.AppScope
import io.element.android.libraries.di.RoomScope
import io.element.android.libraries.matrix.api.room.DevicesView
import io.element.android.libraries.matrix.api.room.RoomDirectoryView
import io.element.android.libraries.matrix.api.room.RoomInviteMembersView
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.room.RoomMember.Role
import io.element.android.libraries.matrix.api.room.ResetIdentityRootView
import io.element.android.libraries.matrix.api.room.SecureBackupSetupView
import io.element.android.libraries.matrix.api.room.powerlevels.MatrixRoomPowerLevels
import io.element.android.libraries.matrix.ui.components.ResetIdentityPasswordView
import io.element.android.libraries.matrix.ui.components.TelegramDmAvatars
import io.element.android.libraries.ui.utils.ClickDebouncer

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList

// Restart lambda shared by several composables; classId selects which one is recomposed.
class RoomDetailsViewLambda7(val changed: Int, val classId: Int, val arg0: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any?) : Function2<Any?,Any?,Any?> {
    /**
     * Fixes classId at 25, and the parameters come in the order arg0, arg1, arg3, arg2. For
     * example, (state, back, modifier, store, 0) becomes this(0, 25, state, back, store,
     * modifier), so the Modifier is kept as arg3 and the DefaultOtpDataStore as arg2.
     */
    constructor(arg0: ResetIdentityPasswordState, arg1: Function0<*>, arg3: Modifier, arg2: DefaultOtpDataStore, changed: Int) : this(changed, 25, arg0, arg1, arg2, arg3)
    /**
     * Casts to generic types such as Function1<Any?, Unit> only check the raw interface at
     * runtime, so a lambda with the wrong parameter types fails when the composable calls it, not
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, flags: Any?) : Any? {
      // The result of invoke is whatever the chosen composable returns. No branch uses the second
      // parameter.
      return when (classId) {
        0 -> {
          // Every branch passes the composer as ComposerImpl and passes the stored changed word
          // with its lowest bit set, through AnchoredGroupPath.updateChangedFlags. For example,
          // changed 0b100 becomes 0b101 before that call, and 0b101 stays 0b101.
          TelegramDmAvatars(arg0 as AvatarData, arg1 as AvatarData, arg2 as TelegramStyleAvatarState, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        1 -> {
          // The third argument is cast to String, not Modifier, so the ordering of stored values
          // differs from most of the view branches.
          DevicesView(arg0 as DevicesState, arg1 as Function0<Unit>, arg2 as String, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        2 -> {
          // arg0 must be a List of String values. Only the List itself is checked at the cast, and
          // each element is checked when it is read as a String.
          LanguageList(arg0 as List<String>, arg1 as String, arg2 as Function1<Any?, Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        3 -> {
          EditDefaultNotificationSettingView(arg0 as EditDefaultNotificationSettingState, arg1 as Function1<Any?, Unit>, arg2 as Function0<Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        // In branches 4 and 5, arg0 holds the ColumnScopeInstance receiver. The extension
        // composable is called on it, which leaves three real arguments in arg1 to arg3 and no
        // Modifier.
        4 -> {
          (arg0 as ColumnScopeInstance).Footer(arg1 as String, arg2 as String, arg3 as Function0<Unit>, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        5 -> {
          (arg0 as ColumnScopeInstance).ManageAccountSection(arg1 as PreferencesRootState, arg2 as Function1<Any?, Unit>, arg3 as Function0<Unit>, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        6 -> {
          // In branches 6 and 7, the composable is reached through AppScope or RoomScope as
          // receiver, so all four stored values are ordinary arguments.
          AppScope.EditUserProfileView(arg0 as EditUserProfileState, arg1 as Function0<Unit>, arg2 as Function0<Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        7 -> {
          // All three callbacks here take no argument, so swapping the stored order of arg1, arg2
          // and arg3 would still pass the casts while wiring each action to the wrong callback.
          RoomScope.CrashDetectionContent(arg0 as String, arg1 as Function0<Unit>, arg2 as Function0<Unit>, arg3 as Function0<Unit>, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        8 -> {
          RoomAliasResolverView(arg0 as RoomAliasResolverState, arg1 as Function0<Unit>, arg2 as Function1<Any?, Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        9 -> {
          // AsyncData<Nothing> only checks that arg0 is an AsyncData, whatever its content type.
          ResolvedRoomAliasView(arg0 as AsyncData<Nothing>, arg1 as Function1<String, Unit>, arg2 as Function0<Unit>, arg3 as Function0<Unit>, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        10 -> {
          // The three member callbacks share one type. Their order in arg1, arg2 and arg3 alone
          // decides which action each one handles.
          RoomContentPager(arg0 as RoomDetailsState, arg1 as Function1<RoomMember, Unit>, arg2 as Function1<RoomMember, Unit>, arg3 as Function1<RoomMember, Unit>, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        11 -> {
          RoomDetailsEditView(arg0 as RoomDetailsEditState, arg1 as Function0<Unit>, arg2 as Function0<Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        12 -> {
          RoomInviteMembersView(arg0 as RoomInviteMembersState, arg1 as Function0<Unit>, arg2 as Function1<RoomMember, Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        13 -> {
          // arg1 must be an AbstractPersistentList, not just any ImmutableList. A plain list from
          // another implementation would throw ClassCastException here.
          RoomMemberActionsBottomSheet(arg0 as RoomMember, arg1 as AbstractPersistentList<Nothing>, arg2 as Function1<Any?, Unit>, arg3 as Function0<Unit>, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        14 -> {
          // Unlike most branches, the fourth value is a list, not a Modifier.
          ListMemberItem(arg0 as RoomMember, arg1 as Function1<RoomMember, Unit>, arg2 as Function1<RoomMember, Unit>, arg3 as ImmutableList<Nothing>, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        15 -> {
          // arg1 is cast to the imported RoomMember.Role, and the callback receives a nullable
          // Role and a nullable Boolean.
          SelectRoleItem(arg0 as RoomPermissionType, arg1 as Role, arg2 as MatrixRoomPowerLevels, arg3 as Function2<RoomMember.Role?, Boolean?, Unit>, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        16 -> {
          RoomAccessSection(arg0 as SecurityAndPrivacyRoomAccess, arg1 as SecurityAndPrivacyRoomAccess, arg2 as Function1<SecurityAndPrivacyRoomAccess?, Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        17 -> {
          RoomDirectoryView(arg0 as RoomDirectoryState, arg1 as Function1<Any?, Unit>, arg2 as Function0<Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        18 -> {
          // The second value must be a ComposableLambdaImpl, while the first and third are plain
          // two-argument functions. The colour object comes last.
          NavigationItemContent(arg0 as Function2<Any?, Any?, Unit>, arg1 as ComposableLambdaImpl, arg2 as Function2<Any?, Any?, Unit>, arg3 as DefaultDrawerItemsColor, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        19 -> {
          // ClickDebouncer is passed straight through, so DrawerMenuContent receives the instance
          // stored at construction.
          DrawerMenuContent(arg0 as List<Nothing>, arg1 as DrawerColors, arg2 as ClickDebouncer, arg3 as Function1<Any?, Unit>, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        20 -> {
          // Both click callbacks take a nullable RoomListRoomSummary, which matches the erased
          // Function1 check.
          RoomSummaryRow(arg0 as RoomListRoomSummary, arg1 as Function1<RoomListRoomSummary?, Unit>, arg2 as Function1<RoomListRoomSummary?, Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        21 -> {
          // The query callback takes a String, and the event callback accepts Any?.
          RoomListSearchView(arg0 as RoomListSearchState, arg1 as Function1<String, Unit>, arg2 as Function1<Any?, Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        22 -> {
          // All three callbacks take a String, so only their position separates their roles.
          EmptyQueryView(arg0 as RoomListSearchState, arg1 as Function1<String, Unit>, arg2 as Function1<String, Unit>, arg3 as Function1<String, Unit>, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        23 -> {
          // Branches 23, 24, 26 and 27 share one shape: a state, two no-argument callbacks, then a
          // Modifier.
          SecureBackupDisableView(arg0 as SecureBackupDisableState, arg1 as Function0<Unit>, arg2 as Function0<Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        24 -> {
          SecureBackupEnterRecoveryKeyView(arg0 as SecureBackupEnterRecoveryKeyState, arg1 as Function0<Unit>, arg2 as Function0<Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        25 -> {
          // Arguments are passed as arg3 then arg2, which undoes the swap made by the secondary
          // constructor, so ResetIdentityPasswordView gets the Modifier third and the
          // DefaultOtpDataStore fourth.
          ResetIdentityPasswordView(arg0 as ResetIdentityPasswordState, arg1 as Function0<Unit>, arg3 as Modifier, arg2 as DefaultOtpDataStore, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        26 -> {
          ResetIdentityRootView(arg0 as ResetIdentityRootState, arg1 as Function0<Unit>, arg2 as Function0<Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        27 -> {
          SecureBackupSetupView(arg0 as SecureBackupSetupState, arg1 as Function0<Unit>, arg2 as Function0<Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        28 -> {
          // The middle callback takes a nullable String, and the other two take nothing.
          RecoveryKeyContent(arg0 as RecoveryKeyViewState, arg1 as Function0<Unit>, arg2 as Function1<String?, Unit>, arg3 as Function0<Unit>, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
        else -> {
          // Any classId above 28, or a negative one, lands here. The stored values must then fit
          // ViewFolderView or the casts throw.
          ViewFolderView(arg0 as ViewFolderState, arg1 as Function1<Any?, Unit>, arg2 as Function0<Unit>, arg3 as Modifier, composer as ComposerImpl, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
      }
    }
}
