/*
 * Builds one of many unrelated objects behind a single Provider, choosing the object by an integer
 * code fixed at construction. The three stored providers act as generic slots: which dependency
 * each slot holds depends on the code, not on the field's name. Each secondary constructor fixes
 * the code from the static type and position of its arguments, while the primary constructor takes
 * the code directly. get() calls each slot's get() exactly once, casts every result to the type
 * its branch expects, and passes them to the chosen constructor. If the code and the stored
 * providers do not match, get() fails with ClassCastException.
 */
package io.element.android.libraries.push.impl

import android.content.Context

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.SetFactory

import io.element.android.appnav.di.MatrixSessionCache
import io.element.android.appnav.loggedin.SendQueues_Factory
import io.element.android.features.lockscreen.impl.LockScreenConfig
import io.element.android.features.lockscreen.impl.LockScreenConfigModule_ProvidesLockScreenConfigFactory
import io.element.android.features.lockscreen.impl.pin.DefaultPinCodeManager
import io.element.android.features.lockscreen.impl.setup.pin.SetupPinPresenter
import io.element.android.features.lockscreen.impl.setup.pin.validation.PinValidator
import io.element.android.features.logout.impl.DefaultLogoutUseCaseFactory_Factory
import io.element.android.features.messages.impl.forward.ForwardMessagesPresenter
import io.element.android.features.messages.impl.link.LinkPresenter_Factory
import io.element.android.features.messages.impl.pinned.PinnedEventsTimelineProvider
import io.element.android.features.messages.impl.pinned.banner.PinnedMessagesBannerItemFactory
import io.element.android.features.rageshake.impl.preferences.DefaultRageshakePreferencesPresenter
import io.element.android.features.rageshake.impl.rageshake.DefaultRageShake
import io.element.android.features.rageshake.impl.reporter.DefaultBugReporter_Factory
import io.element.android.features.rageshake.impl.screenshot.DefaultScreenshotHolder
import io.element.android.features.roomlist.impl.search.RoomListSearchDataSource_Factory
import io.element.android.features.signedout.impl.SignedOutPresenter
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.mediaviewer.impl.datasource.MediaTimeline
import io.element.android.libraries.mediaviewer.impl.datasource.TimelineMediaGalleryDataSource
import io.element.android.libraries.mediaviewer.impl.datasource.TimelineMediaItemsFactory
import io.element.android.libraries.push.impl.notifications.DefaultCallNotificationEventResolver
import io.element.android.libraries.push.impl.notifications.DefaultNotificationBitmapLoader
import io.element.android.libraries.push.impl.notifications.DefaultNotificationDrawerManager
import io.element.android.libraries.push.impl.notifications.DefaultOnMissedCallNotificationHandler
import io.element.android.libraries.push.impl.notifications.DefaultRoomGroupMessageCreator
import io.element.android.libraries.push.impl.notifications.NotificationActionIds
import io.element.android.libraries.push.impl.notifications.factories.DefaultNotificationCreator
import io.element.android.libraries.push.impl.notifications.factories.PendingIntentFactory
import io.element.android.libraries.push.impl.troubleshoot.NotificationTest
import io.element.android.libraries.pushproviders.firebase.DefaultFirebaseTroubleshooter
import io.element.android.libraries.pushproviders.firebase.SharedPreferencesFirebaseStore
import io.element.android.libraries.pushproviders.unifiedpush.DefaultUnifiedPushApiFactory
import io.element.android.libraries.pushproviders.unifiedpush.DefaultUnifiedPushCurrentUserPushConfigProvider
import io.element.android.libraries.pushproviders.unifiedpush.DefaultUnifiedPushDistributorProvider
import io.element.android.libraries.pushproviders.unifiedpush.DefaultUnregisterUnifiedPushUseCase
import io.element.android.libraries.pushproviders.unifiedpush.SharedPreferencesUnifiedPushStore
import io.element.android.libraries.pushproviders.unifiedpush.troubleshoot.DefaultOpenDistributorWebPageAction
import io.element.android.libraries.pushproviders.unifiedpush.troubleshoot.UnifiedPushTest
import io.element.android.libraries.pushstore.impl.DefaultUserPushStoreFactory
import io.element.android.libraries.pushstore.impl.clientsecret.DefaultPushClientSecret
import io.element.android.libraries.troubleshoot.impl.TroubleshootTestSuite
import io.element.android.services.analytics.api.AnalyticsService
import io.element.android.services.analytics.impl.DefaultScreenTracker_Factory
import io.element.android.services.analyticsproviders.posthog.PostHogFactory
import io.element.android.services.analyticsproviders.posthog.PosthogEndpointConfigProvider
import io.element.android.services.toolbox.impl.strings.AndroidStringProvider

