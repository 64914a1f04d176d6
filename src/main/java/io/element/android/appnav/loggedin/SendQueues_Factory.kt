/*
 * Builds one of eighteen kinds of object from a single provider class, choosing which by an
 * integer classId fixed at construction. Each constructor stores two upstream providers in the
 * fields matrixClient and syncService and sets classId. get() then switches on classId, pulls a
 * value from both providers, casts each to the type that branch needs and constructs a fresh
 * object. The branches cover sync send queues, intent resolving, account-provider presenters,
 * knock requests, rageshake preferences, session paths, media playback, HTTP and Retrofit clients,
 * notifications and Firebase token rotation. Nothing is cached, and a provider of the wrong kind
 * for the chosen classId only surfaces as a ClassCastException inside get().
 */
package io.element.android.appnav.loggedin

import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.media3.exoplayer.WifiLockManager

import com.giphy.sdk.ui.`Giphy$$ExternalSyntheticLambda0`

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.`Providers$1`

import io.element.android.appnav.intent.IntentResolver
import io.element.android.appnav.root.RootPresenter_Factory
import io.element.android.features.knockrequests.impl.data.KnockRequestsService
import io.element.android.features.login.impl.resolver.HomeserverResolver
import io.element.android.features.login.impl.resolver.network.DefaultWellknownRequest
import io.element.android.features.login.impl.screens.changeaccountprovider.ChangeAccountProviderPresenter
import io.element.android.features.login.impl.screens.searchaccountprovider.SearchAccountProviderPresenter
import io.element.android.features.logout.impl.LogoutPresenter_Factory
import io.element.android.features.messages.impl.crypto.sendfailure.VerifiedUserSendFailureFactory
import io.element.android.features.messages.impl.link.LinkPresenter_Factory
import io.element.android.features.rageshake.impl.crash.PreferencesCrashDataStore
import io.element.android.features.rageshake.impl.preferences.DefaultRageshakePreferencesPresenter
import io.element.android.features.rageshake.impl.rageshake.DefaultRageShake
import io.element.android.features.rageshake.impl.rageshake.PreferencesRageshakeDataStore
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.featureflag.api.FeatureFlags
import io.element.android.libraries.featureflag.impl.DefaultFeatureFlagService
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.impl.encryption.RustEncryptionService
import io.element.android.libraries.matrix.impl.paths.SessionPathsFactory
import io.element.android.libraries.matrix.impl.permalink.DefaultPermalinkParser
import io.element.android.libraries.matrix.impl.sync.RustSyncService
import io.element.android.libraries.mediaplayer.impl.DefaultMediaPlayer
import io.element.android.libraries.mediaplayer.impl.DefaultSimplePlayer
import io.element.android.libraries.mediaupload.impl.VideoCompressor_Factory
import io.element.android.libraries.network.RetrofitFactory
import io.element.android.libraries.network.RetrofitFactory_Factory
import io.element.android.libraries.network.RetrofitService
import io.element.android.libraries.network.interceptors.FormattedJsonHttpLogger
import io.element.android.libraries.network.interceptors.UserAgentInterceptor
import io.element.android.libraries.oidc.impl.DefaultOidcIntentResolver
import io.element.android.libraries.oidc.impl.webview.OidcPresenter
import io.element.android.libraries.push.impl.notifications.DefaultNotificationDataFactory
import io.element.android.libraries.push.impl.notifications.DefaultNotificationDisplayer
import io.element.android.libraries.push.impl.notifications.NotificationRenderer
import io.element.android.libraries.push.impl.notifications.channels.DefaultNotificationChannels
import io.element.android.libraries.pushproviders.firebase.DefaultFirebaseTokenDeleter
import io.element.android.libraries.pushproviders.firebase.DefaultFirebaseTokenGetter
import io.element.android.libraries.pushproviders.firebase.DefaultFirebaseTokenRotator
import io.element.android.services.analytics.impl.DefaultScreenTracker_Factory
import io.element.android.services.toolbox.impl.strings.AndroidStringProvider

import ir.lannoren.messenger.di.AppModule_ProvidesCacheDirectoryFactory
import ir.lannoren.messenger.intent.DefaultIntentProvider_Factory

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.`FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1`

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level

/**
 * Implements Provider<Any>, so callers receive an untyped result and must cast it to the type
 * their classId branch returns; for example, classId 4 yields a HomeserverResolver.
 */
