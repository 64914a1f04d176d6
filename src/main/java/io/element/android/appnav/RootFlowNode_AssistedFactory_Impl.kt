/*
 * Builds navigation nodes for many different screens through one AssistedNodeFactory<Node>
 * implementation. The stored integer picks a branch in create. That branch casts the stored
 * delegate to the matching *_Factory type, reads the node's dependencies from the delegate's
 * fields with get(), and passes them to the node's constructor along with the caller's
 * BuildContext and plugin list. The id and the delegate are the only state, and neither changes
 * after construction. The id and the delegate type must match from the moment the factory is
 * built. After that, create can be called any number of times, and each call returns a newly
 * constructed node.
 */
package io.element.android.appnav

import androidx.media3.extractor.`ExtractorOutput$1`

import coil.network.EmptyNetworkObserver

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin

import io.element.android.appnav.loggedin.LoggedInNode
import io.element.android.appnav.loggedin.LoggedInNode_Factory
import io.element.android.appnav.room.RoomFlowNode
import io.element.android.appnav.room.RoomFlowNode_Factory
import io.element.android.appnav.room.joined.JoinedRoomFlowNode
import io.element.android.appnav.room.joined.JoinedRoomFlowNode_Factory
import io.element.android.appnav.room.joined.JoinedRoomLoadedFlowNode
import io.element.android.appnav.room.joined.JoinedRoomLoadedFlowNode_Factory
import io.element.android.features.analytics.impl.AnalyticsOptInNode
import io.element.android.features.analytics.impl.AnalyticsOptInNode_Factory
import io.element.android.features.createroom.impl.ConfigureRoomFlowNode
import io.element.android.features.createroom.impl.ConfigureRoomFlowNode_Factory
import io.element.android.features.createroom.impl.DefaultCreateRoomEntryPoint
import io.element.android.features.createroom.impl.addpeople.AddPeopleNode
import io.element.android.features.createroom.impl.addpeople.AddPeopleNode_Factory
import io.element.android.features.createroom.impl.configureroom.ConfigureRoomNode
import io.element.android.features.createroom.impl.configureroom.ConfigureRoomNode_Factory
import io.element.android.features.createroom.impl.joinbyaddress.JoinRoomByAddressNode
import io.element.android.features.createroom.impl.joinbyaddress.JoinRoomByAddressNode_Factory
import io.element.android.features.createroom.impl.root.CreateRoomRootNode
import io.element.android.features.createroom.impl.root.CreateRoomRootNode_Factory
import io.element.android.features.ftue.impl.DefaultFtueEntryPoint
import io.element.android.features.ftue.impl.FtueFlowNode
import io.element.android.features.ftue.impl.FtueFlowNode_Factory
import io.element.android.features.ftue.impl.notifications.NotificationsOptInNode
import io.element.android.features.ftue.impl.notifications.NotificationsOptInNode_Factory
import io.element.android.features.ftue.impl.sessionverification.choosemode.ChooseSelfVerificationModeNode
import io.element.android.features.ftue.impl.sessionverification.choosemode.ChooseSelfVerificationModeNode_Factory
import io.element.android.features.ftue.impl.welcome.WelcomeNode
import io.element.android.features.ftue.impl.welcome.WelcomeNode_Factory
import io.element.android.features.joinroom.impl.DefaultJoinRoomEntryPoint
import io.element.android.features.joinroom.impl.JoinRoomNode
import io.element.android.features.joinroom.impl.JoinRoomNode_Factory
import io.element.android.features.knockrequests.impl.list.KnockRequestsListNode
import io.element.android.features.knockrequests.impl.list.KnockRequestsListNode_Factory
import io.element.android.features.licenses.impl.list.DependencyLicensesListNode
import io.element.android.features.licenses.impl.list.DependencyLicensesListNode_Factory
import io.element.android.features.location.impl.send.SendLocationNode
import io.element.android.features.location.impl.send.SendLocationNode_Factory
import io.element.android.features.location.impl.show.ShowLocationNode
import io.element.android.features.location.impl.show.ShowLocationNode_Factory
import io.element.android.features.lockscreen.impl.DefaultLockScreenEntryPoint
import io.element.android.features.lockscreen.impl.settings.LockScreenSettingsFlowNode
import io.element.android.features.lockscreen.impl.settings.LockScreenSettingsFlowNode_Factory
import io.element.android.features.lockscreen.impl.settings.LockScreenSettingsNode
import io.element.android.features.lockscreen.impl.settings.LockScreenSettingsNode_Factory
import io.element.android.features.lockscreen.impl.setup.LockScreenSetupFlowNode
import io.element.android.features.lockscreen.impl.setup.LockScreenSetupFlowNode_Factory
import io.element.android.features.lockscreen.impl.setup.biometric.SetupBiometricNode
import io.element.android.features.lockscreen.impl.setup.biometric.SetupBiometricNode_Factory
import io.element.android.features.lockscreen.impl.setup.pin.SetupPinNode
import io.element.android.features.lockscreen.impl.setup.pin.SetupPinNode_Factory
import io.element.android.features.lockscreen.impl.unlock.PinUnlockNode
import io.element.android.features.lockscreen.impl.unlock.PinUnlockNode_Factory
import io.element.android.features.login.impl.DefaultLoginEntryPoint
import io.element.android.features.login.impl.LoginFlowNode
import io.element.android.features.login.impl.LoginFlowNode_Factory
import io.element.android.features.logout.impl.DefaultLogoutEntryPoint
import io.element.android.features.messages.impl.DefaultMessagesEntryPoint
import io.element.android.features.preferences.impl.DefaultPreferencesEntryPoint
import io.element.android.features.rageshake.impl.bugreport.DefaultBugReportEntryPoint
import io.element.android.features.roomaliasresolver.impl.DefaultRoomAliasResolverEntryPoint
import io.element.android.features.roomdetails.impl.DefaultRoomDetailsEntryPoint
import io.element.android.features.roomlist.impl.DefaultRoomListEntryPoint
import io.element.android.features.securebackup.impl.DefaultSecureBackupEntryPoint
import io.element.android.features.signedout.impl.DefaultSignedOutEntryPoint
import io.element.android.features.userprofile.impl.DefaultUserProfileEntryPoint
import io.element.android.features.verifysession.impl.incoming.DefaultIncomingVerificationEntryPoint
import io.element.android.libraries.architecture.AssistedNodeFactory
import io.sentry.util.LoadClass

