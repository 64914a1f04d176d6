package io.element.android.appnav.di

import io.element.android.libraries.matrix.api.MatrixClient

/**
 * Holds a [MatrixClient] together with its [SyncOrchestrator].
 */
data class InMemoryMatrixSession(
    val matrixClient: MatrixClient,
    val syncOrchestrator: SyncOrchestrator,
)