import ir.lannoren.messenger.intent.DefaultIntentProvider

import okio.`Path$Companion`

// Several factories share this class; classId selects which object get() builds.
public class DefaultPusherSubscriber_Factory : Provider<Any> {
  /**
   * Selects the branch in get(). Codes 0 to 12 have their own branch, and any other value,
   * including 13, falls through to the else branch. The code never changes after construction.
   */
  @JvmField
  public val classId: Int

  /**
   * First slot. Depending on classId it yields BuildMeta, MatrixRoom, Context, a store, a loader,
   * a cache or a set of tests. Code 1 casts it to LinkPresenter_Factory, and code 12 casts it to
   * SetFactory.
   */
  @JvmField
  public val buildMeta: javax.inject.Provider<*>

  /**
   * Second slot. Its content also depends on classId. For example, code 0 reads it as
   * DefaultUserPushStoreFactory and code 9 reads it as DefaultPusherSubscriber.
   */
  @JvmField
  public val userPushStoreFactory: javax.inject.Provider<*>

  /**
   * Third slot. Most branches first cast the provider itself to a concrete factory class before
   * calling get(). The constructor used must therefore have stored an instance of that class here.
   */
  @JvmField
  public val pushClientSecret: Provider<*>

  /**
   * General form, and the only way to obtain codes 1 and 12. The caller must pass a classId whose
   * branch matches the runtime types of all three providers.
   */
  public constructor(
    provider: Provider<*>,
    provider1: Provider<*>,
    provider2: Provider<*>,
    classId: Int,
  ) {
    this.classId = classId
    buildMeta = provider
    userPushStoreFactory = provider1
    pushClientSecret = provider2
  }

  /**
   * Yields code 4. The overload is picked by RoomListSearchDataSource_Factory as the third
   * argument, and branch 4 later relies on that type for its cast.
   */
  public constructor(
    buildMeta: javax.inject.Provider<*>,
    userPushStoreFactory: javax.inject.Provider<*>,
    pushClientSecret: RoomListSearchDataSource_Factory,
  ) {
    classId = 4
    this.buildMeta = buildMeta
    this.userPushStoreFactory = userPushStoreFactory
    this.pushClientSecret = pushClientSecret
  }

  /**
   * Yields code 5. The overload differs from the code 9 constructor only in argument order, so the
   * position of the DefaultGetCurrentPushProvider_Factory argument decides between the two codes.
   */
  public constructor(
    buildMeta: javax.inject.Provider<*>,
    userPushStoreFactory: javax.inject.Provider<*>,
    pushClientSecret: DefaultGetCurrentPushProvider_Factory,
  ) {
    classId = 5
    this.buildMeta = buildMeta
    this.userPushStoreFactory = userPushStoreFactory
    this.pushClientSecret = pushClientSecret
  }

  /**
   * Yields code 2. Here the concrete factory is the second argument but is still stored in the
   * third slot, so the field assignment follows the parameter names rather than their position.
   */
  public constructor(
    buildMeta: javax.inject.Provider<*>,
    pushClientSecret: DefaultLogoutUseCaseFactory_Factory,
    userPushStoreFactory: javax.inject.Provider<*>,
  ) {
    classId = 2
    this.buildMeta = buildMeta
    this.pushClientSecret = pushClientSecret
    this.userPushStoreFactory = userPushStoreFactory
  }

