/*
 * Builds Appyx Node instances for many screens through one AssistedNodeFactory implementation,
 * choosing the node by the integer classId given at construction. create() switches on classId and
 * casts delegateFactory to the matching per-node factory class. It reads dependencies from that
 * factory's fields through get() or instance, then passes them, after the caller's BuildContext
 * and plugin list, to the node constructor. Some arguments are constructed fresh inside create()
 * instead of being read from the delegate. classId and delegateFactory are fixed once set, so a
 * mismatched pair fails only when create() runs.
 */
package io.element.android.features.share.impl

import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.collection.internal.Lock
import androidx.media3.extractor.`ExtractorOutput$1`

import coil.network.EmptyNetworkObserver

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin

import io.element.android.appnav.di.MatrixSessionCache
import io.element.android.features.call.impl.DefaultElementCallEntryPoint
import io.element.android.features.knockrequests.impl.list.DefaultKnockRequestsListEntryPoint
import io.element.android.features.login.impl.data.DefaultOtpDataStore
import io.element.android.features.logout.impl.DefaultLogoutUseCaseFactory
import io.element.android.features.messages.impl.DefaultMessagesEntryPoint
import io.element.android.features.poll.impl.history.DefaultPollHistoryEntryPoint
import io.element.android.features.preferences.impl.user.editprofile.EditUserProfileNode
import io.element.android.features.preferences.impl.user.editprofile.EditUserProfileNode_Factory
import io.element.android.features.preferences.impl.user.editprofile.EditUserProfilePresenter_Factory_Impl
import io.element.android.features.rageshake.api.reporter.BugReporter
import io.element.android.features.rageshake.impl.bugreport.BugReportNode
import io.element.android.features.rageshake.impl.bugreport.BugReportNode_Factory
import io.element.android.features.rageshake.impl.bugreport.BugReportPresenter
import io.element.android.features.roomaliasresolver.impl.RoomAliasResolverNode
import io.element.android.features.roomaliasresolver.impl.RoomAliasResolverNode_Factory
import io.element.android.features.roomaliasresolver.impl.di.`RoomAliasResolverModule$providesJoinRoomPresenterFactory$1`
import io.element.android.features.roomdetails.impl.RoomDetailsFlowNode
import io.element.android.features.roomdetails.impl.`RoomDetailsFlowNode$resolve$callback$3`
import io.element.android.features.roomdetails.impl.RoomDetailsFlowNode_Factory
import io.element.android.features.roomdetails.impl.RoomDetailsNode
import io.element.android.features.roomdetails.impl.RoomDetailsNode_Factory
import io.element.android.features.roomdetails.impl.RoomDetailsPresenter_Factory_Impl
import io.element.android.features.roomdetails.impl.di.`RoomMemberModule$provideRoomMemberDetailsPresenterFactory$1`
import io.element.android.features.roomdetails.impl.edit.RoomDetailsEditNode
import io.element.android.features.roomdetails.impl.edit.RoomDetailsEditNode_Factory
import io.element.android.features.roomdetails.impl.edit.RoomDetailsEditPresenter
import io.element.android.features.roomdetails.impl.invite.RoomInviteMembersNode
import io.element.android.features.roomdetails.impl.invite.RoomInviteMembersNode_Factory
import io.element.android.features.roomdetails.impl.invite.RoomInviteMembersPresenter
import io.element.android.features.roomdetails.impl.members.RoomMemberListNode
import io.element.android.features.roomdetails.impl.members.RoomMemberListNode_Factory
import io.element.android.features.roomdetails.impl.members.RoomMemberListPresenter
import io.element.android.features.roomdetails.impl.members.details.RoomMemberDetailsNode
import io.element.android.features.roomdetails.impl.members.details.RoomMemberDetailsNode_Factory
import io.element.android.features.roomdetails.impl.notificationsettings.RoomNotificationSettingsNode
import io.element.android.features.roomdetails.impl.notificationsettings.RoomNotificationSettingsNode_Factory
import io.element.android.features.roomdetails.impl.notificationsettings.RoomNotificationSettingsPresenter_Factory_Impl
import io.element.android.features.roomdetails.impl.rolesandpermissions.RolesAndPermissionsNode
import io.element.android.features.roomdetails.impl.rolesandpermissions.RolesAndPermissionsNode_Factory
import io.element.android.features.roomdetails.impl.rolesandpermissions.RolesAndPermissionsPresenter
import io.element.android.features.roomdetails.impl.rolesandpermissions.changeroles.ChangeRolesNode
import io.element.android.features.roomdetails.impl.rolesandpermissions.changeroles.ChangeRolesNode_Factory
import io.element.android.features.roomdetails.impl.rolesandpermissions.changeroles.ChangeRolesPresenter_Factory_Impl
import io.element.android.features.roomdetails.impl.rolesandpermissions.permissions.ChangeRoomPermissionsNode
import io.element.android.features.roomdetails.impl.rolesandpermissions.permissions.ChangeRoomPermissionsNode_Factory
import io.element.android.features.roomdetails.impl.rolesandpermissions.permissions.ChangeRoomPermissionsPresenter_Factory_Impl
import io.element.android.features.roomdetails.impl.securityandprivacy.SecurityAndPrivacyNode
import io.element.android.features.roomdetails.impl.securityandprivacy.SecurityAndPrivacyNode_Factory
import io.element.android.features.roomdetails.impl.securityandprivacy.SecurityAndPrivacyPresenter_Factory_Impl
import io.element.android.features.roomdetails.impl.securityandprivacy.editroomaddress.EditRoomAddressNode
import io.element.android.features.roomdetails.impl.securityandprivacy.editroomaddress.EditRoomAddressNode_Factory
import io.element.android.features.roomdetails.impl.securityandprivacy.editroomaddress.EditRoomAddressPresenter_Factory_Impl
import io.element.android.features.roomdirectory.impl.root.RoomDirectoryNode
import io.element.android.features.roomdirectory.impl.root.RoomDirectoryNode_Factory
import io.element.android.features.roomdirectory.impl.root.RoomDirectoryPresenter
import io.element.android.features.roomlist.impl.RoomListNode
import io.element.android.features.roomlist.impl.RoomListNode_Factory
import io.element.android.features.roomlist.impl.RoomListPresenter
import io.element.android.features.securebackup.impl.disable.SecureBackupDisableNode
import io.element.android.features.securebackup.impl.disable.SecureBackupDisableNode_Factory
import io.element.android.features.securebackup.impl.disable.SecureBackupDisablePresenter
import io.element.android.features.securebackup.impl.enter.SecureBackupEnterRecoveryKeyNode
import io.element.android.features.securebackup.impl.enter.SecureBackupEnterRecoveryKeyNode_Factory
import io.element.android.features.securebackup.impl.enter.SecureBackupEnterRecoveryKeyPresenter
import io.element.android.features.securebackup.impl.reset.ResetIdentityFlowManager
import io.element.android.features.securebackup.impl.reset.ResetIdentityFlowNode
import io.element.android.features.securebackup.impl.reset.ResetIdentityFlowNode_Factory
import io.element.android.features.securebackup.impl.reset.password.ResetIdentityPasswordNode
import io.element.android.features.securebackup.impl.reset.password.ResetIdentityPasswordNode_Factory
import io.element.android.features.securebackup.impl.root.SecureBackupRootNode
import io.element.android.features.securebackup.impl.root.SecureBackupRootNode_Factory
import io.element.android.features.securebackup.impl.root.SecureBackupRootPresenter
import io.element.android.features.securebackup.impl.setup.SecureBackupSetupNode
import io.element.android.features.securebackup.impl.setup.SecureBackupSetupNode_Factory
import io.element.android.features.securebackup.impl.setup.SecureBackupSetupPresenter_Factory_Impl
import io.element.android.features.signedout.impl.SignedOutNode
import io.element.android.features.signedout.impl.SignedOutNode_Factory
import io.element.android.features.signedout.impl.SignedOutPresenter_Factory_Impl
import io.element.android.features.userprofile.impl.UserProfileFlowNode
import io.element.android.features.userprofile.impl.UserProfileFlowNode_Factory
import io.element.android.features.userprofile.impl.root.UserProfileNode
import io.element.android.features.userprofile.impl.root.UserProfileNode.UserProfileInputs
import io.element.android.features.userprofile.impl.root.UserProfileNode_Factory
import io.element.android.features.userprofile.impl.root.UserProfilePresenter_Factory_Impl
import io.element.android.features.verifysession.impl.incoming.IncomingVerificationNode
import io.element.android.features.verifysession.impl.incoming.IncomingVerificationNode_Factory
import io.element.android.features.verifysession.impl.incoming.IncomingVerificationPresenter_Factory_Impl
import io.element.android.features.verifysession.impl.outgoing.DefaultVerifySessionEntryPoint
import io.element.android.features.verifysession.impl.outgoing.VerifySelfSessionNode
import io.element.android.features.verifysession.impl.outgoing.VerifySelfSessionNode_Factory
import io.element.android.features.verifysession.impl.outgoing.VerifySelfSessionPresenter_Factory_Impl
import io.element.android.features.viewfolder.impl.file.ViewFileNode
import io.element.android.features.viewfolder.impl.file.ViewFileNode_Factory
import io.element.android.features.viewfolder.impl.file.ViewFilePresenter_Factory_Impl
import io.element.android.libraries.androidutils.clipboard.AndroidClipboardHelper
import io.element.android.libraries.architecture.AssistedNodeFactory
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.deeplink.usecase.InviteFriendsUseCase
import io.element.android.libraries.designsystem.utils.snackbar.SnackbarDispatcher
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.user.CurrentSessionIdHolder
import io.element.android.libraries.matrix.impl.auth.RustMatrixAuthenticationService
import io.element.android.libraries.mediaviewer.impl.gallery.di.MediaItemPresenterFactories
import io.element.android.libraries.oidc.impl.DefaultOidcEntryPoint
import io.element.android.libraries.roomselect.impl.DefaultRoomSelectEntryPoint
import io.element.android.services.analytics.api.AnalyticsService
import io.element.android.services.apperror.impl.DefaultAppErrorStateService

