package io.element.android.libraries.matrix.impl.auth

import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.matrix.api.auth.AuthenticationException
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.SessionId
import io.element.android.libraries.matrix.impl.RustMatrixClientFactory
import io.element.android.libraries.matrix.impl.paths.SessionPathsFactory
import io.element.android.libraries.sessionstorage.api.LoggedInState
import io.element.android.libraries.sessionstorage.api.SessionData
import io.element.android.libraries.sessionstorage.api.SessionStore
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.matrix.rustcomponents.sdk.Client
import org.matrix.rustcomponents.sdk.ClientBuilder
import org.matrix.rustcomponents.sdk.ClientException

/**
 * Logs in to the Matrix homeserver through the SDK and keeps the session. The login's SDK data
 * moves to the session's own folders, where the client factory restores the session from.
 */
class RustMatrixAuthenticationService(
    private val baseDirectory: File,
    private val cacheDirectory: File,
    private val sessionStore: SessionStore,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val sessionPathsFactory: SessionPathsFactory,
    private val rustMatrixClientFactory: RustMatrixClientFactory,
) {
    // The client of the homeserver that setHomeserver chose, until login uses it.
    private var currentClient: Client? = null
    private var currentHomeserver: String? = null

    fun loggedInStateFlow(): Flow<LoggedInState> = sessionStore.loggedInStateFlow()

    /** The stored session's id, if one is stored. */
    suspend fun getLatestSessionId(): SessionId? = sessionStore.getLatestSession()?.userId?.let(::SessionId)

    /** Rebuilds the client of the stored session [sessionId]. */
    suspend fun restoreSession(sessionId: SessionId): Result<MatrixClient> = runCatching {
        val sessionData = sessionStore.getLatestSession()?.takeIf { it.userId == sessionId.value }
            ?: error("No stored session for $sessionId")
        rustMatrixClientFactory.create(sessionData)
    }

    /** Builds a client for [homeserver]; login then goes to that server. */
    suspend fun setHomeserver(homeserver: String): Result<Unit> = withContext(coroutineDispatchers.io) {
        runCatching {
            currentClient?.destroy()
            currentClient = null
            val client = ClientBuilder()
                .homeserverUrl(homeserver)
                .sessionPaths(
                    File(baseDirectory, "pending").absolutePath,
                    File(cacheDirectory, "pending").absolutePath,
                )
                .build()
            currentClient = client
            currentHomeserver = homeserver
        }
    }

    /** Logs in with [username] and [password] on the chosen homeserver and stores the session. */
    suspend fun login(username: String, password: String): Result<UserId> = withContext(coroutineDispatchers.io) {
        runCatching {
            val client = currentClient ?: error("You must call setHomeserver() first")
            try {
                client.login(username, password)
            } catch (e: ClientException) {
                throw AuthenticationException.Generic(e.message.orEmpty())
            }
            val session = client.session()
            client.destroy()
            currentClient = null
            val paths = sessionPathsFactory.create(UserId(session.userId))
            paths.deleteRecursively()
            File(baseDirectory, "pending").renameTo(paths.fileDirectory)
            File(cacheDirectory, "pending").renameTo(paths.cacheDirectory)
            sessionStore.storeData(
                SessionData(
                    userId = session.userId,
                    deviceId = session.deviceId,
                    accessToken = session.accessToken,
                    homeserverUrl = currentHomeserver ?: session.homeserverUrl,
                    isTokenValid = true,
                )
            )
            UserId(session.userId)
        }
    }
}
