/*
 * Builds any one of about thirty navigation nodes from a single factory class. The integer classId
 * picks a branch of create, and delegateFactory is cast in that branch to the generated factory
 * type it must hold. Each branch reads its dependencies from that factory, through get() on a
 * provider or through the instance of a presenter-factory holder. It creates a few lightweight
 * dependencies itself, then passes everything, after the caller's BuildContext and plugin list, to
 * the node's constructor. The two fields are fixed at construction and are the only state, so
 * classId and the runtime type of delegateFactory must always agree.
 */
package io.element.android.features.logout.impl

import androidx.media3.exoplayer.WifiLockManager
import androidx.media3.extractor.`ExtractorOutput$1`

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin

import io.element.android.features.call.impl.DefaultElementCallEntryPoint
import io.element.android.features.knockrequests.impl.banner.DefaultKnockRequestsBannerRenderer
import io.element.android.features.knockrequests.impl.list.DefaultKnockRequestsListEntryPoint
import io.element.android.features.location.impl.send.DefaultSendLocationEntryPoint
import io.element.android.features.location.impl.show.DefaultShowLocationEntryPoint
import io.element.android.features.login.impl.DefaultLoginUserStory
import io.element.android.features.login.impl.di.QrCodeLoginComponent
import io.element.android.features.login.impl.qrcode.QrCodeLoginFlowNode
import io.element.android.features.login.impl.qrcode.QrCodeLoginFlowNode_Factory
import io.element.android.features.login.impl.screens.changeaccountprovider.ChangeAccountProviderNode
import io.element.android.features.login.impl.screens.changeaccountprovider.ChangeAccountProviderNode_Factory
import io.element.android.features.login.impl.screens.changeaccountprovider.ChangeAccountProviderPresenter
import io.element.android.features.login.impl.screens.confirmaccountprovider.ConfirmAccountProviderNode
import io.element.android.features.login.impl.screens.confirmaccountprovider.ConfirmAccountProviderNode_Factory
import io.element.android.features.login.impl.screens.confirmaccountprovider.ConfirmAccountProviderPresenter_Factory_Impl
import io.element.android.features.login.impl.screens.createaccount.CreateAccountNode
import io.element.android.features.login.impl.screens.createaccount.CreateAccountNode_Factory
import io.element.android.features.login.impl.screens.createaccount.CreateAccountPresenter_Factory_Impl
import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordNode
import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordNode_Factory
import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordPresenter
import io.element.android.features.login.impl.screens.qrcode.error.QrCodeErrorNode
import io.element.android.features.login.impl.screens.qrcode.error.QrCodeErrorNode_Factory
import io.element.android.features.login.impl.screens.qrcode.intro.QrCodeIntroNode
import io.element.android.features.login.impl.screens.qrcode.intro.QrCodeIntroNode_Factory
import io.element.android.features.login.impl.screens.qrcode.intro.QrCodeIntroPresenter
import io.element.android.features.login.impl.screens.qrcode.scan.QrCodeScanNode
import io.element.android.features.login.impl.screens.qrcode.scan.QrCodeScanNode_Factory
import io.element.android.features.login.impl.screens.qrcode.scan.QrCodeScanPresenter
import io.element.android.features.login.impl.screens.searchaccountprovider.SearchAccountProviderNode
import io.element.android.features.login.impl.screens.searchaccountprovider.SearchAccountProviderNode_Factory
import io.element.android.features.login.impl.screens.searchaccountprovider.SearchAccountProviderPresenter
import io.element.android.features.messages.impl.MessagesFlowNode
import io.element.android.features.messages.impl.MessagesFlowNode_Factory
import io.element.android.features.messages.impl.MessagesNode
import io.element.android.features.messages.impl.MessagesNode_Factory
import io.element.android.features.messages.impl.MessagesPresenter_Factory_Impl
import io.element.android.features.messages.impl.actionlist.DefaultActionListPresenter_Factory_Impl
import io.element.android.features.messages.impl.attachments.preview.AttachmentsPreviewNode
import io.element.android.features.messages.impl.attachments.preview.AttachmentsPreviewNode_Factory
import io.element.android.features.messages.impl.attachments.preview.AttachmentsPreviewPresenter_Factory_Impl
import io.element.android.features.messages.impl.forward.ForwardMessagesNode
import io.element.android.features.messages.impl.forward.ForwardMessagesNode_Factory
import io.element.android.features.messages.impl.forward.ForwardMessagesPresenter_Factory_Impl
import io.element.android.features.messages.impl.messagecomposer.MessageComposerPresenter_Factory_Impl
import io.element.android.features.messages.impl.pinned.PinnedEventsTimelineProvider
import io.element.android.features.messages.impl.pinned.list.PinnedMessagesListNode
import io.element.android.features.messages.impl.pinned.list.PinnedMessagesListNode_Factory
import io.element.android.features.messages.impl.pinned.list.PinnedMessagesListPresenter_Factory_Impl
import io.element.android.features.messages.impl.report.ReportMessageNode
import io.element.android.features.messages.impl.report.ReportMessageNode_Factory
import io.element.android.features.messages.impl.report.ReportMessagePresenter_Factory_Impl
import io.element.android.features.messages.impl.timeline.TimelineController
import io.element.android.features.messages.impl.timeline.TimelinePresenter_Factory_Impl
import io.element.android.features.messages.impl.timeline.di.TimelineItemPresenterFactories
import io.element.android.features.onboarding.impl.OnBoardingNode
import io.element.android.features.onboarding.impl.OnBoardingNode_Factory
import io.element.android.features.onboarding.impl.OnBoardingPresenter
import io.element.android.features.poll.impl.create.CreatePollNode
import io.element.android.features.poll.impl.create.CreatePollNode_Factory
import io.element.android.features.poll.impl.create.CreatePollPresenter_Factory_Impl
import io.element.android.features.poll.impl.create.DefaultCreatePollEntryPoint
import io.element.android.features.poll.impl.history.PollHistoryNode
import io.element.android.features.poll.impl.history.PollHistoryNode_Factory
import io.element.android.features.poll.impl.history.PollHistoryPresenter
import io.element.android.features.preferences.impl.advanced.AdvancedSettingsNode
import io.element.android.features.preferences.impl.advanced.AdvancedSettingsNode_Factory
import io.element.android.features.preferences.impl.advanced.AdvancedSettingsPresenter
import io.element.android.features.preferences.impl.analytics.AnalyticsSettingsNode
import io.element.android.features.preferences.impl.analytics.AnalyticsSettingsNode_Factory
import io.element.android.features.preferences.impl.analytics.AnalyticsSettingsPresenter
import io.element.android.features.preferences.impl.blockedusers.BlockedUsersNode
import io.element.android.features.preferences.impl.blockedusers.BlockedUsersNode_Factory
import io.element.android.features.preferences.impl.blockedusers.BlockedUsersPresenter
import io.element.android.features.preferences.impl.developer.DeveloperSettingsNode
import io.element.android.features.preferences.impl.developer.DeveloperSettingsNode_Factory
import io.element.android.features.preferences.impl.developer.DeveloperSettingsPresenter
import io.element.android.features.preferences.impl.devices.DevicesNode
import io.element.android.features.preferences.impl.devices.DevicesNode_Factory
import io.element.android.features.preferences.impl.devices.DevicesPresenter
import io.element.android.features.preferences.impl.language.LanguageSettingNode
import io.element.android.features.preferences.impl.language.LanguageSettingNode_Factory
import io.element.android.features.preferences.impl.language.LanguageSettingPresenter
import io.element.android.features.preferences.impl.notifications.NotificationSettingsNode
import io.element.android.features.preferences.impl.notifications.NotificationSettingsNode_Factory
import io.element.android.features.preferences.impl.notifications.NotificationSettingsPresenter
import io.element.android.features.preferences.impl.notifications.edit.EditDefaultNotificationSettingNode
import io.element.android.features.preferences.impl.notifications.edit.EditDefaultNotificationSettingNode_Factory
import io.element.android.features.preferences.impl.notifications.edit.EditDefaultNotificationSettingPresenter_Factory_Impl
import io.element.android.features.preferences.impl.root.PreferencesRootNode
import io.element.android.features.preferences.impl.root.PreferencesRootNode_Factory
import io.element.android.features.preferences.impl.root.PreferencesRootPresenter
import io.element.android.features.preferences.impl.twofactor.TwoFactorSettingsNode
import io.element.android.features.preferences.impl.twofactor.TwoFactorSettingsNode_Factory
import io.element.android.features.preferences.impl.twofactor.TwoFactorSettingsPresenter
import io.element.android.libraries.architecture.AssistedNodeFactory
import io.element.android.libraries.architecture.NodeInputs
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.dateformatter.impl.DefaultDateFormatter
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.impl.permalink.DefaultPermalinkParser
import io.element.android.libraries.matrix.ui.messages.RoomMemberProfilesCache
import io.element.android.libraries.mediaplayer.impl.DefaultMediaPlayer
import io.element.android.libraries.roomselect.impl.DefaultRoomSelectEntryPoint
import io.element.android.libraries.textcomposer.mentions.MentionSpanTheme
import io.element.android.services.analytics.api.AnalyticsService

