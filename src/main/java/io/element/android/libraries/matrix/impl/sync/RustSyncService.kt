package io.element.android.libraries.matrix.impl.sync

import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import org.matrix.rustcomponents.sdk.SyncService
import timber.log.Timber

/** Starts and stops the session's sync; isRunning tells which it is. */
class RustSyncService(
    private val innerSyncService: SyncService,
    private val dispatchers: CoroutineDispatchers,
) {
    private val _isRunning = MutableStateFlow(false)
    val isRunning: StateFlow<Boolean> = _isRunning

    suspend fun startSync(): Result<Unit> = withContext(dispatchers.io) {
        runCatching {
            innerSyncService.start()
            _isRunning.value = true
        }.onFailure { Timber.w(it, "Failed to start the sync") }
    }

    suspend fun stopSync(): Result<Unit> = withContext(dispatchers.io) {
        runCatching {
            innerSyncService.stop()
            _isRunning.value = false
        }.onFailure { Timber.w(it, "Failed to stop the sync") }
    }

    /** Gives the SDK's sync service back; the session's client does so when it closes. */
    fun destroy() = innerSyncService.destroy()
}
