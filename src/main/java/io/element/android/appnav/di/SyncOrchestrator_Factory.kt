/*
 * Holds the providers that SyncOrchestrator_Factory_Impl reads from when it creates a
 * SyncOrchestrator, and builds nothing itself.
 */
package io.element.android.appnav.di

import android.content.SharedPreferences
import io.element.android.features.createroom.impl.contacts.DefaultNetworkContactsService
import io.element.android.features.networkmonitor.impl.DefaultNetworkMonitor
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.preferences.api.store.AppPreferencesStore
import io.element.android.services.appnavstate.api.AppForegroundStateService
import javax.inject.Provider

/**
 * Each field is a provider, so a service is fetched only when create calls get(), not when this
 * holder is built. networkContactsService uses Dagger's internal Provider type, while the others
 * use javax.inject.Provider.
 */
class SyncOrchestrator_Factory(
  val networkContactsService: dagger.internal.Provider<DefaultNetworkContactsService>,

  val appForegroundStateService: Provider<AppForegroundStateService>,

  val networkMonitor: Provider<DefaultNetworkMonitor>,

  val sharedPreference: Provider<SharedPreferences>,

  val appPreferencesStore: Provider<AppPreferencesStore>,

  val dispatchers: Provider<CoroutineDispatchers>,
)
