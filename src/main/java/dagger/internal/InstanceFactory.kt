/*
 * Provides one object through get(). For classId 0, the kind made by create, that object is simply
 * the stored instance. For the other ids, get treats instance as an upstream provider, pulls a
 * dependency from it and wraps the result in a new object; nothing is cached, so every call builds
 * again. Several branches cast instance to another InstanceFactory and call its get, so chained
 * factories resolve their dependencies one inside another. The casts are not checked when the
 * object is built, so only calling get shows whether a classId matches its instance; a mismatch
 * throws ClassCastException.
 */
package dagger.internal

import android.content.res.Resources
import coil.network.EmptyNetworkObserver
import io.element.android.features.createroom.api.contacts.contactPersistence.AppDatabase
import io.element.android.features.createroom.api.contacts.contactPersistence.ContactDao_Impl
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.features.knockrequests.impl.banner.DefaultKnockRequestsBannerRenderer
import io.element.android.features.knockrequests.impl.banner.KnockRequestsBannerPresenter
import io.element.android.features.licenses.impl.AssetLicensesProvider
import io.element.android.features.licenses.impl.list.DependencyLicensesListPresenter
import io.element.android.features.logout.impl.LogoutPresenter_Factory
import io.element.android.features.messages.impl.draft.DefaultComposerDraftService
import io.element.android.features.messages.impl.draft.MatrixComposerDraftStore
import io.element.android.features.messages.impl.timeline.factories.virtual.TimelineItemDaySeparatorFactory
import io.element.android.features.messages.impl.timeline.factories.virtual.TimelineItemVirtualFactory
import io.element.android.features.migration.impl.migrations.AppMigration01
import io.element.android.features.rageshake.impl.logs.DefaultLogFilesRemover
import io.element.android.libraries.featureflag.impl.PreferencesFeatureFlagProvider
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.impl.RustMatrixClient
import io.element.android.libraries.mediaupload.impl.VideoCompressor_Factory
import io.element.android.libraries.network.RetrofitFactory_Factory
import io.element.android.libraries.oidc.impl.CustomTabAvailabilityChecker
import io.element.android.libraries.oidc.impl.DefaultOidcEntryPoint
import io.element.android.libraries.push.impl.DefaultPusherSubscriber_Factory
import io.element.android.libraries.push.impl.pushgateway.DefaultPushGatewayApiFactory
import io.element.android.libraries.push.impl.pushgateway.DefaultPushGatewayNotifyRequest
import io.element.android.libraries.push.impl.test.DefaultTestPush
import io.element.android.libraries.pushstore.impl.clientsecret.DataStorePushClientSecretStore
import io.element.android.libraries.pushstore.impl.clientsecret.DefaultPushClientSecret
import io.element.android.libraries.troubleshoot.impl.TroubleshootNotificationsPresenter
import io.element.android.libraries.troubleshoot.impl.TroubleshootTestSuite
import io.element.android.services.analytics.impl.DefaultScreenTracker_Factory
import io.element.android.services.analyticsproviders.posthog.PostHogFactory
import io.element.android.services.analyticsproviders.posthog.PosthogAnalyticsProvider
import io.element.android.services.toolbox.impl.strings.AndroidStringProvider
import ir.lannoren.messenger.di.AppModule_ProvidesResourcesFactory
import ir.lannoren.messenger.intent.DefaultIntentProvider_Factory
import okhttp3.JavaNetCookieJar

