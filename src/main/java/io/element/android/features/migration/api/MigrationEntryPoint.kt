package io.element.android.features.migration.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.element.android.libraries.architecture.AsyncData

/** Runs the app's data migrations before anything else is shown. */
interface MigrationEntryPoint {
    @Composable
    fun present(): MigrationState

    @Composable
    fun Render(state: MigrationState, modifier: Modifier)
}

data class MigrationState(
    val migrationAction: AsyncData<Unit>,
)
