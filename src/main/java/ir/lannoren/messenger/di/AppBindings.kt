/*
 * AppGraph implements each of these by returning the one instance it built, so every caller gets
 * the same object.
 */
package ir.lannoren.messenger.di

import io.element.android.features.migration.api.MigrationEntryPoint
import io.element.android.libraries.preferences.api.store.AppPreferencesStore
import io.element.android.libraries.designsystem.utils.snackbar.SnackbarDispatcher
import io.element.android.services.analytics.api.AnalyticsService

/** What MainActivity takes from the application's graph. */
interface AppBindings {
    fun migrationEntryPoint(): MigrationEntryPoint
    fun snackbarDispatcher(): SnackbarDispatcher
    fun analyticsService(): AnalyticsService
    fun appPreferencesStore(): AppPreferencesStore
}