  /**
   * Yields code 9. The DefaultGetCurrentPushProvider_Factory argument is the middle one, whereas
   * the code 5 overload takes it last.
   */
  public constructor(
    buildMeta: javax.inject.Provider<*>,
    pushClientSecret: DefaultGetCurrentPushProvider_Factory,
    userPushStoreFactory: javax.inject.Provider<*>,
  ) {
    classId = 9
    this.buildMeta = buildMeta
    this.pushClientSecret = pushClientSecret
    this.userPushStoreFactory = userPushStoreFactory
  }

  /**
   * Yields code 11. DefaultScreenTracker_Factory is in the middle. The same type placed first
   * gives code 10, placed last gives code 7, and placed last with an extra Byte gives code 13.
   */
  public constructor(
    buildMeta: javax.inject.Provider<*>,
    pushClientSecret: DefaultScreenTracker_Factory,
    userPushStoreFactory: javax.inject.Provider<*>,
  ) {
    classId = 11
    this.buildMeta = buildMeta
    this.pushClientSecret = pushClientSecret
    this.userPushStoreFactory = userPushStoreFactory
  }

  /**
   * Yields code 13, which get() handles in its else branch. The Byte parameter is ignored and only
   * gives this overload a signature distinct from the code 7 constructor, which has the same three
   * parameter types.
   */
  public constructor(
    buildMeta: javax.inject.Provider<*>,
    userPushStoreFactory: javax.inject.Provider<*>,
    pushClientSecret: DefaultScreenTracker_Factory,
    @Suppress("UNUSED_PARAMETER") b: Byte,
  ) {
    classId = 13
    this.buildMeta = buildMeta
    this.userPushStoreFactory = userPushStoreFactory
    this.pushClientSecret = pushClientSecret
  }

  /**
   * Yields code 10. Taking DefaultScreenTracker_Factory as the first argument is what separates
   * this overload from those for codes 7, 11 and 13.
   */
  public constructor(
    pushClientSecret: DefaultScreenTracker_Factory,
    buildMeta: javax.inject.Provider<*>,
    userPushStoreFactory: javax.inject.Provider<*>,
  ) {
    classId = 10
    this.pushClientSecret = pushClientSecret
    this.buildMeta = buildMeta
    this.userPushStoreFactory = userPushStoreFactory
  }

  /**
   * Yields code 0. Branch 0 casts the third slot to InstanceFactory, so it must hold the exact
   * InstanceFactory passed in here.
   */
  public constructor(
    buildMeta: javax.inject.Provider<*>,
    pushClientSecret: InstanceFactory<*>,
    userPushStoreFactory: javax.inject.Provider<*>,
  ) {
    classId = 0
    this.buildMeta = buildMeta
    this.pushClientSecret = pushClientSecret
    this.userPushStoreFactory = userPushStoreFactory
  }

  /**
   * Yields code 8. Putting SendQueues_Factory in the middle gives code 8, while putting it last
   * gives code 3.
   */
  public constructor(
    buildMeta: javax.inject.Provider<*>,
    pushClientSecret: SendQueues_Factory,
    userPushStoreFactory: javax.inject.Provider<*>,
  ) {
    classId = 8
    this.buildMeta = buildMeta
    this.pushClientSecret = pushClientSecret
    this.userPushStoreFactory = userPushStoreFactory
  }

  /**
   * Yields code 3. Branch 3 later casts the third slot back to SendQueues_Factory.
   */
  public constructor(
    buildMeta: javax.inject.Provider<*>,
    userPushStoreFactory: javax.inject.Provider<*>,
    pushClientSecret: SendQueues_Factory,
  ) {
    classId = 3
    this.buildMeta = buildMeta
    this.userPushStoreFactory = userPushStoreFactory
    this.pushClientSecret = pushClientSecret
  }