public class SendQueues_Factory : Provider<Any> {
  /**
   * Selects the get() branch: 0 to 16 pick a specific case, and any other value, including the 17
   * set by the Firebase constructor, falls to the else branch.
   */
  @JvmField
  public val classId: Int

  /**
   * First upstream provider; despite its name it holds whatever the branch reads first, for
   * example a Context for classId 14 or a BuildMeta for classId 12. Branch 3 requires it to be an
   * InstanceFactory and branch 11 a DefaultIntentProvider_Factory.
   */
  @JvmField
  public val matrixClient: javax.inject.Provider<*>

  /**
   * Second upstream provider; most branches cast it to a concrete factory class before calling
   * get(), so its runtime class must match the branch. For example, classId 6 expects another
   * SendQueues_Factory.
   */
  @JvmField
  public val syncService: Provider<*>

  /**
   * Generic entry point: classId is stored without any check. Among the constructors shown, this
   * is the only one that can select branches 3 and 11.
   */
  public constructor(provider: Provider<*>, provider1: Provider<*>, classId: Int) {
    this.classId = classId
    this.matrixClient = provider
    this.syncService = provider1
  }

  /**
   * Each call resolves both providers anew and constructs a new object, which is returned as the
   * value of the when expression.
   */
  public override fun `get`(): Any = when (classId) {
    0 -> {
      val client = matrixClient.get() as MatrixClient
      // The sync service comes from a VideoCompressor_Factory instance whose get() must return a
      // RustSyncService here. Branch 14 reads a NotificationManagerCompat from the same factory
      // class, so what it yields depends on how that instance was built.
      val rustSyncService = (syncService as VideoCompressor_Factory).get() as RustSyncService
      SendQueues(client, rustSyncService)
    }
    1 -> {
      // A new WifiLockManager is created on every call rather than taken from a provider.
      val manager = WifiLockManager()
      val openIdResolver = matrixClient.get() as DefaultOidcIntentResolver
      val permalinkParser = (syncService as LinkPresenter_Factory).get() as DefaultPermalinkParser
      IntentResolver(manager, openIdResolver, permalinkParser)
    }
    2 -> {
      val encryptionService = matrixClient.get() as RustEncryptionService
      val navigator = (syncService as LogoutPresenter_Factory).get() as Presenter<*>
      // The middle integer passed to OidcPresenter differs per branch (2 here, 6 in branch 7, 7 in
      // branch 8) and is passed through unchanged.
      OidcPresenter(encryptionService, 2, navigator)
    }
    3 -> {
      // The room must come from an InstanceFactory, so only a first provider of that class works
      // for this branch. The knock and sync flows and the coroutine scope below are all read from
      // this one room object.
      val matrixRoom = (matrixClient as InstanceFactory<*>).get() as MatrixRoom
      val featureFlagService = syncService.get() as FeatureFlagService
      val knockRequestsFlow = matrixRoom.knockRequestsFlow
      val syncUpdateFlow = matrixRoom.syncUpdateFlow
      // Flow derived from the room's sync updates
      val syncDerivedFlow = `FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1`(syncUpdateFlow, 5, matrixRoom)
      // The Knock flag flow is requested from DefaultFeatureFlagService specifically, so a
      // FeatureFlagService of any other class fails this cast.
      val featureFlagsFlow = (featureFlagService as DefaultFeatureFlagService).isFeatureEnabledFlow(FeatureFlags.Knock)
      val roomCoroutineScope = matrixRoom.roomCoroutineScope
      KnockRequestsService(knockRequestsFlow, syncDerivedFlow, featureFlagsFlow, roomCoroutineScope)
    }
    4 -> {
      val coroutineDispatchers = matrixClient.get() as CoroutineDispatchers
      val wellknownRequest = (syncService as `Providers$1`).get() as DefaultWellknownRequest
      HomeserverResolver(coroutineDispatchers, wellknownRequest)
    }
    5 -> {
      val navigator = (syncService as LogoutPresenter_Factory).get() as Presenter<*>
      val buildMeta = matrixClient.get() as BuildMeta
      ChangeAccountProviderPresenter(navigator, buildMeta)
    }
    6 -> {
      // Expects syncService to be another SendQueues_Factory set to classId 4, since only that
      // branch returns a HomeserverResolver.
      val homeserverResolver = (syncService as SendQueues_Factory).get() as HomeserverResolver
      val navigator = matrixClient.get() as Presenter<*>
      SearchAccountProviderPresenter(homeserverResolver, navigator)
    }
    7 -> {
      val matrixRoom = matrixClient.get() as MatrixRoom
      val mediaSendFailureFactory = (syncService as `Providers$1`).get() as VerifiedUserSendFailureFactory
      OidcPresenter(matrixRoom, 6, mediaSendFailureFactory)
    }
    8 -> {
      val buildMeta = matrixClient.get() as BuildMeta
      val crashDataStore = (syncService as `Providers$1`).get() as PreferencesCrashDataStore
      OidcPresenter(buildMeta, 7, crashDataStore)
    }
    9 -> {
      val rageShake = matrixClient.get() as DefaultRageShake
      val rageshakePreferencesDataStore = (syncService as `Providers$1`).get() as PreferencesRageshakeDataStore
      DefaultRageshakePreferencesPresenter(rageShake, rageshakePreferencesDataStore)
    }
    10 -> {
      val dataPath = matrixClient.get() as File
      // Both arguments are Files: the base data directory from the first provider and the cache
      // parent from the cache-directory factory.
      val cacheParentPath = (syncService as AppModule_ProvidesCacheDirectoryFactory).get() as File
      SessionPathsFactory(dataPath, cacheParentPath)
    }
    11 -> {
      // The player must come from a DefaultIntentProvider_Factory. Branch 12 reads a
      // UserAgentInterceptor from the same factory class, so that instance's own setup decides
      // which object it yields.
      val defaultSimplePlayer = (matrixClient as DefaultIntentProvider_Factory).get() as DefaultSimplePlayer
      val coroutineScope = syncService.get() as CoroutineScope
      DefaultMediaPlayer(defaultSimplePlayer, coroutineScope)
    }
    12 -> {
      val buildMeta = matrixClient.get() as BuildMeta
      val userAgentInterceptor = (syncService as DefaultIntentProvider_Factory).get() as UserAgentInterceptor
      val extraInterceptor = `Giphy$$ExternalSyntheticLambda0`(1)
      // Connects time out after 30 seconds and reads and writes after 60; the user-agent
      // interceptor is the first one added.
      val builder = OkHttpClient.Builder()
        .connectTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .writeTimeout(60L, TimeUnit.SECONDS).addInterceptor(userAgentInterceptor)
      // Appended after the user-agent interceptor, so OkHttp runs it second on every request,
      // since application interceptors run in list order.
      builder.interceptors().add(extraInterceptor)
      // Body-level logging is added only for debuggable builds and goes last in the list, so it
      // sees each request after the earlier interceptors have run.
      if (buildMeta.isDebuggable) {
        val loggingInterceptor = HttpLoggingInterceptor(FormattedJsonHttpLogger(Level.BODY))
        loggingInterceptor.level = Level.BODY
        builder.interceptors().add(loggingInterceptor)
      }
      // Each get() call returns a separately built OkHttpClient; nothing here reuses an earlier
      // one.
      builder.build()
    }
    13 -> {
      val retrofitFactory = (syncService as RetrofitFactory_Factory).get() as RetrofitFactory
      val buildMeta = matrixClient.get() as BuildMeta
      RetrofitService(retrofitFactory, buildMeta)
    }
    14 -> {
      val context = matrixClient.get() as Context
      val notificationManager = (syncService as VideoCompressor_Factory).get() as NotificationManagerCompat
      DefaultNotificationDisplayer(context, notificationManager)
    }
    15 -> {
      val defaultNotificationDisplayer = matrixClient.get() as DefaultNotificationDisplayer
      // The displayer is of the same type that branch 14 produces; the notification data comes
      // from a RootPresenter_Factory.
      val notificationDataFactory = (syncService as RootPresenter_Factory).get() as DefaultNotificationDataFactory
      NotificationRenderer(defaultNotificationDisplayer, notificationDataFactory)
    }
    16 -> {
      val notificationManager = matrixClient.get() as NotificationManagerCompat
      val stringProvider = (syncService as InstanceFactory<*>).get() as AndroidStringProvider
      DefaultNotificationChannels(notificationManager, stringProvider)
    }
    else -> {
      // Reached for classId 17 and for any value not matched above, including negatives passed to
      // the generic constructor.
      val firebaseTokenDeleter = matrixClient.get() as DefaultFirebaseTokenDeleter
      val firebaseTokenGetter = (syncService as DefaultScreenTracker_Factory).get() as DefaultFirebaseTokenGetter
      DefaultFirebaseTokenRotator(firebaseTokenDeleter, firebaseTokenGetter)
    }
  }

