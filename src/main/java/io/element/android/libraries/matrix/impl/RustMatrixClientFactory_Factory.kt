/*
 * Builds a RustMatrixClientFactory on demand from a set of injected providers. Each get() call
 * resolves the providers, passes their values in constructor order along with several arguments
 * created inline, and then assigns appPreferencesStore on the new instance. The providers are
 * public JVM fields, so other code can read them directly. The arguments are passed without names,
 * so their order must match RustMatrixClientFactory's parameters position by position.
 */
package io.element.android.libraries.matrix.impl

import android.content.SharedPreferences
import androidx.collection.internal.Lock
import com.google.android.gms.iid.zzac
import dagger.internal.Provider
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.matrix.impl.proxy.DefaultProxyProvider
import io.element.android.libraries.matrix.impl.room.MatrixRoomInfoMapper
import io.element.android.libraries.matrix.impl.room.OtpPollingManager
import io.element.android.libraries.network.useragent.DefaultUserAgentProvider
import io.element.android.libraries.preferences.api.store.AppPreferencesStore
import io.element.android.libraries.push.impl.DefaultGetCurrentPushProvider_Factory
import io.element.android.libraries.sessionstorage.impl.DatabaseSessionStore
import io.element.android.services.analytics.api.AnalyticsService
import io.sentry.util.LoadClass
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import java.io.File

/**
 * The constructor only stores the providers and resolves none of them, so creating this factory
 * does not create any dependency.
 */
class RustMatrixClientFactory_Factory(
    @JvmField val baseDirectory: javax.inject.Provider<File>,
    @JvmField val cacheDirectory: javax.inject.Provider<File>,
    @JvmField val appCoroutineScope: javax.inject.Provider<CoroutineScope>,
    @JvmField val coroutineDispatchers: javax.inject.Provider<CoroutineDispatchers>,
    @JvmField val sessionStore: javax.inject.Provider<DatabaseSessionStore>,
    @JvmField val userAgentProvider: javax.inject.Provider<DefaultUserAgentProvider>,
    @JvmField val proxyProvider: javax.inject.Provider<DefaultProxyProvider>,
    @JvmField val analyticsService: javax.inject.Provider<AnalyticsService>,
    @JvmField val featureFlagService: javax.inject.Provider<FeatureFlagService>,
    @JvmField val contactDBRepository: javax.inject.Provider<ContactDBRepositoryImpl>,
    @JvmField val buildMeta: javax.inject.Provider<BuildMeta>,
    @JvmField val sharedPreferences: javax.inject.Provider<SharedPreferences>,
    @JvmField val otpPollingManager: javax.inject.Provider<OtpPollingManager>,
    @JvmField val okHttpClient: javax.inject.Provider<OkHttpClient>,
    @JvmField val appPreferencesStore: DefaultGetCurrentPushProvider_Factory
) : Provider<RustMatrixClientFactory> {
    /**
     * Nothing is cached here, so each call builds a new RustMatrixClientFactory and calls get() on
     * every provider again.
     */
    override fun get(): RustMatrixClientFactory {
        // The provided values are interleaved with LoadClass(20), zzac(21),
        // MatrixRoomInfoMapper(), Lock(18) and Lock(19), which are created fresh on each call
        // rather than injected; moving any argument shifts it onto a different constructor
        // parameter.
        return RustMatrixClientFactory(
            baseDirectory.get(),
            cacheDirectory.get(),
            appCoroutineScope.get(),
            coroutineDispatchers.get(),
            sessionStore.get(),
            userAgentProvider.get(),
            LoadClass(20),
            proxyProvider.get(),
            zzac(21),
            analyticsService.get(),
            featureFlagService.get(),
            MatrixRoomInfoMapper(),
            contactDBRepository.get(),
            Lock(18),
            buildMeta.get(),
            Lock(19),
            sharedPreferences.get(),
            otpPollingManager.get(),
            okHttpClient.get()
        ).apply {
            // The store is set after construction, so it is not yet assigned while
            // RustMatrixClientFactory's own initialisation runs; the qualified this is needed
            // because a bare name inside apply would refer to the new instance's property.
            this.appPreferencesStore =
                this@RustMatrixClientFactory_Factory.appPreferencesStore.get() as AppPreferencesStore
        }
    }
}
