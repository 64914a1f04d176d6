/*
 * Builds the application's long-lived objects by hand in its property initializers and hands them
 * out through the binding interfaces it implements. Initializers run top to bottom, so each object
 * is made from those declared above it. Everything is created with the graph except the contact
 * database, its service and the HTTP client, which wait for first use. Shared state passes through
 * single instances: one session store, session cache, foreground tracker and login user story each
 * feed several consumers. Nodes are made on request by the factories in nodeFactories, and the
 * call activities receive their fields through inject.
 */
package ir.lannoren.messenger.di

import io.element.android.features.messages.impl.timeline.components.customreaction.EmojibaseProvider
import android.content.Context
import com.bumble.appyx.core.node.Node
import dagger.internal.Providers
import android.app.Application
import androidx.room.Room
import io.element.android.appnav.LoggedInAppScopeFlowNode
import io.element.android.appnav.di.MatrixSessionCache
import io.element.android.appnav.di.SyncOrchestrator
import io.element.android.appnav.NotLoggedInFlowNode
import io.element.android.appnav.RootFlowNode
import io.element.android.appnav.root.RootPresenter
import io.element.android.features.cachecleaner.api.CacheCleaner
import io.element.android.features.cachecleaner.api.CacheCleanerBindings
import io.element.android.features.call.impl.DefaultElementCallEntryPoint
import io.element.android.features.call.impl.di.CallBindings
import io.element.android.features.call.impl.ui.IncomingCallActivity
import io.element.android.features.call.impl.ui.JitsiCallActivity
import io.element.android.features.call.impl.utils.DefaultActiveCallManager
import io.element.android.features.call.impl.utils.DefaultJitsiCallEventStore
import io.element.android.features.call.impl.utils.JitsiCallManager
import io.element.android.features.createroom.api.contacts.contactPersistence.AppDatabase
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.features.createroom.impl.contacts.DefaultContactsService
import io.element.android.features.createroom.impl.contacts.DefaultNetworkContactsService
import io.element.android.features.enterprise.impl.DefaultEnterpriseService
import io.element.android.features.login.impl.DefaultLoginEntryPoint
import io.element.android.features.login.impl.DefaultLoginUserStory
import io.element.android.features.login.impl.LoginFlowNode
import io.element.android.features.login.impl.accountprovider.AccountProviderDataSource
import io.element.android.features.login.impl.data.DefaultOtpDataStore
import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordNode
import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordPresenter
import io.element.android.features.migration.api.MigrationEntryPoint
import io.element.android.features.migration.impl.DefaultMigrationEntryPoint
import io.element.android.libraries.architecture.AssistedNodeFactory
import io.element.android.libraries.architecture.NodeFactoriesBindings
import io.element.android.libraries.dateformatter.impl.DateFormatters
import io.element.android.libraries.dateformatter.impl.LocalDateTimeProvider
import io.element.android.libraries.designsystem.utils.snackbar.SnackbarDispatcher
import io.element.android.libraries.matrix.impl.RustMatrixClient
import io.element.android.libraries.matrix.impl.RustMatrixClientFactory
import io.element.android.libraries.matrix.impl.auth.RustMatrixAuthenticationService
import io.element.android.libraries.matrix.impl.room.OtpPollingManager
import io.element.android.libraries.preferences.api.store.AppPreferencesStore
import io.element.android.libraries.preferences.impl.store.DefaultAppPreferencesStore
import io.element.android.libraries.push.impl.notifications.DefaultNotificationDrawerManager
import io.element.android.services.appnavstate.impl.DefaultAppForegroundStateService
import io.element.android.libraries.network.NetworkModule_ProvidesJsonFactory
import io.element.android.libraries.network.RetrofitFactory
import io.element.android.libraries.network.RetrofitService
import io.element.android.libraries.sessionstorage.impl.DatabaseSessionStore
import io.element.android.services.analytics.api.AnalyticsService
import io.element.android.services.analytics.impl.NoopAnalyticsService
import io.element.android.services.apperror.impl.DefaultAppErrorStateService
import okhttp3.OkHttpClient

/**
 * The application's object graph: it creates the app's long-lived objects once, through the
 * generated AppModule_* factories where there is one, and the node factories.
 */
class AppGraph(context: Context) : AppBindings, NodeFactoriesBindings, CacheCleanerBindings, CallBindings {
    /**
     * Kept as given. MessengerApplication passes itself, which the Application cast below depends
     * on.
     */
    val applicationContext: Context = context
    /**
     * Wraps the context so the module factories can take it as a provider; each get() returns the
     * same context.
     */
    private val contextProvider = Providers.asDaggerProvider { context }

