/*
 * Builds one of four objects on demand: DefaultBugReporter, CreateRoomRootPresenter,
 * PreferencesRootPresenter or DefaultNotificationCreator. Each constructor stores ten providers
 * and sets classId to a fixed value, and get() switches on that value. Each branch resolves the
 * providers it needs from fixed slots, casts the results, and passes them to the target
 * constructor, sometimes with objects it creates itself. The field names describe only the
 * bug-reporter wiring, because the other branches reuse the same ten slots for unrelated
 * dependencies. Each get() call resolves the providers again and builds a new instance; a provider
 * that yields an unexpected type causes a ClassCastException at its cast.
 */
package io.element.android.features.rageshake.impl.reporter

import android.content.Context
import android.content.SharedPreferences

import com.google.common.base.`Splitter$1`

import dagger.internal.Provider

import io.element.android.appnav.di.MatrixSessionCache
import io.element.android.features.createroom.impl.DefaultStartDMAction
import io.element.android.features.createroom.impl.contacts.DefaultNetworkContactsService
import io.element.android.features.createroom.impl.root.CreateRoomRootPresenter
import io.element.android.features.createroom.impl.userlist.DefaultUserListPresenter_DefaultUserListFactory_Impl
import io.element.android.features.preferences.impl.root.DefaultVersionFormatter
import io.element.android.features.preferences.impl.root.PreferencesRootPresenter
import io.element.android.features.preferences.impl.utils.ShowDeveloperSettingsProvider
import io.element.android.features.rageshake.impl.crash.PreferencesCrashDataStore
import io.element.android.features.rageshake.impl.screenshot.DefaultScreenshotHolder
import io.element.android.features.viewfolder.impl.file.DefaultFileShare_Factory
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.designsystem.utils.snackbar.SnackbarDispatcher
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.indicator.impl.DefaultIndicatorService
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.impl.verification.RustSessionVerificationService
import io.element.android.libraries.network.RetrofitFactory_Factory
import io.element.android.libraries.network.RetrofitService
import io.element.android.libraries.network.useragent.DefaultUserAgentProvider
import io.element.android.libraries.permissions.impl.DefaultPermissionsPresenter_Factory_Impl
import io.element.android.libraries.preferences.api.store.AppPreferencesStore
import io.element.android.libraries.push.impl.notifications.DefaultNotificationBitmapLoader
import io.element.android.libraries.push.impl.notifications.channels.DefaultNotificationChannels
import io.element.android.libraries.push.impl.notifications.factories.DefaultNotificationCreator
import io.element.android.libraries.push.impl.notifications.factories.PendingIntentFactory
import io.element.android.libraries.push.impl.notifications.factories.action.AcceptInvitationActionFactory
import io.element.android.libraries.push.impl.notifications.factories.action.MarkAsReadActionFactory
import io.element.android.libraries.push.impl.notifications.factories.action.QuickReplyActionFactory
import io.element.android.libraries.push.impl.notifications.factories.action.RejectInvitationActionFactory
import io.element.android.libraries.sessionstorage.impl.DatabaseSessionStore
import io.element.android.libraries.usersearch.impl.MatrixUserRepository
import io.element.android.services.analytics.api.AnalyticsService
import io.element.android.services.toolbox.impl.strings.AndroidStringProvider

import okhttp3.OkHttpClient

import okio.`AsyncTimeout$Companion`

import uniffi.matrix_sdk.JavaLangRefCleaner

// One provider class serving several factories; classId selects which object get() builds.
public class DefaultBugReporter_Factory : Provider<Any> {
  /**
   * Set once by the chosen constructor to 0, 1, 2 or 3 and never changed. get() sends any value
   * other than 0, 1 or 2 to the notification-creator branch, so the constructors can only reach
   * that branch with 3.
   */
  public val classId: Int

  /**
   * Slot contents depend on classId: Context for 0 and 3, the user list factory for 1, and
   * MatrixClient for 2. The other nine slots are repurposed in the same way.
   */
  public val context: javax.inject.Provider<*>

  public val screenshotHolder: javax.inject.Provider<*>

  public val userAgentProvider: javax.inject.Provider<*>

