/*
 * Runs the app's pending data migrations once, when first composed, and reports them as AsyncData;
 * Render shows only a centred spinner. The stored version is the count of migrations already run,
 * so the list order is the version order and new steps go at its end.
 */
package io.element.android.features.migration.impl

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.element.android.features.migration.api.MigrationEntryPoint
import io.element.android.features.migration.api.MigrationState
import io.element.android.libraries.architecture.AsyncData

/** One step that brings the app's stored data to a newer version. */
fun interface AppMigration {
    suspend fun migrate()
}

/**
 * Runs, once each and in order, the migrations newer than the version stored in [preferences],
 * then stores the new version.
 */
class DefaultMigrationEntryPoint(
    private val preferences: SharedPreferences,
    private val migrations: List<AppMigration>,
) : MigrationEntryPoint {
    @Composable
    override fun present(): MigrationState {
        val action = remember { mutableStateOf<AsyncData<Unit>>(AsyncData.Uninitialized) }
        LaunchedEffect(Unit) {
            // With 2 stored and 5 migrations, the steps at indices 2, 3 and 4 run and store 3, 4
            // and 5 one by one.
            val done = preferences.getInt(KEY_VERSION, 0)
            if (done < migrations.size) {
                action.value = AsyncData.Loading()
                migrations.drop(done).forEachIndexed { index, migration ->
                    migration.migrate()
                    // Stored after each step, so a run cut short resumes after the last finished
                    // migration.
                    preferences.edit().putInt(KEY_VERSION, done + index + 1).apply()
                }
            }
            // Also reached when nothing is left to run, going from Uninitialized straight to
            // Success.
            action.value = AsyncData.Success(Unit)
        }
        return MigrationState(action.value)
    }

    @Composable
    override fun Render(state: MigrationState, modifier: Modifier) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    private companion object {
        const val KEY_VERSION = "migration_version"
    }
}