    /**
     * Each factory is created and read once here, so the graph keeps a single value of each.
     */
    val sharedPreferences = AppModule_ProvidesSharedPreferencesFactory.create(contextProvider).get()
    val coroutineDispatchers = AppModule_ProvidesCoroutineDispatchersFactory.create().get()
    val appCoroutineScope = AppModule_ProvidesAppCoroutineScopeFactory.create().get()
    /**
     * Build metadata is made from the context, the build type and a DefaultEnterpriseService made
     * just for this call, separate from enterpriseService below.
     */
    val buildMeta = AppModule_ProvidesBuildMetaFactory.create(
        contextProvider,
        AppModule_ProvidesBuildTypeFactory.create(),
        Providers.asDaggerProvider { DefaultEnterpriseService() },
    ).get()
    val snackbarDispatcher = AppModule_ProvideSnackbarDispatcherFactory.create().get()
    /**
     * Events captured through this service go nowhere.
     */
    val analyticsService = NoopAnalyticsService()
    /**
     * Every RootPresenter that the RootFlowNode factory below builds shares this one instance.
     */
    private val appErrorStateService = DefaultAppErrorStateService()
    val emojibaseProvider: EmojibaseProvider = AppModule_ProvidesEmojibaseProviderFactory.create(contextProvider).get()
    /**
     * Gets its own cache directory from the module factory, read separately from cacheDirectory
     * below.
     */
    private val cacheCleaner = CacheCleaner(AppModule_ProvidesCacheDirectoryFactory.create(contextProvider).get())
    /** Dates and times as the screens show them: the Jalali calendar, Persian digits. */
    val dateFormatters = DateFormatters()
    val localDateTimeProvider = LocalDateTimeProvider()

    /**
     * Built on first read, through the lambda handed to RetrofitFactory.
     */
    private val okHttpClient by lazy { OkHttpClient.Builder().build() }
    val retrofitFactory = RetrofitFactory({ okHttpClient }, NetworkModule_ProvidesJsonFactory)
    /**
     * Shared by the OTP poller, the network contacts service and the login password presenter.
     */
    val retrofitService = RetrofitService(retrofitFactory, buildMeta)

    /**
     * One store serves both the client factory and the authentication service. It reads the saved
     * session from preferences as the graph is built.
     */
    val sessionStore = DatabaseSessionStore(sharedPreferences)
    private val baseDirectory = AppModule_ProvidesBaseDirectoryFactory.create(contextProvider).get()
    private val cacheDirectory = AppModule_ProvidesCacheDirectoryFactory.create(contextProvider).get()
    private val otpPollingManager = OtpPollingManager(retrofitService, sharedPreferences, coroutineDispatchers)
    /**
     * Declared before the authentication service, which takes both this factory and its
     * sessionPathsFactory.
     */
    private val matrixClientFactory =
        RustMatrixClientFactory(baseDirectory, cacheDirectory, appCoroutineScope, coroutineDispatchers, sessionStore, sharedPreferences, otpPollingManager)
    val authenticationService = RustMatrixAuthenticationService(
        baseDirectory = baseDirectory,
        cacheDirectory = cacheDirectory,
        sessionStore = sessionStore,
        coroutineDispatchers = coroutineDispatchers,
        sessionPathsFactory = matrixClientFactory.sessionPathsFactory,
        rustMatrixClientFactory = matrixClientFactory,
    )
    /**
     * The same preferences back the app settings, the session store, the migrations, the OTP
     * poller and the contact service.
     */
    val appPreferencesStore = DefaultAppPreferencesStore(sharedPreferences)
    /** The device contacts and those of them found on the server (opened on first use). */
    val contactDb by lazy { ContactDBRepositoryImpl(Room.databaseBuilder(context, AppDatabase::class.java, "contact_db").build().contactDao()) }
    /**
     * Built on first read. Reading it also opens contactDb, which it shares with the contacts
     * service it wraps.
     */
    val networkContactsService by lazy { DefaultNetworkContactsService(DefaultContactsService(context, contactDb), retrofitService, sharedPreferences, contactDb) }
    val notificationDrawerManager = DefaultNotificationDrawerManager(context)
    /**
     * Throws ClassCastException unless the context is the Application. It registers its lifecycle
     * callbacks here, so it counts only activities started after the graph exists.
     */
    private val appForegroundStateService = DefaultAppForegroundStateService(context as Application)
    /**
     * One cache for the app. For each value the cache hands it, the lambda builds a
     * SyncOrchestrator that also gets the foreground state.
     */
    private val matrixSessionCache = MatrixSessionCache(authenticationService) { SyncOrchestrator(it, appForegroundStateService) }
    private val accountProviderDataSource = AccountProviderDataSource(buildMeta)
    /**
     * The root node, the login flow node and each password presenter all receive this same
     * instance.
     */
    private val loginUserStory = DefaultLoginUserStory()
    private val otpDataStore = DefaultOtpDataStore()