  public val sessionStore: javax.inject.Provider<*>

  public val buildMeta: javax.inject.Provider<*>

  /**
   * Yields MatrixSessionCache for 0, SharedPreferences for 1, FeatureFlagService for 2 and
   * AcceptInvitationActionFactory for 3.
   */
  public val matrixClientProvider: javax.inject.Provider<*>

  public val crashDataStore: javax.inject.Provider<*>

  public val coroutineDispatchers: javax.inject.Provider<*>

  /**
   * Branch 0 never resolves this slot and passes the provider itself on. Branches 1, 2 and 3 call
   * get() on it for BuildMeta, ShowDeveloperSettingsProvider and PendingIntentFactory
   * respectively.
   */
  public val okHttpClient: javax.inject.Provider<*>

  public val sharedPreferences: javax.inject.Provider<*>

  // Builds DefaultBugReporter.
  public constructor(
    context: javax.inject.Provider<*>,
    screenshotHolder: javax.inject.Provider<*>,
    crashDataStore: javax.inject.Provider<*>,
    coroutineDispatchers: javax.inject.Provider<*>,
    okHttpClient: javax.inject.Provider<*>,
    userAgentProvider: javax.inject.Provider<*>,
    sessionStore: javax.inject.Provider<*>,
    buildMeta: javax.inject.Provider<*>,
    matrixClientProvider: javax.inject.Provider<*>,
    sharedPreferences: javax.inject.Provider<*>,
  ) {
    // The parameter order differs between constructors, but each one assigns by name, so only the
    // slot each argument lands in matters to get().
    classId = 0
    this.context = context
    this.screenshotHolder = screenshotHolder
    this.crashDataStore = crashDataStore
    this.coroutineDispatchers = coroutineDispatchers
    this.okHttpClient = okHttpClient
    this.userAgentProvider = userAgentProvider
    this.sessionStore = sessionStore
    this.buildMeta = buildMeta
    this.matrixClientProvider = matrixClientProvider
    this.sharedPreferences = sharedPreferences
  }

  // Builds CreateRoomRootPresenter.
  public constructor(
    context: javax.inject.Provider<*>,
    screenshotHolder: javax.inject.Provider<*>,
    coroutineDispatchers: RetrofitFactory_Factory,
    okHttpClient: Provider<*>,
    userAgentProvider: Provider<*>,
    crashDataStore: javax.inject.Provider<*>,
    sessionStore: Provider<*>,
    buildMeta: Provider<*>,
    matrixClientProvider: Provider<*>,
    sharedPreferences: Provider<*>,
  ) {
    // This constructor types the coroutineDispatchers parameter as RetrofitFactory_Factory, which
    // lets branch 1 cast that slot back to that type before calling get().
    classId = 1
    this.context = context
    this.screenshotHolder = screenshotHolder
    this.coroutineDispatchers = coroutineDispatchers
    this.okHttpClient = okHttpClient
    this.userAgentProvider = userAgentProvider
    this.crashDataStore = crashDataStore
    this.sessionStore = sessionStore
    this.buildMeta = buildMeta
    this.matrixClientProvider = matrixClientProvider
    this.sharedPreferences = sharedPreferences
  }

  // Builds PreferencesRootPresenter.
  public constructor(
    context: javax.inject.Provider<*>,
    screenshotHolder: javax.inject.Provider<*>,
    userAgentProvider: Provider<*>,
    sessionStore: Provider<*>,
    buildMeta: Provider<*>,
    matrixClientProvider: Provider<*>,
    crashDataStore: javax.inject.Provider<*>,
    coroutineDispatchers: javax.inject.Provider<*>,
    okHttpClient: javax.inject.Provider<*>,
    sharedPreferences: Provider<*>,
  ) {
    // Here the parameters are ordered to match PreferencesRootPresenter's slot use.
    // userAgentProvider, sessionStore, buildMeta and matrixClientProvider come before
    // crashDataStore.
    classId = 2
    this.context = context
    this.screenshotHolder = screenshotHolder
    this.userAgentProvider = userAgentProvider
    this.sessionStore = sessionStore
    this.buildMeta = buildMeta
    this.matrixClientProvider = matrixClientProvider
    this.crashDataStore = crashDataStore
    this.coroutineDispatchers = coroutineDispatchers
    this.okHttpClient = okHttpClient
    this.sharedPreferences = sharedPreferences
  }

