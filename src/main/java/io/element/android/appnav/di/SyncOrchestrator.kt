/*
 * Ties a client's sync to whether the app is in the foreground. start subscribes to the foreground
 * state and starts or stops the sync service on each value, and stop cancels that subscription.
 * The collection runs in the client's session scope, so it also ends when that scope ends.
 */
package io.element.android.appnav.di

import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.impl.RustMatrixClient
import io.element.android.services.appnavstate.api.AppForegroundStateService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Runs the session's sync while the app is in the foreground, and stops it in the background. */
class SyncOrchestrator(
    private val matrixClient: MatrixClient,
    private val appForegroundStateService: AppForegroundStateService,
) {
    /**
     * The running subscription; null before start and after stop.
     */
    private var job: Job? = null

    fun start() {
        // Requires the Rust client; any other MatrixClient throws a ClassCastException here.
        val client = matrixClient as RustMatrixClient
        job = appForegroundStateService.isInForeground
            .onEach { inForeground ->
                if (inForeground) client.syncService.startSync() else client.syncService.stopSync()
            }
            .launchIn(client.sessionCoroutineScope)
    }

    /**
     * Cancels the subscription without calling stopSync, so the sync keeps whatever state it last
     * had.
     */
    fun stop() {
        job?.cancel()
        job = null
    }
}
