package io.element.android.appnav.loggedin

import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.impl.RustMatrixClient
import io.element.android.libraries.matrix.impl.sync.RustSyncService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Turns the rooms' send queues on each time the sync (re)starts, so waiting messages go out. */
class SendQueues(
    private val matrixClient: MatrixClient,
    private val syncService: RustSyncService,
) {
    fun launchIn(coroutineScope: CoroutineScope) {
        syncService.isRunning
            .filter { it }
            .onEach { (matrixClient as RustMatrixClient).enableAllSendQueues() }
            .launchIn(coroutineScope)
    }
}