// classId selects which provider this shared class stands in for; 0 returns the held instance.
public class InstanceFactory(
  @JvmField public val classId: Int,
  @JvmField public val instance: Any
) : Provider<Any> {
  /**
   * Preconditions.checkNotNull returns the value it checks and throws NullPointerException with
   * the given message when that value is null. Branches 1, 8 and 9 therefore return the checked
   * value itself.
   */
  override fun get(): Any {
    return when (classId) {
      0 -> instance
      1 -> {
        // The upstream provider must yield an AppDatabase. The result is that database's
        // contactDao, not the database itself.
        val impl = ((instance as Provider<*>).get() as AppDatabase).contactDao()
        Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method")
      }
      2 -> {
        // The inner factory's get must yield a ContactDao_Impl. One built with classId 1 does so
        // when the DAO it returns has that type.
        val impl = (instance as InstanceFactory).get() as ContactDao_Impl
        ContactDBRepositoryImpl(impl)
      }
      3 -> {
        val presenter = (instance as RetrofitFactory_Factory).get() as KnockRequestsBannerPresenter
        DefaultKnockRequestsBannerRenderer(presenter)
      }
      4 -> {
        val provider = (instance as LogoutPresenter_Factory).get() as AssetLicensesProvider
        DependencyLicensesListPresenter(provider)
      }
      5 -> {
        // A new JavaNetCookieJar is made on every call, so composer draft services built by
        // separate calls never share one.
        val jar = JavaNetCookieJar(18)
        val store = (instance as DefaultIntentProvider_Factory).get() as MatrixComposerDraftStore
        DefaultComposerDraftService(jar, store)
      }
      6 -> {
        val factory = (instance as DefaultIntentProvider_Factory).get() as TimelineItemDaySeparatorFactory
        TimelineItemVirtualFactory(factory)
      }
      7 -> {
        val remover = (instance as Provider<*>).get() as DefaultLogFilesRemover
        AppMigration01(remover)
      }
      8 -> {
        val provider = (instance as LogoutPresenter_Factory).get() as PreferencesFeatureFlagProvider
        // buildSet puts the single provider into a one-element set and never returns null. The
        // check therefore passes, and that set is the result.
        val providers = buildSet { add(provider) }
        Preconditions.checkNotNull(providers, "Cannot return null from a non-@Nullable @Provides method")
      }
      9 -> {
        // This reads the inner factory's instance field directly rather than calling its get, so
        // the inner classId has no effect here. The stored client must be a RustMatrixClient, or
        // the second cast throws.
        val client = (instance as InstanceFactory).instance as MatrixClient
        val sessionCoroutineScope = (client as RustMatrixClient).sessionCoroutineScope
        Preconditions.checkNotNull(sessionCoroutineScope, "Cannot return null from a non-@Nullable @Provides method")
      }
      10 -> {
        val checker = (instance as VideoCompressor_Factory).get() as CustomTabAvailabilityChecker
        DefaultOidcEntryPoint(checker)
      }
      11 -> {
        val factory = (instance as DefaultScreenTracker_Factory).get() as DefaultPushGatewayApiFactory
        DefaultPushGatewayNotifyRequest(factory)
      }
      12 -> {
        // Nesting one factory in another chains them: an inner factory with classId 11 produces
        // the DefaultPushGatewayNotifyRequest that is wrapped here.
        val request = (instance as InstanceFactory).get() as DefaultPushGatewayNotifyRequest
        DefaultTestPush(request)
      }
      13 -> {
        // A new EmptyNetworkObserver is made for every DefaultPushClientSecret built here.
        val observer = EmptyNetworkObserver()
        val store = (instance as DefaultScreenTracker_Factory).get() as DataStorePushClientSecretStore
        DefaultPushClientSecret(observer, store)
      }
      14 -> {
        val suite = (instance as DefaultPusherSubscriber_Factory).get() as TroubleshootTestSuite
        TroubleshootNotificationsPresenter(suite)
      }
      15 -> {
        val factory = (instance as DefaultPusherSubscriber_Factory).get() as PostHogFactory
        PosthogAnalyticsProvider(factory)
      }
      else -> {
        // Every classId above 15 or below 0 ends here. In those cases instance must be an
        // AppModule_ProvidesResourcesFactory whose get yields Resources.
        val resources = (instance as AppModule_ProvidesResourcesFactory).get() as Resources
        AndroidStringProvider(resources)
      }
    }
  }

  public companion object {
    @JvmStatic
    public fun create(instance: Any?): InstanceFactory {
      // create always uses classId 0, so get returns the stored object unchanged. A null argument
      // throws NullPointerException here, when the factory is built, rather than when get is later
      // called.
      return InstanceFactory(0, Preconditions.checkNotNull(instance, "instance cannot be null"))
    }
  }
}
