/*
 * Builds a RoomListPresenter from injected providers, one provider for each constructor argument.
 * Each call to get asks every provider for a value and passes the values in a fixed order that
 * must match the presenter's constructor parameters. Child presenters arrive as Presenter<*> and
 * are cast to the type the constructor expects through typed, which is an unchecked cast. The
 * class holds no state beyond its providers, so each get builds a new presenter. Whether the
 * dependencies inside it are shared instances depends on the providers.
 */
package io.element.android.features.roomlist.impl

import android.content.SharedPreferences
import dagger.internal.Provider
import io.element.android.features.call.impl.DefaultElementCallEntryPoint
import io.element.android.features.call.impl.utils.DefaultActiveCallManager
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.features.roomlist.impl.datasource.RoomListDataSource
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.designsystem.utils.snackbar.SnackbarDispatcher
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.indicator.impl.DefaultIndicatorService
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.impl.sync.RustSyncService
import io.element.android.libraries.network.RetrofitService
import io.element.android.libraries.preferences.api.store.AppPreferencesStore
import io.element.android.libraries.preferences.impl.store.DefaultSessionPreferencesStore
import io.element.android.libraries.push.impl.notifications.DefaultNotificationDrawerManager
import io.element.android.libraries.push.impl.notifications.channels.DefaultNotificationChannels
import io.element.android.services.analytics.api.AnalyticsService
import javax.inject.Provider as JavaxProvider

/**
 * The fields mix dagger.internal.Provider and javax.inject.Provider, and both expose get(), which
 * is the only method this class calls on them. client and matrixClient have the same type and feed
 * two separate constructor positions, so swapping them would still compile.
 */
class RoomListPresenter_Factory(
        val client: JavaxProvider<MatrixClient>,
        val syncService: JavaxProvider<RustSyncService>,
        val snackbarDispatcher: Provider<SnackbarDispatcher>,
        val leaveRoomPresenter: JavaxProvider<Presenter<*>>,
        val roomListDataSource: JavaxProvider<RoomListDataSource>,
        val featureFlagService: Provider<FeatureFlagService>,
        val indicatorService: JavaxProvider<DefaultIndicatorService>,
        val filtersPresenter: JavaxProvider<Presenter<*>>,
        val searchPresenter: JavaxProvider<Presenter<*>>,
        val sessionPreferencesStore: JavaxProvider<DefaultSessionPreferencesStore>,
        val analyticsService: Provider<AnalyticsService>,
        val networkService: Provider<RetrofitService>,
        val acceptDeclineInvitePresenter: JavaxProvider<Presenter<*>>,
        val fullScreenIntentPermissionsPresenter: Provider<Presenter<*>>,
        val notificationCleaner: Provider<DefaultNotificationDrawerManager>,
        val logoutPresenter: JavaxProvider<Presenter<*>>,
        val sharedPreference: Provider<SharedPreferences>,
        val appPreferencesStore: Provider<AppPreferencesStore>,
        val  matrixClient: JavaxProvider<MatrixClient>,
        val contactDBRepository: Provider<ContactDBRepositoryImpl>,
        val  buildMeta: Provider<BuildMeta>,
        val  activeCallManager: Provider<DefaultActiveCallManager>,
        val  elementCallEntryPoint: Provider<DefaultElementCallEntryPoint>,
        val  notificationChannels: Provider<DefaultNotificationChannels>

        ) : Provider<RoomListPresenter> {
        // Nothing is cached: every call reads all 24 providers afresh and returns a newly
        // constructed presenter.
        override fun get(): RoomListPresenter {
                // Arguments are positional, so this list must follow the constructor's parameter
                // order exactly. The six presenter arguments go through typed, whose cast is not
                // checked at runtime because of type erasure. A presenter of the wrong state type
                // would therefore only fail later, where its state is used.
                return RoomListPresenter(
                        client.get(),
                        syncService.get(),
                        snackbarDispatcher.get(),
                        leaveRoomPresenter.get().typed(),
                        roomListDataSource.get(),
                        featureFlagService.get(),
                        indicatorService.get(),
                        filtersPresenter.get().typed(),
                        searchPresenter.get().typed(),
                        sessionPreferencesStore.get(),
                        analyticsService.get(),
                        networkService.get(),
                        acceptDeclineInvitePresenter.get().typed(),
                        fullScreenIntentPermissionsPresenter.get().typed(),
                        notificationCleaner.get(),
                        logoutPresenter.get().typed(), sharedPreference.get(),
                        appPreferencesStore.get(),
                        matrixClient.get(),
                        contactDBRepository.get(),
                        buildMeta.get(),
                        activeCallManager.get(),
                        elementCallEntryPoint.get(),
                        notificationChannels.get()
                )
        }

        // The presenters are provided untyped; the state type is taken from the constructor parameter
        @Suppress("UNCHECKED_CAST")
        private fun <T> Presenter<*>.typed(): Presenter<T> = this as Presenter<T>
}
