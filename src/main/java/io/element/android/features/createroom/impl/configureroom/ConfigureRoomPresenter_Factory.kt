/*
 * Builds presenters on demand for dependency injection, with one class serving two unrelated
 * presenter types. Each constructor fills the same nine provider fields and fixes classId. get()
 * then switches on classId, resolves every provider, casts the results to concrete types and
 * passes them to the chosen presenter's constructor. The field names fit only the
 * ConfigureRoomPresenter case. The login constructor reuses those fields for other dependencies,
 * so its mapping and the reads in get() must be changed together.
 */
package io.element.android.features.createroom.impl.configureroom

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.Provider
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.features.createroom.impl.CreateRoomDataStore
import io.element.android.features.login.impl.DefaultLoginUserStory
import io.element.android.features.login.impl.accountprovider.AccountProviderDataSource
import io.element.android.features.login.impl.data.DefaultOtpDataStore
import io.element.android.features.login.impl.screens.loginpassword.LoginPasswordPresenter
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.impl.auth.RustMatrixAuthenticationService
import io.element.android.libraries.mediapickers.impl.DefaultPickerProvider
import io.element.android.libraries.mediaupload.api.MediaPreProcessor
import io.element.android.libraries.network.RetrofitService
import io.element.android.libraries.permissions.impl.DefaultPermissionsPresenter_Factory_Impl
import io.element.android.services.analytics.api.AnalyticsService
import okio.AsyncTimeout
import javax.inject.Provider as JavaxProvider

// Shared factory: classId 0 builds a ConfigureRoomPresenter, classId 1 a LoginPasswordPresenter.
class ConfigureRoomPresenter_Factory : Provider<Any> {
    /**
     * Set only by the constructors, to 1 or 0; get() treats any value other than 0 as the login
     * case.
     */
    val classId: Int
    val dataStore: JavaxProvider<*>
    val matrixClient: Provider<*>
    val mediaPickerProvider: JavaxProvider<*>
    val mediaPreProcessor: JavaxProvider<*>
    val analyticsService: JavaxProvider<*>
    val permissionsPresenterFactory: JavaxProvider<*>
    val featureFlagService: JavaxProvider<*>
    val contactDBRepository: JavaxProvider<*>
    val buildMeta: JavaxProvider<*>

    /**
     * Login-presenter constructor. Its only dagger Provider parameter, otpDataStore, goes into
     * matrixClient, the one field of that type. The other eight fill the javax fields in their
     * order, for example accountProviderDataSource lands in mediaPickerProvider and
     * applicationContext in featureFlagService.
     */
    constructor(
        authenticationService: JavaxProvider<*>,
        accountProviderDataSource: JavaxProvider<*>,
        defaultLoginUserStory: JavaxProvider<*>,
        retrofitService: JavaxProvider<*>,
        sharedPreferences: JavaxProvider<*>,
        otpDataStore: Provider<*>,
        applicationContext: JavaxProvider<*>,
        coroutineDispatchers: JavaxProvider<*>,
        buildMeta: JavaxProvider<*>
    ) {
        this.classId = 1
        this.dataStore = authenticationService
        this.mediaPickerProvider = accountProviderDataSource
        this.mediaPreProcessor = defaultLoginUserStory
        this.analyticsService = retrofitService
        this.permissionsPresenterFactory = sharedPreferences
        this.matrixClient = otpDataStore
        this.featureFlagService = applicationContext
        this.contactDBRepository = coroutineDispatchers
        this.buildMeta = buildMeta
    }

    /**
     * ConfigureRoomPresenter constructor; its parameters map one-to-one onto fields of the same
     * name. The two overloads are told apart by parameter types. Here the first parameter is a
     * javax Provider and the rest are dagger Providers, while the login overload has a dagger
     * Provider only in sixth position.
     */
    constructor(
        dataStore: JavaxProvider<*>,
        matrixClient: Provider<*>,
        mediaPickerProvider: Provider<*>,
        mediaPreProcessor: Provider<*>,
        analyticsService: Provider<*>,
        permissionsPresenterFactory: Provider<*>,
        featureFlagService: Provider<*>,
        contactDBRepository: Provider<*>,
        buildMeta: Provider<*>
    ) {
        this.classId = 0
        this.dataStore = dataStore
        this.matrixClient = matrixClient
        this.mediaPickerProvider = mediaPickerProvider
        this.mediaPreProcessor = mediaPreProcessor
        this.analyticsService = analyticsService
        this.permissionsPresenterFactory = permissionsPresenterFactory
        this.featureFlagService = featureFlagService
        this.contactDBRepository = contactDBRepository
        this.buildMeta = buildMeta
    }

    /**
     * Every call resolves all nine providers and returns a new presenter. If a provider yields an
     * object of another class, the matching cast throws ClassCastException before anything is
     * built.
     */
    override fun get(): Any {
        when (classId) {
            0 -> {
                val store = dataStore.get() as CreateRoomDataStore
                val client = matrixClient.get() as MatrixClient
                val pickerProvider = mediaPickerProvider.get() as DefaultPickerProvider
                val preProcessor = mediaPreProcessor.get() as MediaPreProcessor
                val analytics = analyticsService.get() as AnalyticsService
                val permissionsFactory = permissionsPresenterFactory.get() as DefaultPermissionsPresenter_Factory_Impl
                val featureFlags = featureFlagService.get() as FeatureFlagService
                val contactRepository = contactDBRepository.get() as ContactDBRepositoryImpl
                // A new AsyncTimeout.Companion instance is created on each call and passed between
                // the contact repository and the build metadata.
                val companion = AsyncTimeout.Companion()
                val meta = buildMeta.get() as BuildMeta
                return ConfigureRoomPresenter(
                    store,
                    client,
                    pickerProvider,
                    preProcessor,
                    analytics,
                    permissionsFactory,
                    featureFlags,
                    contactRepository,
                    companion,
                    meta
                )
            }

            else -> {
                // These reads follow the login constructor's mapping, not the field names.
                // dataStore holds the authentication service, analyticsService the Retrofit
                // service, featureFlagService the application Context and contactDBRepository the
                // dispatchers.
                val authenticationService = dataStore.get() as RustMatrixAuthenticationService
                val accountProviderDataSource = mediaPickerProvider.get() as AccountProviderDataSource
                val loginUserStory = mediaPreProcessor.get() as DefaultLoginUserStory
                val retrofitService = analyticsService.get() as RetrofitService
                val sharedPreferences = permissionsPresenterFactory.get() as SharedPreferences
                val otpDataStore = matrixClient.get() as DefaultOtpDataStore
                val context = featureFlagService.get() as Context
                val dispatchers = contactDBRepository.get() as CoroutineDispatchers
                val meta = buildMeta.get() as BuildMeta
                return LoginPasswordPresenter(
                    authenticationService,
                    accountProviderDataSource,
                    loginUserStory,
                    retrofitService,
                    sharedPreferences,
                    otpDataStore,
                    context,
                    dispatchers,
                    meta
                )
            }
        }
    }
}
