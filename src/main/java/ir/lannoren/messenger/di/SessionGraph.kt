/*
 * Holds the object graph of one logged-in session built on a RustMatrixClient. It has eager fields
 * such as the send queues and the event processor, a lazy media player, and a map of node
 * factories for the screens from LoggedInFlowNode down to JoinedRoomLoadedFlowNode. Building it
 * also installs an image loader bound to this session as Coil's singleton for the whole process.
 * Room graphs are made from here: RoomComponent.Builder gets this graph and merges its factory
 * map. Presenters are built inside the factory lambdas or the helper functions, so each node gets
 * new presenters that share matrixClient and the app graph's objects.
 */
package ir.lannoren.messenger.di

import coil3.SingletonImageLoader
import com.bumble.appyx.core.node.Node
import io.element.android.appnav.LoggedInEventProcessor
import io.element.android.appnav.LoggedInFlowNode
import io.element.android.appnav.loggedin.SendQueues
import io.element.android.appnav.room.RoomFlowNode
import io.element.android.appnav.room.joined.JoinedRoomFlowNode
import io.element.android.appnav.room.joined.JoinedRoomLoadedFlowNode
import io.element.android.appnav.room.joined.LoadingRoomStateFlowFactory
import io.element.android.features.messages.impl.DefaultMessagesEntryPoint
import io.element.android.features.messages.impl.draft.VolatileComposerDraftStore
import io.element.android.features.createroom.impl.DefaultCreateRoomEntryPoint
import io.element.android.features.createroom.impl.DefaultStartDMAction
import io.element.android.features.createroom.impl.root.CreateRoomRootNode
import io.element.android.features.createroom.impl.root.CreateRoomRootPresenter
import io.element.android.features.createroom.impl.userlist.DefaultUserListPresenter_DefaultUserListFactory_Impl
import io.element.android.features.createroom.impl.userlist.UserListDataStore
import io.element.android.features.invite.impl.response.AcceptDeclineInvitePresenter
import io.element.android.features.leaveroom.impl.LeaveRoomPresenter
import io.element.android.features.logout.impl.AccountDeactivationNode
import io.element.android.features.logout.impl.AccountDeactivationPresenter
import io.element.android.features.logout.impl.direct.DirectLogoutPresenter
import io.element.android.features.preferences.impl.blockedusers.BlockedUsersNode
import io.element.android.features.preferences.impl.blockedusers.BlockedUsersPresenter
import io.element.android.features.preferences.impl.devices.DevicesNode
import io.element.android.features.preferences.impl.devices.DevicesPresenter
import io.element.android.features.preferences.impl.language.LanguageSettingNode
import io.element.android.features.preferences.impl.language.LanguageSettingPresenter
import io.element.android.features.preferences.impl.twofactor.TwoFactorSettingsNode
import io.element.android.features.preferences.impl.twofactor.TwoFactorSettingsPresenter
import io.element.android.features.preferences.impl.user.editprofile.EditUserProfileNode
import io.element.android.features.preferences.impl.user.editprofile.EditUserProfilePresenter
import io.element.android.features.roomdetails.impl.DefaultRoomDetailsEntryPoint
import io.element.android.features.roomlist.impl.DefaultRoomListEntryPoint
import io.element.android.features.roomlist.impl.RoomListNode
import io.element.android.features.roomlist.impl.RoomListPresenter
import io.element.android.features.roomlist.impl.datasource.RoomListDataSource
import io.element.android.features.roomlist.impl.search.RoomListSearchDataSource
import io.element.android.features.roomlist.impl.search.RoomListSearchPresenter
import io.element.android.features.userprofile.impl.UserProfileFlowNode
import io.element.android.features.userprofile.impl.root.UserProfileNode
import io.element.android.features.userprofile.impl.root.UserProfilePresenter
import io.element.android.libraries.androidutils.file.DefaultTemporaryUriDeleter
import io.element.android.libraries.architecture.AssistedNodeFactory
import io.element.android.libraries.architecture.NodeFactoriesBindings
import io.element.android.libraries.deeplink.usecase.InviteFriendsUseCase
import io.element.android.libraries.featureflag.impl.DefaultFeatureFlagService
import io.element.android.libraries.matrix.impl.RustMatrixClient
import io.element.android.libraries.mediaplayer.impl.DefaultMediaPlayer
import io.element.android.libraries.mediaplayer.impl.DefaultSimplePlayer
import io.element.android.libraries.matrix.ui.media.DefaultLoggedInImageLoaderFactory
import io.element.android.libraries.mediapickers.impl.DefaultPickerProvider
import io.element.android.libraries.mediaupload.api.MediaPreProcessor
import io.element.android.libraries.permissions.impl.DefaultPermissionsPresenter_Factory_Impl
import io.element.android.libraries.usersearch.impl.MatrixUserRepository
import io.element.android.services.toolbox.impl.strings.AndroidStringProvider
import okhttp3.OkHttpClient

