/*
 * Builds one object per call to get, picking the class to construct from the integer fixed when
 * the factory is created, so one factory type can back many bindings. Each branch reads the two
 * providers and casts their values to the types its constructor expects. The field names describe
 * only branch 0; other branches use the same two providers for unrelated inputs. Whoever creates
 * the factory must pair each classId with providers whose values fit that branch's casts. The
 * casts are checked only when get runs, so a mismatch shows up then as a ClassCastException, not
 * when the factory is created.
 */
package io.element.android.features.logout.impl

import android.content.Context

import androidx.collection.internal.Lock

import com.google.android.gms.iid.zzac

import dagger.internal.Provider

import io.element.android.appnav.di.MatrixSessionCache
import io.element.android.features.analytics.impl.AnalyticsOptInPresenter
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.features.createroom.impl.contacts.DefaultContactsService
import io.element.android.features.licenses.impl.AssetLicensesProvider
import io.element.android.features.lockscreen.impl.biometric.DefaultBiometricAuthenticatorManager
import io.element.android.features.lockscreen.impl.pin.DefaultPinCodeManager
import io.element.android.features.lockscreen.impl.unlock.PinUnlockHelper
import io.element.android.features.login.impl.accountprovider.AccountProviderDataSource
import io.element.android.features.migration.impl.migrations.AppMigration05
import io.element.android.features.networkmonitor.impl.DefaultNetworkMonitor
import io.element.android.features.onboarding.impl.OnBoardingPresenter
import io.element.android.features.poll.impl.data.PollRepository
import io.element.android.features.preferences.impl.root.DefaultVersionFormatter
import io.element.android.features.share.impl.DefaultShareService
import io.element.android.features.viewfolder.impl.file.DefaultFileSave
import io.element.android.features.viewfolder.impl.folder.DefaultFolderExplorer
import io.element.android.libraries.androidutils.filesize.AndroidFileSizeFormatter
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.dateformatter.impl.DateFormatterTime
import io.element.android.libraries.dateformatter.impl.DateFormatterTimeOnly
import io.element.android.libraries.dateformatter.impl.DateFormatters
import io.element.android.libraries.dateformatter.impl.LocalDateTimeProvider
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.featureflag.impl.PreferencesFeatureFlagProvider
import io.element.android.libraries.indicator.impl.DefaultIndicatorService
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.timeline.TimelineProvider
import io.element.android.libraries.matrix.impl.auth.RustMatrixAuthenticationService
import io.element.android.libraries.matrix.impl.encryption.RustEncryptionService
import io.element.android.libraries.matrix.impl.verification.RustSessionVerificationService
import io.element.android.libraries.matrix.impl.widget.DefaultCallWidgetSettingsProvider
import io.element.android.libraries.matrix.ui.media.NotLoggedInImageLoaderFactory
import io.element.android.libraries.mediaupload.impl.ImageCompressor
import io.element.android.libraries.mediaviewer.impl.datasource.DefaultFocusedTimelineMediaGalleryDataSourceFactory
import io.element.android.libraries.mediaviewer.impl.datasource.TimelineMediaItemsFactory
import io.element.android.libraries.mediaviewer.impl.local.AndroidLocalMediaFactory
import io.element.android.libraries.network.RetrofitFactory
import io.element.android.libraries.oidc.impl.webview.OidcPresenter
import io.element.android.libraries.permissions.impl.DefaultPermissionStateProvider
import io.element.android.libraries.permissions.impl.DefaultPermissionsStore
import io.element.android.libraries.preferences.impl.store.DefaultSessionPreferencesStoreFactory
import io.element.android.libraries.sessionstorage.impl.DatabaseSessionStore
import io.element.android.services.analytics.api.AnalyticsService
import io.element.android.services.toolbox.impl.strings.AndroidStringProvider

import java.io.File

import kotlinx.coroutines.CoroutineScope

import okhttp3.OkHttpClient