  /**
   * The typed overloads fix classId from their parameter types. Each stores its first dependency
   * in matrixClient and its second in syncService for the matching branch of get().
   */
  public constructor(notificationDisplayer: javax.inject.Provider<*>, syncService: RootPresenter_Factory) {
    classId = 15
    this.matrixClient = notificationDisplayer
    this.syncService = syncService
  }

  public constructor(firebaseTokenDeleter: javax.inject.Provider<*>, syncService: DefaultScreenTracker_Factory) {
    classId = 17
    this.matrixClient = firebaseTokenDeleter
    this.syncService = syncService
  }

  /**
   * Parameters arrive factory first here, yet the factory still goes to syncService and buildMeta
   * to matrixClient, matching what branch 13 reads.
   */
  public constructor(syncService: RetrofitFactory_Factory, buildMeta: javax.inject.Provider<*>) {
    classId = 13
    this.syncService = syncService
    this.matrixClient = buildMeta
  }

  public constructor(baseDirectory: javax.inject.Provider<*>, syncService: AppModule_ProvidesCacheDirectoryFactory) {
    classId = 10
    this.matrixClient = baseDirectory
    this.syncService = syncService
  }

  public constructor(notificationManager: javax.inject.Provider<*>, syncService: InstanceFactory<*>) {
    classId = 16
    this.matrixClient = notificationManager
    this.syncService = syncService
  }