/**
 * The object graph of one logged-in session, held by LoggedInAppScopeFlowNode: the session's
 * client and what is built on it, and the factories of the nodes below that node.
 */
class SessionGraph(
    val appGraph: AppGraph,
    val matrixClient: RustMatrixClient,
) : NodeFactoriesBindings {
    /**
     * There is one SendQueues for the session, built on the client and its sync service. Every
     * LoggedInFlowNode built from this graph gets this same instance.
     */
    private val sendQueues = SendQueues(matrixClient, matrixClient.syncService)
    /** The text put aside while a message is edited, kept while the session runs. */
    val volatileComposerDraftStore = VolatileComposerDraftStore()
    /**
     * This ties the snackbar dispatcher to the session's membership observer. It is a single
     * instance shared by every LoggedInFlowNode made here.
     */
    private val loggedInEventProcessor = LoggedInEventProcessor(appGraph.snackbarDispatcher, matrixClient.roomMembershipObserver)
    /** The session's player of voice messages: one plays at a time, in whichever room. */
    val mediaPlayer by lazy { DefaultMediaPlayer(DefaultSimplePlayer(appGraph.applicationContext), appGraph.appCoroutineScope) }

    /**
     * Init blocks and property initializers run in the order they appear, so this runs after the
     * fields above and before nodeFactories. setUnsafe replaces any loader already set, so the
     * session graph built most recently decides how the whole process loads images.
     */
    init {
        // Images load the session's media from the homeserver, as its user.
        SingletonImageLoader.setUnsafe(DefaultLoggedInImageLoaderFactory(appGraph.applicationContext) { OkHttpClient() }.newImageLoader(matrixClient.innerClient))
    }

    /**
     * Each RoomListNode calls this and gets a new data source and new presenters.
     */
    private fun roomListPresenter(): RoomListPresenter {
        // The same data source goes to the list presenter, the search data source and the search
        // presenter, so search works over the list being shown.
        val roomListDataSource = RoomListDataSource(matrixClient.roomListService, appGraph.coroutineDispatchers, appGraph.dateFormatters, appGraph.localDateTimeProvider)
        // client and matrixClient both receive the same session client.
        return RoomListPresenter(
            client = matrixClient,
            leaveRoomPresenter = LeaveRoomPresenter(matrixClient),
            roomListDataSource = roomListDataSource,
            searchPresenter = RoomListSearchPresenter(RoomListSearchDataSource(roomListDataSource), matrixClient, roomListDataSource) {
                // This maps a user ID to the matching device contact's display name, or to null
                // when the contact database has no match.
                appGraph.contactDb.getNetworkContactWithId(it)?.deviceContact?.displayName
            },
            networkService = appGraph.retrofitService,
            acceptDeclineInvitePresenter = AcceptDeclineInvitePresenter(matrixClient, appGraph.notificationDrawerManager),
            notificationCleaner = appGraph.notificationDrawerManager,
            logoutPresenter = DirectLogoutPresenter(matrixClient),
            sharedPreference = appGraph.sharedPreferences,
            appPreferencesStore = appGraph.appPreferencesStore,
            matrixClient = matrixClient,
            buildMeta = appGraph.buildMeta,
            activeCallManager = appGraph.activeCallManager,
            elementCallEntryPoint = appGraph.elementCallEntryPoint,
            jitsiCallEventStore = appGraph.jitsiCallEventStore,
        )
    }

    /**
     * Each CreateRoomRootNode gets a new presenter and a new user list factory.
     */
    private fun createRoomRootPresenter(): CreateRoomRootPresenter {
        // One permissions factory is passed both to the user list factory and to the presenter, so
        // the two share it.
        val permissionsFactory = DefaultPermissionsPresenter_Factory_Impl()
        val retrofitService = appGraph.retrofitService
        val preferences = appGraph.sharedPreferences
        return CreateRoomRootPresenter(
            DefaultUserListPresenter_DefaultUserListFactory_Impl(
                appGraph.networkContactsService, preferences, retrofitService, permissionsFactory, matrixClient, appGraph.buildMeta,
            ),
            MatrixUserRepository(matrixClient, retrofitService, preferences),
            UserListDataStore(),
            DefaultStartDMAction(matrixClient, appGraph.analyticsService),
            appGraph.buildMeta,
            DefaultFeatureFlagService(),
            matrixClient,
            retrofitService,
            appGraph.networkContactsService,
            preferences,
            permissionsFactory,
        )
    }

    /**
     * The map is built once, when the graph is constructed, and each lambda captures this graph.
     * The JoinedRoomLoadedFlowNode entry makes a new RoomComponent.Builder for every node, so each
     * loaded room gets its own room graph on top of this session.
     */
    private val nodeFactories: Map<Class<out Node>, AssistedNodeFactory<*>> = mapOf(
        LoggedInFlowNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            LoggedInFlowNode(buildContext, plugins, DefaultRoomListEntryPoint(), DefaultCreateRoomEntryPoint(), sendQueues, loggedInEventProcessor)
        },
        RoomListNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            RoomListNode(buildContext, plugins, roomListPresenter(), appGraph.buildMeta)
        },
        AccountDeactivationNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            AccountDeactivationNode(
                buildContext,
                plugins,
                AccountDeactivationPresenter(
                    matrixClient,
                    appGraph.sessionStore,
                    appGraph.sharedPreferences,
                    appGraph.retrofitService,
                    appGraph.authenticationService,
                    appGraph.buildMeta,
                ),
            )
        },
        UserProfileFlowNode::class.java to AssistedNodeFactory { buildContext, plugins -> UserProfileFlowNode(buildContext, plugins) },
        UserProfileNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            UserProfileNode(buildContext, plugins) { userId ->
                UserProfilePresenter(
                    userId.value, matrixClient, DefaultStartDMAction(matrixClient, appGraph.analyticsService), appGraph.retrofitService,
                    appGraph.contactDb, appGraph.applicationContext,
                )
            }
        },
        BlockedUsersNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            BlockedUsersNode(buildContext, plugins, BlockedUsersPresenter(matrixClient))
        },
        DevicesNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            DevicesNode(buildContext, plugins, DevicesPresenter(appGraph.retrofitService, matrixClient, appGraph.sharedPreferences), matrixClient)
        },
        EditUserProfileNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            // The profile being edited is the session user's, as last fetched.
            EditUserProfileNode(buildContext, plugins + EditUserProfileNode.Inputs(matrixClient.userProfile.value)) { matrixUser ->
                val context = appGraph.applicationContext
                // The node supplies matrixUser. Each call builds a new picker, pre-processor, URI
                // deleter and camera permissions factory over the application context.
                EditUserProfilePresenter(
                    matrixUser = matrixUser,
                    matrixClient = matrixClient,
                    mediaPickerProvider = DefaultPickerProvider(context),
                    mediaPreProcessor = MediaPreProcessor(context),
                    temporaryUriDeleter = DefaultTemporaryUriDeleter(context),
                    retrofitService = appGraph.retrofitService,
                    context = context,
                    cameraPermissionPresenterFactory = DefaultPermissionsPresenter_Factory_Impl(),
                )
            }
        },
        LanguageSettingNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            LanguageSettingNode(buildContext, plugins, LanguageSettingPresenter(appGraph.appPreferencesStore))
        },
        TwoFactorSettingsNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            TwoFactorSettingsNode(buildContext, plugins, TwoFactorSettingsPresenter(appGraph.retrofitService, appGraph.sharedPreferences))
        },
        RoomFlowNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            RoomFlowNode(buildContext, plugins, matrixClient, matrixClient.roomMembershipObserver)
        },
        JoinedRoomFlowNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            JoinedRoomFlowNode(buildContext, plugins, LoadingRoomStateFlowFactory(matrixClient))
        },
        JoinedRoomLoadedFlowNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            JoinedRoomLoadedFlowNode(buildContext, plugins, DefaultMessagesEntryPoint(), DefaultRoomDetailsEntryPoint(), matrixClient, DefaultRoomComponentFactory(RoomComponent.Builder(this)))
        },
        CreateRoomRootNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            val stringProvider = AndroidStringProvider(appGraph.applicationContext.resources)
            // Every CreateRoomRootNode gets a new presenter from createRoomRootPresenter and a new
            // InviteFriendsUseCase. The use case reads strings through the application's
            // resources.
            CreateRoomRootNode(buildContext, plugins, createRoomRootPresenter(), appGraph.analyticsService, InviteFriendsUseCase(stringProvider, matrixClient, appGraph.buildMeta))
        },
    )

    /**
     * This returns the same map on every call. RoomComponent, by contrast, rebuilds its details
     * layer on each call.
     */
    override fun nodeFactories() = nodeFactories
}