  /**
   * Yields code 6. This is the only overload that accepts DefaultBugReporter_Factory, and branch 6
   * casts to that type.
   */
  public constructor(
    buildMeta: javax.inject.Provider<*>,
    userPushStoreFactory: javax.inject.Provider<*>,
    pushClientSecret: DefaultBugReporter_Factory,
  ) {
    classId = 6
    this.buildMeta = buildMeta
    this.userPushStoreFactory = userPushStoreFactory
    this.pushClientSecret = pushClientSecret
  }

  /**
   * Yields code 7. Branch 7 casts the third slot to DefaultScreenTracker_Factory and reads
   * NotificationActionIds from it.
   */
  public constructor(
    buildMeta: javax.inject.Provider<*>,
    userPushStoreFactory: javax.inject.Provider<*>,
    pushClientSecret: DefaultScreenTracker_Factory,
  ) {
    classId = 7
    this.buildMeta = buildMeta
    this.userPushStoreFactory = userPushStoreFactory
    this.pushClientSecret = pushClientSecret
  }

  /**
   * Constructs a new target object on every call. Whether its dependencies are fresh or shared
   * depends on the providers held in the slots. Casts happen only here, so a mismatch shows up on
   * the first get() and not at construction.
   */
  public override fun `get`(): Any {
    return when (classId) {
      0 -> {
        val meta = buildMeta.get() as BuildMeta
        // Branch 0 builds DefaultPusherSubscriber from build metadata, the client secret and the
        // user push store factory. The secret comes through the InstanceFactory cast.
        val secret = (pushClientSecret as InstanceFactory<*>).get() as DefaultPushClientSecret
        val factory = userPushStoreFactory.get() as DefaultUserPushStoreFactory
        DefaultPusherSubscriber(meta, secret, factory)
      }
      1 -> {
        // Branch 1 takes its LockScreenConfig from the module's singleton factory instead of a
        // slot, so code 1 still reads all three slots, but for the validator, meta and manager.
        val config = LockScreenConfigModule_ProvidesLockScreenConfigFactory.INSTANCE.get() as LockScreenConfig
        val validator = (buildMeta as LinkPresenter_Factory).get() as PinValidator
        val meta = (userPushStoreFactory as Provider<*>).get() as BuildMeta
        val manager = pushClientSecret.get() as DefaultPinCodeManager
        SetupPinPresenter(config, validator, meta, manager)
      }
      2 -> {
        val room = buildMeta.get() as MatrixRoom
        val factory = (pushClientSecret as DefaultLogoutUseCaseFactory_Factory).get() as PinnedMessagesBannerItemFactory
        val provider = userPushStoreFactory.get() as PinnedEventsTimelineProvider
        ForwardMessagesPresenter(room, factory, provider)
      }
      3 -> {
        val holder = buildMeta.get() as DefaultScreenshotHolder
        val shake = userPushStoreFactory.get() as DefaultRageShake
        val presenter = (pushClientSecret as SendQueues_Factory).get() as DefaultRageshakePreferencesPresenter
        SignedOutPresenter(holder, shake, presenter, 4)
      }
      4 -> {
        val room = buildMeta.get() as MatrixRoom
        val timeline = userPushStoreFactory.get() as MediaTimeline
        val factory = (pushClientSecret as RoomListSearchDataSource_Factory).get() as TimelineMediaItemsFactory
        // The number passed here is used as given, and branch 7 passes a different one. Neither
        // value is derived from any slot.
        val companion = `Path$Companion`(18)
        TimelineMediaGalleryDataSource(room, timeline, factory, companion)
      }
      5 -> {
        val cache = buildMeta.get() as MatrixSessionCache
        val manager = userPushStoreFactory.get() as DefaultNotificationDrawerManager
        // Branch 5 builds the missed-call handler. The session cache comes from the first slot and
        // the drawer manager from the second.
        val resolver = (pushClientSecret as DefaultGetCurrentPushProvider_Factory).get() as DefaultCallNotificationEventResolver
        DefaultOnMissedCallNotificationHandler(cache, manager, resolver)
      }
      6 -> {
        val loader = buildMeta.get() as DefaultNotificationBitmapLoader
        val provider = userPushStoreFactory.get() as AndroidStringProvider
        val creator = (pushClientSecret as DefaultBugReporter_Factory).get() as DefaultNotificationCreator
        DefaultRoomGroupMessageCreator(loader, provider, creator)
      }
      7 -> {
        val context = buildMeta.get() as Context
        val provider = userPushStoreFactory.get() as DefaultIntentProvider
        // Here the Path$Companion is created before the third slot's get() is called. This order
        // only matters if that provider has side effects.
        val companion = `Path$Companion`(21)
        val ids = (pushClientSecret as DefaultScreenTracker_Factory).get() as NotificationActionIds
        PendingIntentFactory(context, provider, companion, ids)
      }
      8 -> {
        val store = buildMeta.get() as SharedPreferencesFirebaseStore
        val troubleshooter = (pushClientSecret as SendQueues_Factory).get() as DefaultFirebaseTroubleshooter
        val provider = userPushStoreFactory.get() as AndroidStringProvider
        NotificationTest(store, troubleshooter, provider)
      }
      9 -> {
        val context = buildMeta.get() as Context
        val store = (pushClientSecret as DefaultGetCurrentPushProvider_Factory).get() as SharedPreferencesUnifiedPushStore
        // Branch 9 consumes a DefaultPusherSubscriber, the same type that branch 0 produces,
        // together with a UnifiedPush store and a Context.
        val subscriber = userPushStoreFactory.get() as DefaultPusherSubscriber
        DefaultUnregisterUnifiedPushUseCase(context, store, subscriber)
      }
      10 -> {
        // Branch 10 reads the third slot before the first and second, unlike most branches. The
        // result is still the same three-argument construction.
        val factory = (pushClientSecret as DefaultScreenTracker_Factory).get() as DefaultUnifiedPushApiFactory
        val dispatchers = buildMeta.get() as CoroutineDispatchers
        val provider = userPushStoreFactory.get() as DefaultUnifiedPushCurrentUserPushConfigProvider
        UnifiedPushTest(factory, dispatchers, provider)
      }
      11 -> {
        // Branch 11 builds UnifiedPushTest from a different set of argument types than branch 10,
        // namely a distributor provider, a web page action and a string provider.
        val provider = buildMeta.get() as DefaultUnifiedPushDistributorProvider
        val action = (pushClientSecret as DefaultScreenTracker_Factory).get() as DefaultOpenDistributorWebPageAction
        val provider1 = userPushStoreFactory.get() as AndroidStringProvider
        UnifiedPushTest(provider, action, provider1)
      }
      12 -> {
        // The cast checks only that the value is a Set, not its elements. Element types are not
        // verified until TroubleshootTestSuite uses them.
        @Suppress("UNCHECKED_CAST")
        val set = (buildMeta as SetFactory<*>).get() as Set<Nothing>
        // The second slot yields a DefaultGetCurrentPushProvider, and the third slot is read
        // without a class cast, as an AnalyticsService.
        val provider = (userPushStoreFactory as Provider<*>).get() as DefaultGetCurrentPushProvider
        val service = pushClientSecret.get() as AnalyticsService
        TroubleshootTestSuite(set, provider, service)
      }
      else -> {
        // Reached for code 13 and for any code outside 0 to 12. It expects a
        // DefaultScreenTracker_Factory in the third slot, so an unknown code whose slots do not
        // match fails here.
        val context = buildMeta.get() as Context
        val meta = userPushStoreFactory.get() as BuildMeta
        val provider = (pushClientSecret as DefaultScreenTracker_Factory).get() as PosthogEndpointConfigProvider
        PostHogFactory(context, meta, provider)
      }
    }
  }
}