  // Builds DefaultNotificationCreator.
  public constructor(
    context: javax.inject.Provider<*>,
    screenshotHolder: javax.inject.Provider<*>,
    crashDataStore: javax.inject.Provider<*>,
    coroutineDispatchers: javax.inject.Provider<*>,
    okHttpClient: javax.inject.Provider<*>,
    userAgentProvider: javax.inject.Provider<*>,
    sessionStore: javax.inject.Provider<*>,
    buildMeta: javax.inject.Provider<*>,
    matrixClientProvider: javax.inject.Provider<*>,
    sharedPreferences: DefaultFileShare_Factory,
  ) {
    // The sharedPreferences slot is typed DefaultFileShare_Factory here, so the cast to that type
    // in the notification branch holds whenever classId is 3.
    classId = 3
    this.context = context
    this.screenshotHolder = screenshotHolder
    this.crashDataStore = crashDataStore
    this.coroutineDispatchers = coroutineDispatchers
    this.okHttpClient = okHttpClient
    this.userAgentProvider = userAgentProvider
    this.sessionStore = sessionStore
    this.buildMeta = buildMeta
    this.matrixClientProvider = matrixClientProvider
    this.sharedPreferences = sharedPreferences
  }

  override fun `get`(): Any =
      when (classId) {
        0 -> {
          // Branch 0 is the only one whose slot names match what they yield, except okHttpClient,
          // which is forwarded unresolved.
          val context = this.context.get() as Context
          val screenshotHolder = this.screenshotHolder.get() as DefaultScreenshotHolder
          val crashDataStore = this.crashDataStore.get() as PreferencesCrashDataStore
          val coroutineDispatchers = this.coroutineDispatchers.get() as CoroutineDispatchers
          val userAgentProvider = this.userAgentProvider.get() as DefaultUserAgentProvider
          val sessionStore = this.sessionStore.get() as DatabaseSessionStore
          val buildMeta = this.buildMeta.get() as BuildMeta
          // Created fresh on every call instead of coming from a provider, so no two
          // DefaultBugReporter instances built here share it.
          val cleaner = JavaLangRefCleaner(10)
          // Also created per call. It is passed next to the cleaner, between buildMeta and
          // matrixClientProvider, in the DefaultBugReporter argument list.
          val timeoutCompanion = `AsyncTimeout$Companion`(12)
          val matrixClientProvider = this.matrixClientProvider.get() as MatrixSessionCache
          val sharedPreferences = this.sharedPreferences.get() as SharedPreferences
          // The HTTP client is handed over as a provider, not resolved here.
          @Suppress("UNCHECKED_CAST")
          val okHttpClient = this.okHttpClient as javax.inject.Provider<OkHttpClient>
          // Twelve arguments: the nine resolved or forwarded providers keep their slot order, and
          // the two locally created objects sit in ninth and tenth position.
          DefaultBugReporter(context, screenshotHolder, crashDataStore, coroutineDispatchers,
              okHttpClient, userAgentProvider, sessionStore, buildMeta, cleaner, timeoutCompanion,
              matrixClientProvider, sharedPreferences)
        }
        1 -> {
          // Mapping for branch 1: context holds the user list factory, screenshotHolder the user
          // repository, and the remaining slots the rest, in the order shown below.
          val userListFactory = context.get() as DefaultUserListPresenter_DefaultUserListFactory_Impl
          val userRepository = screenshotHolder.get() as MatrixUserRepository
          // Built per call like the objects in branch 0, and passed third to
          // CreateRoomRootPresenter.
          val splitter = `Splitter$1`(10)
          // The slot's declared type is javax.inject.Provider, so it is cast to
          // RetrofitFactory_Factory before get() is called. The matching constructor guarantees
          // that type when classId is 1.
          val startDMAction = (coroutineDispatchers as RetrofitFactory_Factory).get() as DefaultStartDMAction
          // Resolved from the okHttpClient slot. For example, with classId 1 this slot holds
          // whatever the second constructor received as okHttpClient, and that value must yield
          // BuildMeta.
          val buildMeta = okHttpClient.get() as BuildMeta
          val featureFlagService = userAgentProvider.get() as FeatureFlagService
          val matrixClient = crashDataStore.get() as MatrixClient
          val retrofitService = sessionStore.get() as RetrofitService
          val networkContactsService = this.buildMeta.get() as DefaultNetworkContactsService
          // Both the matrixClientProvider and sharedPreferences slots are shifted here. The first
          // yields the SharedPreferences and the second the permissions presenter factory.
          val preferences = matrixClientProvider.get() as SharedPreferences
          val permissionsPresenterFactory = sharedPreferences.get() as DefaultPermissionsPresenter_Factory_Impl
          // Eleven arguments: the ten resolved dependencies plus the locally built splitter.
          CreateRoomRootPresenter(userListFactory, userRepository, splitter, startDMAction,
              buildMeta, featureFlagService, matrixClient, retrofitService,
              networkContactsService, preferences, permissionsPresenterFactory)
        }
        2 -> {
          // Branch 2 reads all ten slots with no locally created objects. PreferencesRootPresenter
          // receives exactly ten arguments in the order of the variables below.
          val matrixClient = context.get() as MatrixClient
          val verificationService = screenshotHolder.get() as RustSessionVerificationService
          val analyticsService = userAgentProvider.get() as AnalyticsService
          val versionFormatter = sessionStore.get() as DefaultVersionFormatter
          val snackbarDispatcher = buildMeta.get() as SnackbarDispatcher
          val featureFlagService = matrixClientProvider.get() as FeatureFlagService
          val indicatorService = crashDataStore.get() as DefaultIndicatorService
          // The star projection leaves the presenter's state type unchecked at this cast. Only the
          // Presenter interface itself is verified at runtime.
          val directLogoutPresenter = coroutineDispatchers.get() as Presenter<*>
          val showDeveloperSettingsProvider = okHttpClient.get() as ShowDeveloperSettingsProvider
          val appPreferencesStore = sharedPreferences.get() as AppPreferencesStore
          // Argument order follows the local variables, not the slot order. For example,
          // featureFlagService comes from the matrixClientProvider slot but is passed sixth,
          // before indicatorService from crashDataStore.
          PreferencesRootPresenter(matrixClient, verificationService, analyticsService,
              versionFormatter, snackbarDispatcher, featureFlagService, indicatorService,
              directLogoutPresenter, showDeveloperSettingsProvider, appPreferencesStore)
        }
        else -> {
          // Reached for classId 3 and for any other value not matched above. Only the fourth
          // constructor produces it.
          val context = this.context.get() as Context
          val notificationChannels = screenshotHolder.get() as DefaultNotificationChannels
          val stringProvider = crashDataStore.get() as AndroidStringProvider
          // The coroutineDispatchers slot yields BuildMeta in this branch, while the buildMeta
          // slot below yields the bitmap loader.
          val buildMeta = coroutineDispatchers.get() as BuildMeta
          val pendingIntentFactory = okHttpClient.get() as PendingIntentFactory
          val markAsReadActionFactory = userAgentProvider.get() as MarkAsReadActionFactory
          val quickReplyActionFactory = sessionStore.get() as QuickReplyActionFactory
          val bitmapLoader = this.buildMeta.get() as DefaultNotificationBitmapLoader
          val acceptInvitationActionFactory = matrixClientProvider.get() as AcceptInvitationActionFactory
          // Unlike the other slots, this one is resolved through DefaultFileShare_Factory's own
          // get(), matching the type the fourth constructor stored.
          val rejectInvitationActionFactory =
              (sharedPreferences as DefaultFileShare_Factory).get() as RejectInvitationActionFactory
          // Ten arguments, one per slot, in the order they were resolved above.
          DefaultNotificationCreator(context, notificationChannels, stringProvider, buildMeta,
              pendingIntentFactory, markAsReadActionFactory, quickReplyActionFactory, bitmapLoader,
              acceptInvitationActionFactory, rejectInvitationActionFactory)
        }
      }
}
