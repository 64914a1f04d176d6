package io.element.android.appnav.di

import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.SessionId
import io.element.android.libraries.matrix.impl.auth.RustMatrixAuthenticationService
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The sessions this process has open: each client, rebuilt from the stored session the first
 * time it is asked for, with the sync orchestrator that runs its sync.
 */
class MatrixSessionCache(
    private val authenticationService: RustMatrixAuthenticationService,
    private val syncOrchestratorFactory: (MatrixClient) -> SyncOrchestrator,
) {
    private val sessions = ConcurrentHashMap<SessionId, InMemoryMatrixSession>()
    private val restoreMutex = Mutex()

    fun getOrNull(sessionId: SessionId): MatrixClient? = sessions[sessionId]?.matrixClient

    suspend fun getOrRestore(sessionId: SessionId): Result<MatrixClient> = restoreMutex.withLock {
        sessions[sessionId]?.let { return Result.success(it.matrixClient) }
        authenticationService.restoreSession(sessionId).onSuccess { client ->
            val syncOrchestrator = syncOrchestratorFactory(client)
            sessions[sessionId] = InMemoryMatrixSession(client, syncOrchestrator)
            syncOrchestrator.start()
        }
    }

    /** Forgets the sessions that are no longer stored (logged out). */
    fun removeAll() {
        sessions.values.forEach { it.syncOrchestrator.stop() }
        sessions.clear()
    }
}
