/*
 * Runs on the IO dispatcher: a new SDK client is pointed at the user's session folders, the stored
 * login is restored on it, and its sync and room list services are wrapped with a per-session OTP
 * room. If any step after the build throws, the client is destroyed and the same error is
 * rethrown.
 */
package io.element.android.libraries.matrix.impl

import android.content.SharedPreferences
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.matrix.impl.room.OtpMatrixRoom
import io.element.android.libraries.matrix.impl.room.OtpPollingManager
import io.element.android.libraries.matrix.impl.room.roomSummaries
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.impl.paths.SessionPathsFactory
import io.element.android.libraries.matrix.impl.roomlist.RustRoomListService
import io.element.android.libraries.matrix.impl.sync.RustSyncService
import io.element.android.libraries.sessionstorage.api.SessionData
import io.element.android.libraries.sessionstorage.api.SessionStore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.matrix.rustcomponents.sdk.ClientBuilder
import org.matrix.rustcomponents.sdk.Session

/**
 * Rebuilds a session's client from its stored data: a client on the session's SDK folders (those
 * login moved its data to), the session restored on it, then its sync and room list services.
 */
class RustMatrixClientFactory(
    baseDirectory: File,
    cacheDirectory: File,
    private val appCoroutineScope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val sessionStore: SessionStore,
    private val sharedPreferences: SharedPreferences,
    private val otpPollingManager: OtpPollingManager,
) {
    val sessionPathsFactory = SessionPathsFactory(baseDirectory, cacheDirectory)

    suspend fun create(sessionData: SessionData): RustMatrixClient = withContext(coroutineDispatchers.io) {
        val paths = sessionPathsFactory.create(UserId(sessionData.userId))
        val client = ClientBuilder()
            .homeserverUrl(sessionData.homeserverUrl)
            .sessionPaths(paths.fileDirectory.absolutePath, paths.cacheDirectory.absolutePath)
            .build()
        try {
            // Restoring can throw, for example on stored data the SDK rejects; the catch below
            // then releases the client.
            client.restoreSession(
                Session(sessionData.accessToken, null, sessionData.userId, sessionData.deviceId, sessionData.homeserverUrl)
            )
            // The sync service exists only after the session is restored, and the room list
            // service is taken from it, so this order is required.
            val syncService = client.syncService().finish()
            val roomListService = syncService.roomListService()
            // The OTP room shares the app scope and the polling manager with the client built
            // below.
            val otpRoom = OtpMatrixRoom(UserId(sessionData.userId), sharedPreferences, appCoroutineScope, otpPollingManager)
            // The room list service gets both the SDK's all-rooms list and the OTP room's one-item
            // summary flow.
            RustMatrixClient(
                innerClient = client,
                syncService = RustSyncService(syncService, coroutineDispatchers),
                roomListService = RustRoomListService(roomListService, roomListService.allRooms(), coroutineDispatchers, otpRoom.roomSummaries()),
                sessionStore = sessionStore,
                appCoroutineScope = appCoroutineScope,
                dispatchers = coroutineDispatchers,
                sessionPaths = paths,
                otpRoom = otpRoom,
                otpPollingManager = otpPollingManager,
            )
        } catch (failure: Exception) {
            // This releases the native client, because the caller never receives it on failure.
            client.destroy()
            throw failure
        }
    }
}