    /**
     * Given to both call activities through inject.
     */
    private val enterpriseService = DefaultEnterpriseService()

    // Calls: the one call of this device, the rooms' live calls, and the entry point that starts them
    val activeCallManager = DefaultActiveCallManager(context)
    val jitsiCallEventStore = DefaultJitsiCallEventStore()
    /**
     * The active call manager, the event store and the session cache are shared by the call
     * manager, the entry point and the call activities.
     */
    val jitsiCallManager = JitsiCallManager(activeCallManager, matrixSessionCache, jitsiCallEventStore)
    val elementCallEntryPoint = DefaultElementCallEntryPoint(context, activeCallManager, jitsiCallManager, matrixSessionCache)

    private val migrationEntryPoint = DefaultMigrationEntryPoint(sharedPreferences, migrations = emptyList())

    /**
     * Keyed by node class. Each call builds a new node from its build context and plugins, around
     * the graph's shared objects. The logged-in flow builds a SessionGraph for each client it is
     * given, cast to RustMatrixClient, and each password node gets a new presenter.
     */
    private val nodeFactories: Map<Class<out Node>, AssistedNodeFactory<*>> = mapOf(
        RootFlowNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            RootFlowNode(buildContext, plugins, authenticationService, loginUserStory, RootPresenter(appErrorStateService), matrixSessionCache)
        },
        LoggedInAppScopeFlowNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            LoggedInAppScopeFlowNode(buildContext, plugins) { SessionGraph(this, it as RustMatrixClient) }
        },
        NotLoggedInFlowNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            NotLoggedInFlowNode(buildContext, plugins, DefaultLoginEntryPoint())
        },
        LoginFlowNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            LoginFlowNode(buildContext, plugins, loginUserStory)
        },
        LoginPasswordNode::class.java to AssistedNodeFactory { buildContext, plugins ->
            LoginPasswordNode(
                buildContext,
                plugins,
                LoginPasswordPresenter(
                    authenticationService = authenticationService,
                    accountProviderDataSource = accountProviderDataSource,
                    defaultLoginUserStory = loginUserStory,
                    retrofitService = retrofitService,
                    sharedPreferences = sharedPreferences,
                    otpDataStore = otpDataStore,
                    applicationContext = context,
                    coroutineDispatchers = coroutineDispatchers,
                    buildMeta = buildMeta,
                ),
            )
        },
    )

    /**
     * These overrides return the same instances on every call.
     */
    override fun nodeFactories() = nodeFactories
    override fun migrationEntryPoint(): MigrationEntryPoint = migrationEntryPoint
    override fun snackbarDispatcher(): SnackbarDispatcher = snackbarDispatcher
    override fun analyticsService(): AnalyticsService = analyticsService
    override fun cacheCleaner(): CacheCleaner = cacheCleaner
    override fun appPreferencesStore(): AppPreferencesStore = appPreferencesStore

    /**
     * Fills the activity's fields with the graph's single instances, so the activity and the call
     * entry point work on the same call managers. It must run before the activity reads those
     * fields.
     */
    override fun inject(jitsiCallActivity: JitsiCallActivity) {
        jitsiCallActivity.activeCallManager = activeCallManager
        jitsiCallActivity.appPreferencesStore = appPreferencesStore
        jitsiCallActivity.buildMeta = buildMeta
        jitsiCallActivity.enterpriseService = enterpriseService
        jitsiCallActivity.jitsiCallEventStore = jitsiCallEventStore
        jitsiCallActivity.jitsiCallManager = jitsiCallManager
    }

    /**
     * Unlike the Jitsi activity, this one gets the call entry point and no event store.
     */
    override fun inject(incomingCallActivity: IncomingCallActivity) {
        incomingCallActivity.activeCallManager = activeCallManager
        incomingCallActivity.appPreferencesStore = appPreferencesStore
        incomingCallActivity.buildMeta = buildMeta
        incomingCallActivity.elementCallEntryPoint = elementCallEntryPoint
        incomingCallActivity.enterpriseService = enterpriseService
        incomingCallActivity.jitsiCallManager = jitsiCallManager
    }
}
