/*
 * Builds a DefaultActiveCallManager by pulling each of its seven dependencies from its own
 * provider on every get call. Whether those dependencies are shared or freshly created is decided
 * by the providers passed in, not here.
 */
package io.element.android.features.call.impl.utils

import androidx.core.app.NotificationManagerCompat

import dagger.internal.Provider

import io.element.android.appnav.di.MatrixSessionCache
import io.element.android.features.call.impl.notifications.RingingCallNotificationCreator
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.libraries.push.impl.notifications.DefaultOnMissedCallNotificationHandler

import kotlinx.coroutines.CoroutineScope

/**
 * Holds providers rather than instances, so nothing is created until get runs; the current call
 * service comes through a dagger.internal.Provider while the others use javax.inject.Provider.
 */
class DefaultActiveCallManager_Factory(
    private val coroutineScope: javax.inject.Provider<CoroutineScope>,
    private val onMissedCallNotificationHandler: javax.inject.Provider<DefaultOnMissedCallNotificationHandler>,
    private val ringingCallNotificationCreator: javax.inject.Provider<RingingCallNotificationCreator>,
    private val notificationManagerCompat: javax.inject.Provider<NotificationManagerCompat>,
    private val matrixClientProvider: javax.inject.Provider<MatrixSessionCache>,
    private val defaultCurrentCallService: Provider<DefaultCurrentCallService>,
    private val contactDBRepository: javax.inject.Provider<ContactDBRepositoryImpl>,
) : Provider<DefaultActiveCallManager> {

  override fun get(): DefaultActiveCallManager {
    // Argument order must match the DefaultActiveCallManager constructor; every get builds a new
    // manager.
    return DefaultActiveCallManager(coroutineScope.get(), onMissedCallNotificationHandler.get(), ringingCallNotificationCreator.get(), notificationManagerCompat.get(), matrixClientProvider.get(), defaultCurrentCallService.get(), contactDBRepository.get())
  }
}
