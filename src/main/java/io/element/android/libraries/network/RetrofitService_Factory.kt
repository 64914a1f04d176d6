/*
 * Builds one of many injectable objects from a single provider class, picked by an integer fixed
 * at construction. Each get() call reads the two held providers, casts their values to the types
 * the chosen constructor needs, and returns a new instance. In every branch the two provider
 * fields supply the first and second dependency, whatever type that branch expects. The classId
 * and the providers handed in must therefore match the casts of one branch. No state is kept
 * between calls beyond the three constructor fields.
 */
package io.element.android.libraries.network

import android.content.Context

import dagger.internal.Provider

import io.element.android.appnav.di.MatrixSessionCache
import io.element.android.features.analytics.impl.AnalyticsOptInPresenter
import io.element.android.features.call.impl.DefaultElementCallEntryPoint
import io.element.android.features.call.impl.utils.DefaultActiveCallManager
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.features.createroom.impl.contacts.DefaultContactsService
import io.element.android.features.licenses.impl.AssetLicensesProvider
import io.element.android.features.lockscreen.impl.biometric.DefaultBiometricAuthenticatorManager
import io.element.android.features.lockscreen.impl.pin.DefaultPinCodeManager
import io.element.android.features.lockscreen.impl.unlock.PinUnlockHelper
import io.element.android.features.login.impl.accountprovider.AccountProviderDataSource
import io.element.android.features.logout.impl.DefaultLogoutUseCase
import io.element.android.features.logout.impl.LogoutPresenter
import io.element.android.features.migration.impl.migrations.AppMigration05
import io.element.android.features.networkmonitor.impl.DefaultNetworkMonitor
import io.element.android.features.onboarding.impl.OnBoardingPresenter
import io.element.android.features.poll.impl.data.PollRepository
import io.element.android.features.preferences.impl.root.DefaultVersionFormatter
import io.element.android.features.share.impl.DefaultShareService
import io.element.android.features.viewfolder.impl.file.DefaultFileSave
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
import io.element.android.libraries.oidc.impl.webview.OidcPresenter
import io.element.android.libraries.preferences.impl.store.DefaultSessionPreferencesStoreFactory
import io.element.android.libraries.sessionstorage.impl.DatabaseSessionStore
import io.element.android.services.analytics.api.AnalyticsService
import io.element.android.services.toolbox.impl.strings.AndroidStringProvider

import java.io.File

import kotlinx.coroutines.CoroutineScope

import okio.ByteString.Companion as ByteStringCompanion
import okio.Path.Companion as PathCompanion

import retrofit2.Retrofit

/**
 * Shared factory for several injected types; [classId] selects which instance [get] builds
 * from the two held providers.
 */