import org.maplibre.android.log.`Logger$1`

import retrofit2.Retrofit

/**
 * Shared factory for several two-dependency classes; [classId] selects which one [get] builds.
 */
class LogoutPresenter_Factory(
    @JvmField val matrixClient: javax.inject.Provider<*>,
    @JvmField val encryptionService: javax.inject.Provider<*>,
    @JvmField val classId: Int,
) : Provider<Any> {
    /**
     * Each call runs a constructor, so it always returns a new object; whether the injected
     * dependencies are shared depends on the providers. Arguments are evaluated left to right, so
     * matrixClient.get() runs before encryptionService.get() in every branch that calls both.
     */
    override fun get(): Any {
        // The choice is by exact value only. For example, classId 8 yields DefaultLogoutUseCase,
        // while 29, 100 or -1 all fall through to the final else and yield
        // DefaultPermissionStateProvider.
        return when (classId) {
            // Here the casts line up with the field names: the first provider must supply a
            // MatrixClient and the second a RustEncryptionService.
            0 -> LogoutPresenter(
                matrixClient.get() as MatrixClient,
                encryptionService.get() as RustEncryptionService,
            )
            // Both providers are reused with different meanings here: the first must yield a
            // BuildMeta and the second an AnalyticsService.
            1 -> AnalyticsOptInPresenter(
                matrixClient.get() as BuildMeta,
                encryptionService.get() as AnalyticsService,
            )
            // Branches 2, 6 and 9 all build OidcPresenter, but with different argument lists. Here
            // the integer literal goes in the middle position, between the two provider values.
            2 -> OidcPresenter(
                matrixClient.get() as AnalyticsService,
                1,
                encryptionService.get() as BuildMeta,
            )
            // Both provider values are cast before the constructor runs, so a wrong type fails
            // before any DefaultContactsService exists.
            3 -> DefaultContactsService(
                matrixClient.get() as Context,
                encryptionService.get() as ContactDBRepositoryImpl,
            )
            4 -> AssetLicensesProvider(
                matrixClient.get() as Context,
                encryptionService.get() as CoroutineDispatchers,
            )
            // Both inputs come from providers, and nothing in this branch is created inline.
            5 -> PinUnlockHelper(
                matrixClient.get() as DefaultBiometricAuthenticatorManager,
                encryptionService.get() as DefaultPinCodeManager,
            )
            // This is the two-argument form, with no integer literal, unlike branches 2 and 9.
            6 -> OidcPresenter(
                matrixClient.get() as RustMatrixAuthenticationService,
                encryptionService.get() as AccountProviderDataSource,
            )
            // The first provider must yield a RetrofitFactory and the second a BuildMeta.
            7 -> `Logger$1`(
                matrixClient.get() as RetrofitFactory,
                encryptionService.get() as BuildMeta,
            )
            // The first provider value is cast to RustMatrixAuthenticationService and the second
            // to MatrixSessionCache.
            8 -> DefaultLogoutUseCase(
                matrixClient.get() as RustMatrixAuthenticationService,
                encryptionService.get() as MatrixSessionCache,
            )
            // Same three-argument form as branch 2, but with a different fixed integer and with
            // MatrixClient and RustEncryptionService inputs.
            9 -> OidcPresenter(
                matrixClient.get() as MatrixClient,
                5,
                encryptionService.get() as RustEncryptionService,
            )
            // Branches 10, 11 and 12 all build AppMigration05, with a trailing integer of 2, 0 and
            // 1. The classId order is therefore not the order of that integer: classId 11 passes
            // 0.
            10 -> AppMigration05(
                matrixClient.get() as DatabaseSessionStore,
                encryptionService.get() as DefaultSessionPreferencesStoreFactory,
                2,
            )
            // Unlike branch 10, the second provider must yield a File rather than a session
            // preferences store factory.
            11 -> AppMigration05(
                matrixClient.get() as DatabaseSessionStore,
                encryptionService.get() as File,
                0,
            )
            // Same inputs as branch 11. Only the trailing integer differs.
            12 -> AppMigration05(
                matrixClient.get() as DatabaseSessionStore,
                encryptionService.get() as File,
                1,
            )
            // The second provider must yield a CoroutineScope. The network monitor receives
            // whatever scope that provider returns.
            13 -> DefaultNetworkMonitor(
                matrixClient.get() as Context,
                encryptionService.get() as CoroutineScope,
            )
            14 -> OnBoardingPresenter(
                matrixClient.get() as BuildMeta,
                encryptionService.get() as FeatureFlagService,
            )
            // The room and timeline provider both come from the injected providers, so the
            // repository is tied to whatever room they supply.
            15 -> PollRepository(
                matrixClient.get() as MatrixRoom,
                encryptionService.get() as TimelineProvider,
            )
            16 -> DefaultVersionFormatter(
                matrixClient.get() as AndroidStringProvider,
                encryptionService.get() as BuildMeta,
            )
            // The argument order is reversed compared with most branches: the feature flag service
            // comes first and the Context second.
            17 -> DefaultShareService(
                matrixClient.get() as FeatureFlagService,
                encryptionService.get() as Context,
            )
            18 -> DefaultFileSave(
                matrixClient.get() as Context,
                encryptionService.get() as CoroutineDispatchers,
            )
            19 -> DefaultFolderExplorer(
                matrixClient.get() as AndroidFileSizeFormatter,
                encryptionService.get() as CoroutineDispatchers,
            )
            // Branches 20 and 21 take the same two input types and differ only in the class they
            // construct.
            20 -> DateFormatterTimeOnly(
                matrixClient.get() as LocalDateTimeProvider,
                encryptionService.get() as DateFormatters,
            )
            21 -> DateFormatterTime(
                matrixClient.get() as LocalDateTimeProvider,
                encryptionService.get() as DateFormatters,
            )
            // The first provider must yield a Context and the second a BuildMeta.
            22 -> PreferencesFeatureFlagProvider(
                matrixClient.get() as Context,
                encryptionService.get() as BuildMeta,
            )
            // This is one of the few branches where the second provider yields a
            // RustEncryptionService, as in branches 0 and 9.
            23 -> DefaultIndicatorService(
                matrixClient.get() as RustSessionVerificationService,
                encryptionService.get() as RustEncryptionService,
            )
            // The middle argument is created inline on every call, so each instance gets its own
            // object rather than one from a provider.
            24 -> DefaultCallWidgetSettingsProvider(
                matrixClient.get() as BuildMeta,
                Retrofit(12),
                encryptionService.get() as AnalyticsService,
            )
            // The OkHttp client provider is handed over as is, so the client is created lazily
            25 -> @Suppress("UNCHECKED_CAST") NotLoggedInImageLoaderFactory(
                matrixClient.get() as Context,
                encryptionService as javax.inject.Provider<OkHttpClient>,
            )
            // Same input types as branches 4 and 18: a Context and CoroutineDispatchers.
            26 -> ImageCompressor(
                matrixClient.get() as Context,
                encryptionService.get() as CoroutineDispatchers,
            )
            // The third argument is created fresh inside the branch on each call, not taken from a
            // provider.
            27 -> DefaultFocusedTimelineMediaGalleryDataSourceFactory(
                matrixClient.get() as MatrixRoom,
                encryptionService.get() as TimelineMediaItemsFactory,
                zzac(20),
            )
            // The Lock is created new for each instance, so separate factory instances share no
            // lock object.
            28 -> AndroidLocalMediaFactory(
                matrixClient.get() as Context,
                encryptionService.get() as AndroidFileSizeFormatter,
                Lock(20),
            )
            else -> DefaultPermissionStateProvider(
                matrixClient.get() as Context,
                encryptionService.get() as DefaultPermissionsStore,
            )
        }
    }
}