import org.maplibre.android.log.`Logger$1`

/**
 * One factory shared by several node types; [classId] selects which node [create] builds
 * from which delegate factory.
 */
class RootFlowNode_AssistedFactory_Impl(
    val classId: Int,
    val delegateFactory: Any,
  ) : AssistedNodeFactory<Node> {

  /**
   * Binds id 0 to a RootFlowNode_Factory, so the pairing for that id is fixed by the parameter
   * type. Every id other than 0 and 9 must be supplied through the primary constructor, where
   * nothing checks that the id and the delegate agree.
   */
  constructor(delegateFactory: RootFlowNode_Factory) : this(0, delegateFactory)

  /**
   * Fixes id 9 to a ConfigureRoomFlowNode_Factory in the same way, so that id cannot be paired
   * with a delegate of another type when built through this constructor.
   */
  constructor(delegateFactory: ConfigureRoomFlowNode_Factory) : this(9, delegateFactory)

  /**
   * Dispatches on classId once per call and forwards buildContext and plugins unchanged to
   * whichever node is built. Every other argument is either fetched from the delegate with get()
   * at call time or constructed inline, so the entry point objects created here are new on every
   * call.
   */
  override fun create(buildContext: BuildContext, plugins: List<Plugin>): Node {
    // Each cast below is checked only at run time. If the delegate's type differs from the one the
    // branch expects, the cast throws ClassCastException before any node is constructed.
    return when (classId) {
      0 -> {
        // For example, classId 0 with a RootFlowNode_Factory delegate passes the cast. Six
        // dependencies then come from the delegate, while the bug report entry point, the
        // signed-out entry point and the `ExtractorOutput$1` value are created inline.
        val factory = delegateFactory as RootFlowNode_Factory
        // The arguments are positional, so their order must follow RootFlowNode's constructor
        // parameters. Adding a dependency means placing it at the matching position here.
        RootFlowNode(
            buildContext,
            plugins,
            factory.authenticationService.get(),
            factory.navStateFlowFactory.get(),
            factory.matrixSessionCache.get(),
            factory.presenter.get(),
            DefaultBugReportEntryPoint(),
            `ExtractorOutput$1`(18),
            DefaultSignedOutEntryPoint(),
            factory.intentResolver.get(),
            factory.oidcActionFlow.get(),
        )
      }
      1 -> {
        val factory = delegateFactory as LoggedInAppScopeFlowNode_Factory
        // Only two arguments beyond the context and plugins are needed here, both read from the
        // delegate.
        LoggedInAppScopeFlowNode(
            buildContext,
            plugins,
            factory.sessionComponentFactory.get(),
            factory.imageLoaderHolder.get(),
        )
      }
      2 -> {
        val factory = delegateFactory as LoggedInFlowNode_Factory
        // This is the widest call, with eighteen arguments. Besides the context and plugins, six
        // come from the delegate (navigation state service, coroutine scope, FTUE service, Matrix
        // client, sending queue, snackbar dispatcher) and ten are constructed inline.
        LoggedInFlowNode(
            buildContext,
            plugins,
            DefaultRoomListEntryPoint(),
            DefaultPreferencesEntryPoint(),
            DefaultCreateRoomEntryPoint(),
            factory.appNavigationStateService.get(),
            DefaultSecureBackupEntryPoint(),
            DefaultUserProfileEntryPoint(),
            DefaultFtueEntryPoint(),
            factory.coroutineScope.get(),
            factory.ftueService.get(),
            EmptyNetworkObserver(),
            `Logger$1`(19),
            factory.matrixClient.get(),
            factory.sendingQueue.get(),
            DefaultLogoutEntryPoint(),
            DefaultIncomingVerificationEntryPoint(),
            factory.snackbarDispatcher.get(),
        )
      }
      3 -> {
        val factory = delegateFactory as NotLoggedInFlowNode_Factory
        // Mixes one delegate dependency, the not-logged-in image loader factory, with a LoadClass
        // instance and a login entry point created on the spot.
        NotLoggedInFlowNode(
            buildContext,
            plugins,
            LoadClass(19),
            DefaultLoginEntryPoint(),
            factory.notLoggedInImageLoaderFactory.get(),
        )
      }
      4 -> {
        // Single-dependency branches like this one cast and call get() inside the argument list,
        // so a type mismatch still throws before the node's constructor runs.
        LoggedInNode(buildContext, plugins, (delegateFactory as LoggedInNode_Factory).loggedInPresenter.get())
      }
      5 -> {
        val factory = delegateFactory as RoomFlowNode_Factory
        // Two of the five extra arguments, the join room and alias resolver entry points, are
        // created inline. The client, sync service and membership observer come from the delegate.
        RoomFlowNode(
            buildContext,
            plugins,
            factory.client.get(),
            DefaultJoinRoomEntryPoint(),
            DefaultRoomAliasResolverEntryPoint(),
            factory.syncService.get(),
            factory.membershipObserver.get(),
        )
      }
      6 -> {
        val factory = delegateFactory as JoinedRoomFlowNode_Factory
        JoinedRoomFlowNode(
            buildContext,
            plugins,
            factory.loadingRoomStateFlowFactory.get(),
            factory.syncService.get(),
        )
      }
      7 -> {
        val factory = delegateFactory as JoinedRoomLoadedFlowNode_Factory
        // The messages and room details entry points are created inline. The navigation state
        // service, app coroutine scope, Matrix client and room component factory are read from the
        // delegate.
        JoinedRoomLoadedFlowNode(
            buildContext,
            plugins,
            DefaultMessagesEntryPoint(),
            DefaultRoomDetailsEntryPoint(),
            factory.appNavigationStateService.get(),
            factory.appCoroutineScope.get(),
            factory.matrixClient.get(),
            factory.roomComponentFactory.get(),
        )
      }
      8 -> {
        AnalyticsOptInNode(buildContext, plugins, (delegateFactory as AnalyticsOptInNode_Factory).presenter.get())
      }
      9 -> {
        // The cast result is discarded, but the cast still throws if the delegate is not a
        // ConfigureRoomFlowNode_Factory. This gives id 9 the same type check as the other branches
        // even though the node takes no extra dependencies.
        delegateFactory as ConfigureRoomFlowNode_Factory
        ConfigureRoomFlowNode(buildContext, plugins)
      }
      10 -> {
        AddPeopleNode(buildContext, plugins, (delegateFactory as AddPeopleNode_Factory).presenter.get())
      }
      11 -> {
        val factory = delegateFactory as ConfigureRoomNode_Factory
        // The presenter and analytics service are fetched from the delegate on each call.
        ConfigureRoomNode(
            buildContext,
            plugins,
            factory.presenter.get(),
            factory.analyticsService.get(),
        )
      }
      12 -> {
        JoinRoomByAddressNode(
            buildContext,
            plugins,
            (delegateFactory as JoinRoomByAddressNode_Factory).presenterFactory.get(),
        )
      }
      13 -> {
        val factory = delegateFactory as CreateRoomRootNode_Factory
        CreateRoomRootNode(
            buildContext,
            plugins,
            factory.presenter.get(),
            factory.analyticsService.get(),
            factory.inviteFriendsUseCase.get(),
        )
      }
      14 -> {
        val factory = delegateFactory as FtueFlowNode_Factory
        // Four of the arguments after the context and plugins alternate between delegate values
        // and inline objects. Keep this order in step with FtueFlowNode's parameters when editing.
        FtueFlowNode(
            buildContext,
            plugins,
            factory.ftueState.get(),
            LoadClass(18),
            factory.analyticsService.get(),
            DefaultLockScreenEntryPoint(),
        )
      }
      15 -> {
        NotificationsOptInNode(
            buildContext,
            plugins,
            (delegateFactory as NotificationsOptInNode_Factory).presenterFactory.get(),
        )
      }
      16 -> {
        // Besides the delegate's presenter, this node receives an `ExtractorOutput$1` built inline
        // with a different argument than branch 0 uses.
        ChooseSelfVerificationModeNode(
            buildContext,
            plugins,
            (delegateFactory as ChooseSelfVerificationModeNode_Factory).presenter.get(),
            `ExtractorOutput$1`(17),
        )
      }
      17 -> {
        WelcomeNode(buildContext, plugins, (delegateFactory as WelcomeNode_Factory).buildMeta.get())
      }
      18 -> {
        // The EmptyNetworkObserver passed here is constructed for this node alone, separate from
        // the one created in branch 2.
        JoinRoomNode(
            buildContext,
            plugins,
            (delegateFactory as JoinRoomNode_Factory).presenterFactory.get(),
            EmptyNetworkObserver(),
        )
      }
      19 -> {
        KnockRequestsListNode(buildContext, plugins, (delegateFactory as KnockRequestsListNode_Factory).presenter.get())
      }
      20 -> {
        DependencyLicensesListNode(
            buildContext,
            plugins,
            (delegateFactory as DependencyLicensesListNode_Factory).presenter.get(),
        )
      }
      21 -> {
        val factory = delegateFactory as SendLocationNode_Factory
        SendLocationNode(
            buildContext,
            plugins,
            factory.presenter.get(),
            factory.analyticsService.get(),
        )
      }
      22 -> {
        val factory = delegateFactory as ShowLocationNode_Factory
        // ShowLocationNode takes the presenter factory and analytics service before buildContext
        // and plugins, unlike every other branch. An argument list copied from a neighbouring
        // branch would therefore be in the wrong order.
        ShowLocationNode(
            factory.presenterFactory.get(),
            factory.analyticsService.get(),
            buildContext,
            plugins,
        )
      }
      23 -> {
        // Branches 23 and 25 both read a pinCodeManager, each from its own delegate type.
        LockScreenSettingsFlowNode(
            buildContext,
            plugins,
            (delegateFactory as LockScreenSettingsFlowNode_Factory).pinCodeManager.get(),
        )
      }
      24 -> {
        LockScreenSettingsNode(buildContext, plugins, (delegateFactory as LockScreenSettingsNode_Factory).presenter.get())
      }
      25 -> {
        val factory = delegateFactory as LockScreenSetupFlowNode_Factory
        // Only the PIN code manager and the biometric authenticator manager come from the
        // delegate. The flow node receives nothing built inline.
        LockScreenSetupFlowNode(
            buildContext,
            plugins,
            factory.pinCodeManager.get(),
            factory.biometricAuthenticatorManager.get(),
        )
      }
      26 -> {
        SetupBiometricNode(buildContext, plugins, (delegateFactory as SetupBiometricNode_Factory).presenter.get())
      }
      27 -> {
        SetupPinNode(buildContext, plugins, (delegateFactory as SetupPinNode_Factory).presenter.get())
      }
      28 -> {
        PinUnlockNode(buildContext, plugins, (delegateFactory as PinUnlockNode_Factory).presenter.get())
      }
      else -> {
        // Any classId not matched above, including negative values and values past 28, reaches
        // this branch, so the delegate must then be a LoginFlowNode_Factory or the cast throws. A
        // new id needs its own branch before this one, or it will be routed here.
        val factory = delegateFactory as LoginFlowNode_Factory
        // All four dependencies beyond the context and plugins come from the delegate: the account
        // provider data source, the login user story, the OIDC action flow and the OIDC entry
        // point.
        LoginFlowNode(
            buildContext,
            plugins,
            factory.accountProviderDataSource.get(),
            factory.defaultLoginUserStory.get(),
            factory.oidcActionFlow.get(),
            factory.oidcEntryPoint.get(),
        )
      }
    }
  }
}