public class RetrofitService_Factory(
  @JvmField public val retrofitFactory: javax.inject.Provider<*>,
  @JvmField public val buildMeta: javax.inject.Provider<*>,
  @JvmField public val classId: Int,
) : Provider<Any> {
  /**
   * The when on classId runs on each call and builds a fresh object every time, with nothing
   * cached here, so repeated get() calls on one factory return distinct instances. Any classId
   * outside 0 to 28, negatives included, falls to the else branch.
   */
  override fun `get`(): Any = when (classId) {
    0 -> {
      // Whatever a provider declares, its value is checked only by this as cast, which throws
      // ClassCastException on a mismatch, so no object is built. In every branch
      // retrofitFactory.get() runs before buildMeta.get(), so any work those providers do happens
      // in that order.
      val factory = retrofitFactory.get() as RetrofitFactory
      val meta = buildMeta.get() as BuildMeta
      RetrofitService(factory, meta)
    }
    1 -> {
      // From this branch on, the field named retrofitFactory may supply a BuildMeta and buildMeta
      // an AnalyticsService, so the field names match their contents only in branch 0.
      val meta = retrofitFactory.get() as BuildMeta
      val service = buildMeta.get() as AnalyticsService
      AnalyticsOptInPresenter(meta, service)
    }
    2 -> {
      val service = retrofitFactory.get() as AnalyticsService
      val meta = buildMeta.get() as BuildMeta
      // Branches 2, 7 and 11 all build OidcPresenter with different argument lists: here and in
      // branch 11 an integer literal sits between the two provided values, while branch 7 passes
      // only the two provided values.
      OidcPresenter(service, 1, meta)
    }
    3 -> {
      val context = retrofitFactory.get() as Context
      val manager = buildMeta.get() as DefaultActiveCallManager
      DefaultElementCallEntryPoint(context, manager)
    }
    4 -> {
      // Branches 3, 4 and 5 each read a Context from the first provider and differ only in the
      // type taken from the second.
      val context = retrofitFactory.get() as Context
      val contactDb = buildMeta.get() as ContactDBRepositoryImpl
      DefaultContactsService(context, contactDb)
    }
    5 -> {
      val context = retrofitFactory.get() as Context
      val dispatchers = buildMeta.get() as CoroutineDispatchers
      AssetLicensesProvider(context, dispatchers)
    }
    6 -> {
      val biometricManager = retrofitFactory.get() as DefaultBiometricAuthenticatorManager
      val pinCodeManager = buildMeta.get() as DefaultPinCodeManager
      PinUnlockHelper(biometricManager, pinCodeManager)
    }
    7 -> {
      val service = retrofitFactory.get() as RustMatrixAuthenticationService
      val source = buildMeta.get() as AccountProviderDataSource
      OidcPresenter(service, source)
    }
    8 -> {
      val factory = retrofitFactory.get() as RetrofitFactory
      val meta = buildMeta.get() as BuildMeta
      // Reads the same two types as branch 0, a RetrofitFactory then a BuildMeta, but hands them
      // to PathCompanion instead.
      PathCompanion(factory, meta)
    }
    9 -> {
      val service = retrofitFactory.get() as RustMatrixAuthenticationService
      val cache = buildMeta.get() as MatrixSessionCache
      DefaultLogoutUseCase(service, cache)
    }
    10 -> {
      val client = retrofitFactory.get() as MatrixClient
      val service = buildMeta.get() as RustEncryptionService
      LogoutPresenter(client, service)
    }
    11 -> {
      val client = retrofitFactory.get() as MatrixClient
      val service = buildMeta.get() as RustEncryptionService
      OidcPresenter(client, 5, service)
    }
    12 -> {
      val store = retrofitFactory.get() as DatabaseSessionStore
      val factory = buildMeta.get() as DefaultSessionPreferencesStoreFactory
      AppMigration05(store, factory, 2)
    }
    // Branches 12, 13 and 14 all build AppMigration05 from a DatabaseSessionStore plus a trailing
    // integer. For example, classId 13 reads a File and passes 0, while 14 reads the same types
    // and passes 1, so the two differ only by that literal. Branch 12 reads a
    // DefaultSessionPreferencesStoreFactory and passes 2.
    13 -> {
      val store = retrofitFactory.get() as DatabaseSessionStore
      val file = buildMeta.get() as File
      AppMigration05(store, file, 0)
    }
    14 -> {
      val store = retrofitFactory.get() as DatabaseSessionStore
      val file = buildMeta.get() as File
      AppMigration05(store, file, 1)
    }
    15 -> {
      val context = retrofitFactory.get() as Context
      val scope = buildMeta.get() as CoroutineScope
      DefaultNetworkMonitor(context, scope)
    }
    16 -> {
      val meta = retrofitFactory.get() as BuildMeta
      val service = buildMeta.get() as FeatureFlagService
      OnBoardingPresenter(meta, service)
    }
    17 -> {
      // Branches 17 and 28 both expect a MatrixRoom from the first provider.
      val room = retrofitFactory.get() as MatrixRoom
      val provider = buildMeta.get() as TimelineProvider
      PollRepository(room, provider)
    }
    18 -> {
      val provider = retrofitFactory.get() as AndroidStringProvider
      val meta = buildMeta.get() as BuildMeta
      DefaultVersionFormatter(provider, meta)
    }
    19 -> {
      val service = retrofitFactory.get() as FeatureFlagService
      // Unlike most branches, the Context here comes from the second provider, so a factory for
      // classId 19 must be given its providers in the opposite order to branches 3 to 5.
      val context = buildMeta.get() as Context
      DefaultShareService(service, context)
    }
    20 -> {
      val context = retrofitFactory.get() as Context
      val dispatchers = buildMeta.get() as CoroutineDispatchers
      DefaultFileSave(context, dispatchers)
    }
    21 -> {
      // Branches 21 and 22 read identical inputs, a LocalDateTimeProvider then DateFormatters, and
      // differ only in the class they build.
      val provider = retrofitFactory.get() as LocalDateTimeProvider
      val formatters = buildMeta.get() as DateFormatters
      DateFormatterTimeOnly(provider, formatters)
    }
    22 -> {
      val provider = retrofitFactory.get() as LocalDateTimeProvider
      val formatters = buildMeta.get() as DateFormatters
      DateFormatterTime(provider, formatters)
    }
    23 -> {
      val context = retrofitFactory.get() as Context
      val meta = buildMeta.get() as BuildMeta
      PreferencesFeatureFlagProvider(context, meta)
    }
    24 -> {
      val verificationService = retrofitFactory.get() as RustSessionVerificationService
      val encryptionService = buildMeta.get() as RustEncryptionService
      DefaultIndicatorService(verificationService, encryptionService)
    }
    25 -> {
      val meta = retrofitFactory.get() as BuildMeta
      // Retrofit(17) is constructed between the two provider reads, on every call, and does not
      // come from either provider.
      val retrofit = Retrofit(17)
      val service = buildMeta.get() as AnalyticsService
      DefaultCallWidgetSettingsProvider(meta, retrofit, service)
    }
    26 -> {
      // Only the first provider is read in this branch, and buildMeta.get() is never called here.
      val context = retrofitFactory.get() as Context
      // The provider itself is handed on, not its value.
      NotLoggedInImageLoaderFactory(context, buildMeta)
    }
    27 -> {
      val context = retrofitFactory.get() as Context
      val dispatchers = buildMeta.get() as CoroutineDispatchers
      ImageCompressor(context, dispatchers)
    }
    28 -> {
      val room = retrofitFactory.get() as MatrixRoom
      val factory = buildMeta.get() as TimelineMediaItemsFactory
      // PathCompanion(18) is created anew on each call and passed as the third argument, after the
      // two provided values.
      val companion = PathCompanion(18)
      DefaultFocusedTimelineMediaGalleryDataSourceFactory(room, factory, companion)
    }
    else -> {
      // Reached for every classId not matched above, including 29 and negatives. An unmatched id
      // yields this object if the providers supply a Context and an AndroidFileSizeFormatter, and
      // a ClassCastException otherwise.
      val context = retrofitFactory.get() as Context
      val formatter = buildMeta.get() as AndroidFileSizeFormatter
      // The companion object is passed directly rather than taken from either provider.
      val companion = ByteStringCompanion
      AndroidLocalMediaFactory(context, formatter, companion)
    }
  }
}
