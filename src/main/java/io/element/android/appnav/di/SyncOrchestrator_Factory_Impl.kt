/*
 * Creates a SyncOrchestrator for a given MatrixClient by combining that client with services taken
 * from the providers in a SyncOrchestrator_Factory. The client is the only value passed in each
 * call.
 */
package io.element.android.appnav.di

import android.content.SharedPreferences
import io.element.android.features.createroom.impl.contacts.DefaultNetworkContactsService
import io.element.android.features.networkmonitor.impl.DefaultNetworkMonitor
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.preferences.api.store.AppPreferencesStore
import io.element.android.services.appnavstate.api.AppForegroundStateService

class SyncOrchestrator_Factory_Impl {
  /**
   * This is the only state the class keeps, and every create call shares it.
   */
  val delegateFactory: SyncOrchestrator_Factory

  constructor(delegateFactory: SyncOrchestrator_Factory) {
    this.delegateFactory = delegateFactory
  }

  /** Creates a new [SyncOrchestrator] for the given session. */
  fun create(matrixClient: MatrixClient): SyncOrchestrator {
    // Each call reads the providers again, passing their values in the order the SyncOrchestrator
    // constructor takes them. That order differs from the field order of SyncOrchestrator_Factory,
    // where networkContactsService comes first but here it is third.
    return SyncOrchestrator(matrixClient,
      delegateFactory.appForegroundStateService.get() as AppForegroundStateService,
      delegateFactory.networkMonitor.get() as DefaultNetworkMonitor,
      delegateFactory.networkContactsService.get() as DefaultNetworkContactsService,
      delegateFactory.sharedPreference.get() as SharedPreferences,
      delegateFactory.appPreferencesStore.get() as AppPreferencesStore,
      delegateFactory.dispatchers.get() as CoroutineDispatchers
    )
  }
}