/**
 * Shared assisted node factory: [classId] selects which node is built and
 * which kind of generated factory [delegateFactory] holds.
 */
class LogoutNode_AssistedFactory_Impl(
    @JvmField val classId: Int,
    @JvmField val delegateFactory: Any,
) : AssistedNodeFactory<Node> {

    /**
     * Fixes classId at 5, which is the branch that casts delegateFactory to
     * LoginPasswordNode_Factory, so an instance made this way always pairs the right id with the
     * right factory type. Every other node kind needs the primary constructor, where the caller
     * must supply a matching pair by hand.
     */
    constructor(delegateFactory: LoginPasswordNode_Factory) : this(5, delegateFactory)

    /**
     * Builds a node on every call and keeps nothing between calls. Each branch that builds a node
     * passes buildContext and plugins unchanged as its first two constructor arguments.
     * Dependencies are read from the factory again on each call, so whether two nodes share an
     * object depends on what the provider returns, not on this method.
     */
    override fun create(buildContext: BuildContext, plugins: List<Plugin>): Node {
        // The else branch makes this when exhaustive, so an unexpected classId never fails here;
        // it silently builds the two-factor settings node instead. A wrong pairing only shows up
        // at the cast inside the chosen branch. For example, classId 7 with a
        // QrCodeScanNode_Factory throws ClassCastException before any provider is read.
        return when (classId) {
            0 -> {
                // This is the most common branch shape: cast the delegate, call get() on its
                // presenter provider, and hand the presenter to the node. Branches 2, 5, 7 to 10,
                // 17, 19 to 23, 25, 26 and the else branch follow the same shape with their own
                // types.
                val presenter: LogoutPresenter = (delegateFactory as LogoutNode_Factory).presenter.get()
                LogoutNode(buildContext, plugins, presenter)
            }
            1 -> {
                // The QR code login flow needs three collaborators instead of a presenter, all
                // read from the same factory.
                val factory = delegateFactory as QrCodeLoginFlowNode_Factory
                val builder: QrCodeLoginComponent.Builder = factory.qrCodeLoginComponentBuilder.get()
                val loginUserStory: DefaultLoginUserStory = factory.defaultLoginUserStory.get()
                val dispatchers: CoroutineDispatchers = factory.coroutineDispatchers.get()
                // These are positional arguments, so the three locals must stay in the order
                // builder, loginUserStory, dispatchers, which is the order this call uses.
                QrCodeLoginFlowNode(buildContext, plugins, builder, loginUserStory, dispatchers)
            }
            2 -> {
                val presenter: ChangeAccountProviderPresenter =
                    (delegateFactory as ChangeAccountProviderNode_Factory).presenter.get()
                ChangeAccountProviderNode(buildContext, plugins, presenter)
            }
            3 -> {
                // Reads the holder's instance directly instead of calling get(), then downcasts it
                // to the concrete _Impl type; any other implementation behind that holder fails
                // with ClassCastException.
                val presenterFactory =
                    (delegateFactory as ConfirmAccountProviderNode_Factory).presenterFactory.instance as ConfirmAccountProviderPresenter_Factory_Impl
                // Looks through the node's plugins for ConfirmAccountProviderNode.Inputs and keeps
                // the first match, so the plugin list passed to create must contain that input. If
                // it is absent, an IllegalArgumentException with the given message is thrown; if
                // there are duplicates, the first one wins.
                val inputs: NodeInputs = ConfirmAccountProviderNode(buildContext, plugins, 2).plugins
                    .filterIsInstance(ConfirmAccountProviderNode.Inputs::class.java)
                    .firstOrNull()
                    ?: throw IllegalArgumentException("Make sure to actually pass NodeInputs plugin to your node")
                ConfirmAccountProviderNode(buildContext, plugins, presenterFactory)
            }
            4 -> {
                // Here presenterFactory is the concrete _Impl taken from the holder's instance,
                // and the node receives the factory rather than a ready presenter.
                val presenterFactory =
                    (delegateFactory as CreateAccountNode_Factory).presenterFactory.instance as CreateAccountPresenter_Factory_Impl
                CreateAccountNode(buildContext, plugins, presenterFactory)
            }
            5 -> {
                val factory = delegateFactory as LoginPasswordNode_Factory
                // This branch matches the fixed id of the secondary constructor, so it is the path
                // taken by instances built from a LoginPasswordNode_Factory alone.
                val presenter: LoginPasswordPresenter = factory.presenter.get()
                LoginPasswordNode(buildContext, plugins, presenter)
            }
            6 -> {
                // The QR code error node takes the build metadata from its factory instead of a
                // presenter.
                val buildMeta: BuildMeta = (delegateFactory as QrCodeErrorNode_Factory).buildMeta.get()
                QrCodeErrorNode(buildContext, plugins, buildMeta)
            }
            7 -> {
                val presenter: QrCodeIntroPresenter = (delegateFactory as QrCodeIntroNode_Factory).presenter.get()
                QrCodeIntroNode(buildContext, plugins, presenter)
            }
            8 -> {
                val presenter: QrCodeScanPresenter = (delegateFactory as QrCodeScanNode_Factory).presenter.get()
                QrCodeScanNode(buildContext, plugins, presenter)
            }
            9 -> {
                val presenter: SearchAccountProviderPresenter =
                    (delegateFactory as SearchAccountProviderNode_Factory).presenter.get()
                SearchAccountProviderNode(buildContext, plugins, presenter)
            }
            10 -> {
                // Same single-presenter shape, for account deactivation.
                val presenter: AccountDeactivationPresenter =
                    (delegateFactory as AccountDeactivationNode_Factory).presenter.get()
                AccountDeactivationNode(buildContext, plugins, presenter)
            }
            11 -> {
                // The messages flow node takes sixteen constructor arguments. Some are read from
                // providers on the factory, and the others are built fresh here on every call.
                val factory = delegateFactory as MessagesFlowNode_Factory
                val matrixClient: MatrixClient = factory.matrixClient.get()
                // These three entry points are constructed with no arguments, so each flow node
                // gets its own instances rather than sharing them through the factory.
                val sendLocationEntryPoint = DefaultSendLocationEntryPoint()
                val showLocationEntryPoint = DefaultShowLocationEntryPoint()
                val createPollEntryPoint = DefaultCreatePollEntryPoint()
                val elementCallEntryPoint: DefaultElementCallEntryPoint = factory.elementCallEntryPoint.get()
                // Built here with the argument 20 and passed eighth, right after
                // elementCallEntryPoint.
                val extractorOutput = `ExtractorOutput$1`(20)
                val analyticsService: AnalyticsService = factory.analyticsService.get()
                val room: MatrixRoom = factory.room.get()
                val roomMemberProfilesCache: RoomMemberProfilesCache = factory.roomMemberProfilesCache.get()
                // MentionSpanTheme is also created per call with no arguments, unlike the
                // provider-backed values around it.
                val mentionSpanTheme = MentionSpanTheme()
                val pinnedEventsTimelineProvider: PinnedEventsTimelineProvider = factory.pinnedEventsTimelineProvider.get()
                val timelineController: TimelineController = factory.timelineController.get()
                // The knock-requests list entry point is another per-call instance rather than a
                // provider value.
                val knockRequestsListEntryPoint = DefaultKnockRequestsListEntryPoint()
                val dateFormatter: DefaultDateFormatter = factory.dateFormatter.get()
                // All sixteen arguments are positional. Moving a local above is harmless, but the
                // argument list must keep this exact order, the one the constructor expects.
                MessagesFlowNode(
                    buildContext, plugins, matrixClient, sendLocationEntryPoint, showLocationEntryPoint,
                    createPollEntryPoint, elementCallEntryPoint, extractorOutput, analyticsService, room,
                    roomMemberProfilesCache, mentionSpanTheme, pinnedEventsTimelineProvider, timelineController,
                    knockRequestsListEntryPoint, dateFormatter
                )
            }
            12 -> {
                // The messages node takes everything from providers and creates nothing itself:
                // the room, analytics, four presenter factories, the timeline item factories, a
                // media player, a permalink parser and a banner renderer.
                val factory = delegateFactory as MessagesNode_Factory
                val room: MatrixRoom = factory.room.get()
                val analyticsService: AnalyticsService = factory.analyticsService.get()
                // Presenter factories are passed down rather than presenters, so the node builds
                // its own composer, timeline, messages and action-list presenters from them.
                val messageComposerPresenterFactory: MessageComposerPresenter_Factory_Impl =
                    factory.messageComposerPresenterFactory.get()
                val timelinePresenterFactory: TimelinePresenter_Factory_Impl = factory.timelinePresenterFactory.get()
                val presenterFactory: MessagesPresenter_Factory_Impl = factory.presenterFactory.get()
                val actionListPresenterFactory: DefaultActionListPresenter_Factory_Impl =
                    factory.actionListPresenterFactory.get()
                val timelineItemPresenterFactories: TimelineItemPresenterFactories =
                    factory.timelineItemPresenterFactories.get()
                val mediaPlayer: DefaultMediaPlayer = factory.mediaPlayer.get()
                val permalinkParser: DefaultPermalinkParser = factory.permalinkParser.get()
                val knockRequestsBannerRenderer: DefaultKnockRequestsBannerRenderer =
                    factory.knockRequestsBannerRenderer.get()
                // As with the flow node, the twelve arguments are positional and must keep this
                // order.
                MessagesNode(
                    buildContext, plugins, room, analyticsService, messageComposerPresenterFactory,
                    timelinePresenterFactory, presenterFactory, actionListPresenterFactory,
                    timelineItemPresenterFactories, mediaPlayer, permalinkParser, knockRequestsBannerRenderer
                )
            }
            13 -> {
                // The attachments preview presenter factory comes from the holder's instance and
                // is downcast to its _Impl type.
                val presenterFactory =
                    (delegateFactory as AttachmentsPreviewNode_Factory).presenterFactory.instance as AttachmentsPreviewPresenter_Factory_Impl
                // A new WifiLockManager is constructed with no arguments for each preview node and
                // passed as the node's fourth argument.
                val wifiLockManager = WifiLockManager()
                AttachmentsPreviewNode(buildContext, plugins, presenterFactory, wifiLockManager)
            }
            14 -> {
                val presenterFactory =
                    (delegateFactory as ForwardMessagesNode_Factory).presenterFactory.instance as ForwardMessagesPresenter_Factory_Impl
                // The room-select entry point is created per call, so each forward node gets its
                // own instance.
                val roomSelectEntryPoint = DefaultRoomSelectEntryPoint()
                ForwardMessagesNode(buildContext, plugins, presenterFactory, roomSelectEntryPoint)
            }
            15 -> {
                // The pinned messages list mixes both access styles on one factory: instance for
                // its own presenter factory, and get() for the other three dependencies.
                val factory = delegateFactory as PinnedMessagesListNode_Factory
                val presenterFactory = factory.presenterFactory.instance as PinnedMessagesListPresenter_Factory_Impl
                val actionListPresenterFactory: DefaultActionListPresenter_Factory_Impl =
                    factory.actionListPresenterFactory.get()
                val timelineItemPresenterFactories: TimelineItemPresenterFactories =
                    factory.timelineItemPresenterFactories.get()
                val permalinkParser: DefaultPermalinkParser = factory.permalinkParser.get()
                // The presenter factory goes first after buildContext and plugins, followed by the
                // shared action-list, timeline-item and permalink dependencies in that order.
                PinnedMessagesListNode(
                    buildContext, plugins, presenterFactory, actionListPresenterFactory,
                    timelineItemPresenterFactories, permalinkParser
                )
            }
            16 -> {
                // The report message node receives only the presenter factory, taken from the
                // holder's instance.
                val presenterFactory =
                    (delegateFactory as ReportMessageNode_Factory).presenterFactory.instance as ReportMessagePresenter_Factory_Impl
                ReportMessageNode(buildContext, plugins, presenterFactory)
            }
            17 -> {
                // Same single-presenter shape, for onboarding.
                val presenter: OnBoardingPresenter = (delegateFactory as OnBoardingNode_Factory).presenter.get()
                OnBoardingNode(buildContext, plugins, presenter)
            }
            18 -> {
                // Create poll reads its presenter factory through get() rather than through
                // instance, so no downcast is applied in this branch.
                val factory = delegateFactory as CreatePollNode_Factory
                val presenterFactory: CreatePollPresenter_Factory_Impl = factory.presenterFactory.get()
                val analyticsService: AnalyticsService = factory.analyticsService.get()
                CreatePollNode(buildContext, plugins, presenterFactory, analyticsService)
            }
            19 -> {
                // Same single-presenter shape, for poll history.
                val presenter: PollHistoryPresenter = (delegateFactory as PollHistoryNode_Factory).presenter.get()
                PollHistoryNode(buildContext, plugins, presenter)
            }
            20 -> {
                // Branches 20 to 26 cover the settings screens. Most take a single presenter; the
                // devices branch also takes a client.
                val presenter: AdvancedSettingsPresenter =
                    (delegateFactory as AdvancedSettingsNode_Factory).presenter.get()
                AdvancedSettingsNode(buildContext, plugins, presenter)
            }
            21 -> {
                val presenter: AnalyticsSettingsPresenter =
                    (delegateFactory as AnalyticsSettingsNode_Factory).presenter.get()
                AnalyticsSettingsNode(buildContext, plugins, presenter)
            }
            22 -> {
                // Same single-presenter shape, for blocked users.
                val presenter: BlockedUsersPresenter = (delegateFactory as BlockedUsersNode_Factory).presenter.get()
                BlockedUsersNode(buildContext, plugins, presenter)
            }
            23 -> {
                val presenter: DeveloperSettingsPresenter =
                    (delegateFactory as DeveloperSettingsNode_Factory).presenter.get()
                DeveloperSettingsNode(buildContext, plugins, presenter)
            }
            24 -> {
                // The devices node reads two values from the factory, the presenter and the
                // MatrixClient, and passes them in that order.
                val factory = delegateFactory as DevicesNode_Factory
                val presenter: DevicesPresenter = factory.presenter.get()
                val matrixClient: MatrixClient = factory.matrixClient.get()
                DevicesNode(buildContext, plugins, presenter, matrixClient)
            }
            25 -> {
                val presenter: LanguageSettingPresenter =
                    (delegateFactory as LanguageSettingNode_Factory).presenter.get()
                LanguageSettingNode(buildContext, plugins, presenter)
            }
            26 -> {
                val presenter: NotificationSettingsPresenter =
                    (delegateFactory as NotificationSettingsNode_Factory).presenter.get()
                NotificationSettingsNode(buildContext, plugins, presenter)
            }
            27 -> {
                // Editing the default notification setting takes a presenter factory from the
                // holder's instance, downcast to its _Impl type.
                val presenterFactory =
                    (delegateFactory as EditDefaultNotificationSettingNode_Factory).presenterFactory.instance as EditDefaultNotificationSettingPresenter_Factory_Impl
                EditDefaultNotificationSettingNode(buildContext, plugins, presenterFactory)
            }
            28 -> {
                // The preferences root presenter comes from a provider, while the fourth argument
                // below is built here.
                val presenter: PreferencesRootPresenter =
                    (delegateFactory as PreferencesRootNode_Factory).presenter.get()
                // Built here with the argument 17 and passed after the presenter; a new one is
                // created for every root node.
                val extractorOutput = `ExtractorOutput$1`(17)
                PreferencesRootNode(buildContext, plugins, presenter, extractorOutput)
            }
            else -> {
                // The fallback branch is taken for classId 29 and for any value not listed above,
                // including negative ones. So an unknown id casts delegateFactory to
                // TwoFactorSettingsNode_Factory and throws ClassCastException unless that is
                // really its type.
                val presenter: TwoFactorSettingsPresenter =
                    (delegateFactory as TwoFactorSettingsNode_Factory).presenter.get()
                TwoFactorSettingsNode(buildContext, plugins, presenter)
            }
        }
    }
}