import kotlinx.coroutines.CoroutineScope

import org.maplibre.android.log.`Logger$1`

/**
 * Holds no state beyond the two constructor values, and each create() call builds a new node
 * object from them. The pairing is kept by convention only: the primary constructor accepts any
 * Int and Any. For example, classId 7 with a RoomListNode_Factory compiles and constructs, then
 * throws ClassCastException on the first create(), because case 7 casts to
 * RoomInviteMembersNode_Factory.
 */
class ShareNode_AssistedFactory_Impl(
    // Selects which node create() builds and which factory type delegateFactory holds.
    @JvmField val classId: Int,
    @JvmField val delegateFactory: Any,
) : AssistedNodeFactory {

    /**
     * Typed shortcut that fixes classId to 1, the EditUserProfileNode branch, so the id and the
     * delegate type cannot drift apart for this node.
     */
    constructor(delegateFactory: EditUserProfileNode_Factory) : this(1, delegateFactory)

    /**
     * Same shortcut for classId 18, which builds SecureBackupDisableNode. Other ids have no typed
     * constructor and must be paired by hand through the primary one.
     */
    constructor(delegateFactory: SecureBackupDisableNode_Factory) : this(18, delegateFactory)

    /**
     * Each branch passes buildContext and plugins first, then the node-specific arguments in the
     * constructor's positional order, so reordering a node's constructor parameters means
     * reordering the matching branch. Every as cast is checked at runtime: if a provider yields an
     * object of another class, the branch throws ClassCastException instead of returning a node.
     * Values read through get() are requested again on every create() call; whether they are
     * shared or new is up to the delegate's provider, not this method.
     */
    override fun create(buildContext: BuildContext, plugins: List<Plugin>): Node {
        // The branches cover 0 through 28 explicitly. Any other value, including a negative one,
        // reaches the else branch.
        return when (classId) {
            // Reads the presenter factory through the instance field and creates a new
            // DefaultRoomSelectEntryPoint on each call, instead of taking one from the delegate.
            0 -> ShareNode(
                buildContext,
                plugins,
                (delegateFactory as ShareNode_Factory).presenterFactory.instance as SharePresenter_Factory_Impl,
                DefaultRoomSelectEntryPoint(),
            )
            // Reached through the classId-1 constructor; only the presenter factory comes from the
            // delegate.
            1 -> EditUserProfileNode(
                buildContext,
                plugins,
                (delegateFactory as EditUserProfileNode_Factory).presenterFactory.instance as EditUserProfilePresenter_Factory_Impl,
            )
            2 -> {
                // The cast is done once into a local, so both provider reads below use the same
                // typed reference. The multi-argument branches all follow this pattern.
                val factory = delegateFactory as BugReportNode_Factory
                // Receives a ready presenter from its provider, not a presenter factory, unlike
                // the branches that read presenterFactory.
                BugReportNode(
                    buildContext,
                    plugins,
                    factory.presenter.get() as BugReportPresenter,
                    factory.bugReporter.get() as BugReporter,
                )
            }
            // The provider must yield exactly
            // `RoomAliasResolverModule$providesJoinRoomPresenterFactory$1`. Any other
            // implementation of the parameter's type would fail this cast.
            3 -> RoomAliasResolverNode(
                buildContext,
                plugins,
                (delegateFactory as RoomAliasResolverNode_Factory).presenterFactory.get() as `RoomAliasResolverModule$providesJoinRoomPresenterFactory$1`,
            )
            4 -> {
                val factory = delegateFactory as RoomDetailsFlowNode_Factory
                // Mixes provider values with objects constructed here.
                // DefaultPollHistoryEntryPoint, DefaultMessagesEntryPoint,
                // DefaultKnockRequestsListEntryPoint, DefaultVerifySessionEntryPoint,
                // `ExtractorOutput$1`(20) and `Logger$1`(21) are all new on each call. The
                // matrixClientProvider value is cast to MatrixSessionCache, so that provider has
                // to supply that concrete class.
                RoomDetailsFlowNode(
                    buildContext,
                    plugins,
                    DefaultPollHistoryEntryPoint(),
                    factory.elementCallEntryPoint.get() as DefaultElementCallEntryPoint,
                    factory.room.get() as MatrixRoom,
                    factory.analyticsService.get() as AnalyticsService,
                    DefaultMessagesEntryPoint(),
                    DefaultKnockRequestsListEntryPoint(),
                    `ExtractorOutput$1`(20),
                    `Logger$1`(21),
                    DefaultVerifySessionEntryPoint(),
                    factory.matrixClientProvider.get() as MatrixSessionCache,
                )
            }
            5 -> {
                val factory = delegateFactory as RoomDetailsNode_Factory
                // Room and analyticsService both come from this delegate. Lock(19) is constructed
                // here with the same argument as in the RoomMemberDetailsNode branch.
                RoomDetailsNode(
                    buildContext,
                    plugins,
                    factory.mediaItemPresenterFactories.get() as MediaItemPresenterFactories,
                    factory.presenterFactory.instance as RoomDetailsPresenter_Factory_Impl,
                    factory.room.get() as MatrixRoom,
                    factory.analyticsService.get() as AnalyticsService,
                    Lock(19),
                    factory.clipboardHelper.get() as AndroidClipboardHelper,
                )
            }
            6 -> {
                val factory = delegateFactory as RoomDetailsEditNode_Factory
                // Like RoomMemberListNode below, this node takes a ready presenter plus the
                // analytics service, both from providers.
                RoomDetailsEditNode(
                    buildContext,
                    plugins,
                    factory.presenter.get() as RoomDetailsEditPresenter,
                    factory.analyticsService.get() as AnalyticsService,
                )
            }
            7 -> {
                val factory = delegateFactory as RoomInviteMembersNode_Factory
                // Takes five provider values. The appErrorStateService provider must yield
                // DefaultAppErrorStateService itself, because the cast names the concrete class
                // rather than an abstraction.
                RoomInviteMembersNode(
                    buildContext,
                    plugins,
                    factory.coroutineDispatchers.get() as CoroutineDispatchers,
                    factory.room.get() as MatrixRoom,
                    factory.presenter.get() as RoomInviteMembersPresenter,
                    factory.appErrorStateService.get() as DefaultAppErrorStateService,
                    factory.analyticsService.get() as AnalyticsService,
                )
            }
            8 -> {
                val factory = delegateFactory as RoomMemberListNode_Factory
                RoomMemberListNode(
                    buildContext,
                    plugins,
                    factory.presenter.get() as RoomMemberListPresenter,
                    factory.analyticsService.get() as AnalyticsService,
                )
            }
            9 -> {
                val factory = delegateFactory as RoomMemberDetailsNode_Factory
                // Lock(19) is built here as in the RoomDetailsNode branch. The presenter factory
                // comes through get(), while the notification settings branch below reads its
                // presenter factory through instance.
                RoomMemberDetailsNode(
                    buildContext,
                    plugins,
                    factory.analyticsService.get() as AnalyticsService,
                    Lock(19),
                    factory.presenterFactory.get() as `RoomMemberModule$provideRoomMemberDetailsPresenterFactory$1`,
                )
            }
            10 -> {
                val factory = delegateFactory as RoomNotificationSettingsNode_Factory
                RoomNotificationSettingsNode(
                    buildContext,
                    plugins,
                    factory.presenterFactory.instance as RoomNotificationSettingsPresenter_Factory_Impl,
                    factory.analyticsService.get() as AnalyticsService,
                )
            }
            11 -> {
                val factory = delegateFactory as RolesAndPermissionsNode_Factory
                // Takes the room from its own delegate's provider, alongside a ready presenter.
                RolesAndPermissionsNode(
                    buildContext,
                    plugins,
                    factory.presenter.get() as RolesAndPermissionsPresenter,
                    factory.room.get() as MatrixRoom,
                )
            }
            // ChangeRolesNode reads its presenter factory through get(), while
            // ChangeRoomPermissionsNode below reads through instance. The access must match how
            // each delegate exposes that field.
            12 -> ChangeRolesNode(
                buildContext,
                plugins,
                (delegateFactory as ChangeRolesNode_Factory).presenterFactory.get() as ChangeRolesPresenter_Factory_Impl,
            )
            13 -> ChangeRoomPermissionsNode(
                buildContext,
                plugins,
                (delegateFactory as ChangeRoomPermissionsNode_Factory).presenterFactory.instance as ChangeRoomPermissionsPresenter_Factory_Impl,
            )
            // SecurityAndPrivacyNode and EditRoomAddressNode each take only a presenter factory
            // read through instance.
            14 -> SecurityAndPrivacyNode(
                buildContext,
                plugins,
                (delegateFactory as SecurityAndPrivacyNode_Factory).presenterFactory.instance as SecurityAndPrivacyPresenter_Factory_Impl,
            )
            15 -> EditRoomAddressNode(
                buildContext,
                plugins,
                (delegateFactory as EditRoomAddressNode_Factory).presenterFactory.instance as EditRoomAddressPresenter_Factory_Impl,
            )
            // Branches 16, 18, 19 and 22 each take a single ready presenter from get() and nothing
            // else.
            16 -> RoomDirectoryNode(
                buildContext,
                plugins,
                (delegateFactory as RoomDirectoryNode_Factory).presenter.get() as RoomDirectoryPresenter,
            )
            17 -> {
                val factory = delegateFactory as RoomListNode_Factory
                // EmptyNetworkObserver and `ExtractorOutput$1`(17) are constructed on each call.
                // This argument differs from the 20 used in the RoomDetailsFlowNode and
                // UserProfileFlowNode branches.
                RoomListNode(
                    buildContext,
                    plugins,
                    factory.presenter.get() as RoomListPresenter,
                    factory.inviteFriendsUseCase.get() as InviteFriendsUseCase,
                    factory.analyticsService.get() as AnalyticsService,
                    EmptyNetworkObserver(),
                    `ExtractorOutput$1`(17),
                )
            }
            // Reached through the classId-18 constructor.
            18 -> SecureBackupDisableNode(
                buildContext,
                plugins,
                (delegateFactory as SecureBackupDisableNode_Factory).presenter.get() as SecureBackupDisablePresenter,
            )
            19 -> SecureBackupEnterRecoveryKeyNode(
                buildContext,
                plugins,
                (delegateFactory as SecureBackupEnterRecoveryKeyNode_Factory).presenter.get() as SecureBackupEnterRecoveryKeyPresenter,
            )
            20 -> {
                val factory = delegateFactory as ResetIdentityFlowNode_Factory
                // The CoroutineScope comes from the delegate's provider and is not created here.
                // DefaultOidcEntryPoint is likewise a concrete-class cast on a provider value.
                ResetIdentityFlowNode(
                    buildContext,
                    plugins,
                    factory.resetIdentityFlowManager.get() as ResetIdentityFlowManager,
                    factory.coroutineScope.get() as CoroutineScope,
                    factory.oidcEntryPoint.get() as DefaultOidcEntryPoint,
                )
            }
            21 -> {
                val factory = delegateFactory as ResetIdentityPasswordNode_Factory
                // Four provider values, each cast to a concrete class: DefaultOtpDataStore,
                // DefaultLogoutUseCaseFactory and RustMatrixAuthenticationService are named
                // directly. Binding any of them to another implementation makes this branch throw
                // ClassCastException.
                ResetIdentityPasswordNode(
                    buildContext,
                    plugins,
                    factory.coroutineDispatchers.get() as CoroutineDispatchers,
                    factory.otpDataStore.get() as DefaultOtpDataStore,
                    factory.logoutUseCaseFactory.get() as DefaultLogoutUseCaseFactory,
                    factory.authenticationService.get() as RustMatrixAuthenticationService,
                )
            }
            22 -> SecureBackupRootNode(
                buildContext,
                plugins,
                (delegateFactory as SecureBackupRootNode_Factory).presenter.get() as SecureBackupRootPresenter,
            )
            23 -> {
                val factory = delegateFactory as SecureBackupSetupNode_Factory
                // Pairs a presenter factory read through instance with a SnackbarDispatcher taken
                // from get().
                SecureBackupSetupNode(
                    buildContext,
                    plugins,
                    factory.presenterFactory.instance as SecureBackupSetupPresenter_Factory_Impl,
                    factory.snackbarDispatcher.get() as SnackbarDispatcher,
                )
            }
            24 -> SignedOutNode(
                buildContext,
                plugins,
                (delegateFactory as SignedOutNode_Factory).presenterFactory.instance as SignedOutPresenter_Factory_Impl,
            )
            25 -> {
                val factory = delegateFactory as UserProfileFlowNode_Factory
                // Passes `ExtractorOutput$1`(20) as the RoomDetailsFlowNode branch does, plus a
                // fresh DefaultVerifySessionEntryPoint.
                UserProfileFlowNode(
                    buildContext,
                    plugins,
                    factory.elementCallEntryPoint.get() as DefaultElementCallEntryPoint,
                    factory.sessionIdHolder.get() as CurrentSessionIdHolder,
                    `ExtractorOutput$1`(20),
                    DefaultVerifySessionEntryPoint(),
                )
            }
            26 -> {
                val factory = delegateFactory as UserProfileNode_Factory
                factory.analyticsService.get() as AnalyticsService
                Lock(19)
                // Only this presenter factory reaches the UserProfileNode constructor, and the
                // node is built before any plugin check runs.
                val presenterFactory = factory.presenterFactory.get() as UserProfilePresenter_Factory_Impl
                val node: Node = UserProfileNode(buildContext, plugins, presenterFactory)
                // Searches the plugins exposed by the constructed node for the first
                // UserProfileInputs. If there is none, IllegalArgumentException is thrown and the
                // node just built is dropped, so a missing input fails here rather than later
                // inside the node.
                val inputs = node.plugins.filterIsInstance(UserProfileInputs::class.java).firstOrNull()
                    ?: throw IllegalArgumentException("Make sure to actually pass NodeInputs plugin to your node")
                // Hands the found inputs, cast to NodeInputs, to
                // `BackEventCompat$$ExternalSyntheticOutline0`.m. A UserProfileInputs that is not
                // a NodeInputs would fail this cast.
                `BackEventCompat$$ExternalSyntheticOutline0`.m(inputs as NodeInputs)
                // A second presence check, this time for a
                // `RoomDetailsFlowNode$resolve$callback$3` plugin. It acts only as a check, and it
                // throws the same message text as the check above, so the message alone does not
                // show which plugin was missing.
                node.plugins.filterIsInstance(`RoomDetailsFlowNode$resolve$callback$3`::class.java).firstOrNull()
                    ?: throw IllegalArgumentException("Make sure to actually pass NodeInputs plugin to your node")
                // Returned only after both plugin checks pass.
                node
            }
            // IncomingVerificationNode and VerifySelfSessionNode both read their presenter factory
            // through instance.
            27 -> IncomingVerificationNode(
                buildContext,
                plugins,
                (delegateFactory as IncomingVerificationNode_Factory).presenterFactory.instance as IncomingVerificationPresenter_Factory_Impl,
            )
            // The else branch after this one catches every remaining classId. If delegateFactory
            // is not a ViewFileNode_Factory, that branch throws ClassCastException.
            28 -> VerifySelfSessionNode(
                buildContext,
                plugins,
                (delegateFactory as VerifySelfSessionNode_Factory).presenterFactory.instance as VerifySelfSessionPresenter_Factory_Impl,
            )
            else -> ViewFileNode(
                buildContext,
                plugins,
                (delegateFactory as ViewFileNode_Factory).presenterFactory.instance as ViewFilePresenter_Factory_Impl,
            )
        }
    }
}