  /**
   * Four overloads share these two parameter types, and the marker's type picks the branch: no
   * marker gives 4, Byte gives 7, Char gives 8 and Int gives 9. The marker value itself is never
   * stored.
   */
  public constructor(dispatchers: javax.inject.Provider<*>, syncService: `Providers$1`) {
    classId = 4
    this.matrixClient = dispatchers
    this.syncService = syncService
  }

  // The trailing parameter only distinguishes this overload.
  public constructor(room: javax.inject.Provider<*>, syncService: `Providers$1`, marker: Byte) {
    classId = 7
    this.matrixClient = room
    this.syncService = syncService
  }

  // The trailing parameter only distinguishes this overload.
  public constructor(buildMeta: javax.inject.Provider<*>, syncService: `Providers$1`, marker: Char) {
    classId = 8
    this.matrixClient = buildMeta
    this.syncService = syncService
  }

  // The trailing parameter only distinguishes this overload.
  public constructor(rageshake: javax.inject.Provider<*>, syncService: `Providers$1`, marker: Int) {
    classId = 9
    this.matrixClient = rageshake
    this.syncService = syncService
  }

  /**
   * Has the same two parameter types as the Byte-marked overload below, which selects branch 14
   * instead of 0.
   */
  public constructor(matrixClient: javax.inject.Provider<*>, syncService: VideoCompressor_Factory) {
    classId = 0
    this.matrixClient = matrixClient
    this.syncService = syncService
  }

  // The trailing parameter only distinguishes this overload.
  public constructor(context: javax.inject.Provider<*>, syncService: VideoCompressor_Factory, marker: Byte) {
    classId = 14
    this.matrixClient = context
    this.syncService = syncService
  }

  public constructor(oidcIntentResolver: javax.inject.Provider<*>, syncService: LinkPresenter_Factory) {
    classId = 1
    this.matrixClient = oidcIntentResolver
    this.syncService = syncService
  }

  /**
   * The passed SendQueues_Factory becomes syncService, which branch 6 reads as a
   * HomeserverResolver; the presenter's navigator comes from matrixClient.
   */
  public constructor(syncService: SendQueues_Factory, changeServerPresenter: javax.inject.Provider<*>) {
    classId = 6
    this.syncService = syncService
    this.matrixClient = changeServerPresenter
  }

  /**
   * Factory first again; it is stored in syncService, which branch 5 reads as the navigator, while
   * buildMeta goes to matrixClient.
   */
  public constructor(syncService: LogoutPresenter_Factory, buildMeta: javax.inject.Provider<*>) {
    classId = 5
    this.syncService = syncService
    this.matrixClient = buildMeta
  }

  public constructor(encryptionService: javax.inject.Provider<*>, syncService: LogoutPresenter_Factory) {
    classId = 2
    this.matrixClient = encryptionService
    this.syncService = syncService
  }

  /**
   * Selects branch 12, so get() returns an OkHttpClient whose interceptors include the
   * UserAgentInterceptor from the given factory.
   */
  public constructor(buildMeta: javax.inject.Provider<*>, syncService: DefaultIntentProvider_Factory) {
    classId = 12
    this.matrixClient = buildMeta
    this.syncService = syncService
  }
}
