/*
 * Wraps the SDK Client for one session and implements MatrixClient on top of it. Most SDK calls
 * run on the io dispatcher inside runCatching, so their failures come back as a Result. Two
 * StateFlows are local caches: the user profile, re-read after each successful profile change, and
 * the ignored users, read at start and after each ignore or unignore. The work of the session runs
 * in sessionCoroutineScope, and close() cancels that scope before it destroys the services and the
 * client.
 */
package io.element.android.libraries.matrix.impl

import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.SessionId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.createroom.CreateRoomParameters
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.PendingRoom
import io.element.android.libraries.matrix.api.room.RoomMembershipObserver
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.libraries.matrix.impl.media.upload.CustomMediaUploader
import io.element.android.libraries.matrix.impl.media.upload.CustomMediaUploader.UploadSessionInfo
import io.element.android.libraries.matrix.impl.notificationsettings.RustNotificationSettingsService
import io.element.android.libraries.matrix.impl.paths.SessionPaths
import io.element.android.libraries.network.NetworkModule_ProvidesJsonFactory
import okhttp3.OkHttpClient
import io.element.android.libraries.matrix.impl.room.OtpMatrixRoom
import io.element.android.libraries.matrix.impl.room.OtpPollingManager
import io.element.android.libraries.matrix.impl.room.RustMatrixRoom
import io.element.android.libraries.matrix.impl.room.RustPendingRoom
import io.element.android.libraries.matrix.impl.roomlist.RustRoomListService
import io.element.android.libraries.matrix.impl.roomlist.toMatrixRoomInfo
import io.element.android.libraries.matrix.impl.roomlist.toMatrixUser
import io.element.android.libraries.matrix.impl.sync.RustSyncService
import io.element.android.libraries.sessionstorage.api.SessionStore
import io.element.android.libraries.matrix.impl.logout as logoutSession
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.matrix.rustcomponents.sdk.Client
import org.matrix.rustcomponents.sdk.ClientDelegate
import org.matrix.rustcomponents.sdk.TaskHandle
import org.matrix.rustcomponents.sdk.CreateRoomParameters as InnerCreateRoomParameters
import timber.log.Timber

/**
 * The session's client of the homeserver, through the SDK's Client, with its sync service and
 * room list service. Closing it stops them and releases the SDK's objects.
 */
class RustMatrixClient(
    val innerClient: Client,
    val syncService: RustSyncService,
    override val roomListService: RustRoomListService,
    val sessionStore: SessionStore,
    appCoroutineScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
    private val sessionPaths: SessionPaths,
    private val otpRoom: OtpMatrixRoom,
    otpPollingManager: OtpPollingManager,
) : MatrixClient {
    /**
     * The user id and device id are read once, at construction, and on the constructing thread,
     * not on the io dispatcher.
     */
    override val sessionId: SessionId = UserId(innerClient.userId())
    override val deviceId: String = innerClient.deviceId()
    /**
     * One observer for the client, passed to each RustMatrixRoom that getRoom builds.
     */
    override val roomMembershipObserver = RoomMembershipObserver()

    /**
     * SupervisorJob() creates a new job with no parent. A failing child doesn't cancel its
     * siblings, cancelling this scope in close() leaves the app scope alone, and cancelling the
     * app scope doesn't reach this one. Work runs on the main dispatcher unless a launch says
     * otherwise.
     */
    val sessionCoroutineScope = CoroutineScope(appCoroutineScope.coroutineContext + SupervisorJob() + dispatchers.main)
    val sessionDispatcher: CoroutineDispatcher = dispatchers.io

    // No delegate is set at start; logout's failure path sets this one.
    var clientDelegateTaskHandle: TaskHandle? = null
    val sessionDelegate = object : ClientDelegate {}

    /** Uploads media with plain HTTP requests to the homeserver (the rooms' large videos), as this session. */
    val customMediaUploader = CustomMediaUploader(
        sessionInfoProvider = { withContext(dispatchers.io) { innerClient.session() }.let { UploadSessionInfo(it.homeserverUrl, it.accessToken) } },
        okHttpClient = OkHttpClient(),
        json = NetworkModule_ProvidesJsonFactory.get(),
        maxRetries = 3,
    )
    val notificationSettingsService = RustNotificationSettingsService(innerClient, dispatchers)

    /**
     * Holds only the session's user id at first. Display name and avatar stay null until
     * getUserProfile succeeds.
     */
    private val _userProfile = MutableStateFlow(MatrixUser(sessionId))
    override val userProfile: StateFlow<MatrixUser> = _userProfile

    /**
     * Empty until the refresh launched in init completes. If a read fails, the list keeps its last
     * value and a warning is logged.
     */
    private val _ignoredUsers = MutableStateFlow<ImmutableList<UserId>>(persistentListOf())
    override val ignoredUsersFlow: StateFlow<ImmutableList<UserId>> = _ignoredUsers

    /**
     * The polling manager gets the session scope to run in. The ignored-users read is launched,
     * not awaited, so construction doesn't wait for it.
     */
    init {
        otpPollingManager.start(sessionCoroutineScope)
        sessionCoroutineScope.launch { refreshIgnoredUsers() }
    }

    /** The OTP room is the app's own, one for the session: closing it after use keeps it. */
    override suspend fun getRoom(roomId: RoomId): MatrixRoom? = if (roomId == otpRoom.roomId) otpRoom else withContext(dispatchers.io) {
        // Both a throw from the SDK and a missing room give null, not an error.
        val room = runCatching { innerClient.getRoom(roomId.value) }.getOrNull() ?: return@withContext null
        // If reading the room's info fails, the SDK room just obtained is destroyed before null is
        // returned, so it isn't left unreleased.
        val info = runCatching { room.roomInfo() }.getOrElse {
            room.destroy()
            return@withContext null
        }
        // Each call builds a new room object that shares the session scope, the membership
        // observer, this client and the media uploader.
        RustMatrixRoom(
            sessionId, room, info.toMatrixRoomInfo(), roomListService, sessionCoroutineScope, dispatchers, roomMembershipObserver, this@RustMatrixClient,
            customMediaUploader,
        )
    }

    override suspend fun getPendingRoom(roomId: RoomId): PendingRoom? = withContext(dispatchers.io) {
        // Any failure of the preview gives null rather than a failed Result.
        runCatching { innerClient.getRoomPreviewFromRoomId(roomId.value, emptyList()) }.getOrNull()
            ?.let { RustPendingRoom(roomId, it, dispatchers) }
    }

    override suspend fun joinRoom(roomId: RoomId): Result<Unit> = withContext(dispatchers.io) {
        // The SDK returns a room that is destroyed at once. Only whether the join succeeded is
        // kept.
        runCatching { innerClient.joinRoomById(roomId.value).destroy() }
    }

    override suspend fun createRoom(createRoomParams: CreateRoomParameters): Result<RoomId> = withContext(dispatchers.io) {
        // A null invite list is sent as an empty one. User ids are passed as raw strings, and the
        // returned id is wrapped as a RoomId.
        runCatching {
            RoomId(
                innerClient.createRoom(
                    InnerCreateRoomParameters(
                        name = createRoomParams.name,
                        topic = createRoomParams.topic,
                        avatarUrl = createRoomParams.avatarUrl,
                        isDirect = createRoomParams.isDirect,
                        invite = createRoomParams.invite.orEmpty().map { it.value },
                    )
                )
            )
        }
    }

    override suspend fun findDM(userId: UserId): Result<RoomId?> = runCatching {
        // Takes only the first list that summaries emits, so it suspends until there is one. A
        // room matches when it is direct, has exactly one hero with this user id, and has at most
        // 2 joined plus invited members. For example, 2 joined and 0 invited matches, but 2 joined
        // and 1 invited doesn't. This call doesn't switch to the io dispatcher.
        roomListService.allRooms.summaries.first().firstOrNull { summary ->
            summary.info.isDirect && summary.info.heroes.singleOrNull()?.userId == userId &&
                summary.info.joinedMembersCount + summary.info.invitedMembersCount <= 2
        }?.info?.id
    }

    override suspend fun getUserProfile(): Result<MatrixUser> = withContext(dispatchers.io) {
        // On success the result is also stored in userProfile. getProfile doesn't touch that
        // cache.
        runCatching { innerClient.getProfile(sessionId.value).toMatrixUser() }
            .onSuccess { _userProfile.value = it }
    }

    override suspend fun getProfile(userId: UserId): Result<MatrixUser> = withContext(dispatchers.io) {
        runCatching { innerClient.getProfile(userId.value).toMatrixUser() }
    }

    override suspend fun getRecentlyVisitedRooms(): Result<List<RoomId>> = withContext(dispatchers.io) {
        runCatching { innerClient.getRecentlyVisitedRooms().map(::RoomId) }
    }

    override suspend fun trackRecentlyVisitedRoom(roomId: RoomId): Result<Unit> = withContext(dispatchers.io) {
        runCatching { innerClient.trackRecentlyVisitedRoom(roomId.value) }
    }

    /** Blocks [userId]: the homeserver hides the user's messages and invites from this user. */
    suspend fun ignoreUser(userId: String): Result<Unit> = withContext(dispatchers.io) {
        // On success the ignored-users cache is read again. A failure of that read is only logged,
        // and this Result stays a success.
        runCatching { innerClient.ignoreUser(userId) }.onSuccess { refreshIgnoredUsers() }
    }

    override suspend fun unignoreUser(userId: String): Result<Unit> = withContext(dispatchers.io) {
        runCatching { innerClient.unignoreUser(userId) }.onSuccess { refreshIgnoredUsers() }
    }

    override suspend fun setDisplayName(displayName: String): Result<Unit> = withContext(dispatchers.io) {
        // After a successful change, getUserProfile refreshes userProfile. Its own failure is
        // ignored, and the change still reports success. The same holds for the avatar methods
        // below.
        runCatching { innerClient.setDisplayName(displayName) }.onSuccess { getUserProfile() }
    }

    override suspend fun uploadAvatar(mimeType: String, data: ByteArray): Result<Unit> = withContext(dispatchers.io) {
        runCatching { innerClient.uploadAvatar(mimeType, data) }.onSuccess { getUserProfile() }
    }

    override suspend fun removeAvatar(): Result<Unit> = withContext(dispatchers.io) {
        runCatching { innerClient.removeAvatar() }.onSuccess { getUserProfile() }
    }

    private suspend fun refreshIgnoredUsers() = withContext(dispatchers.io) {
        // Failures are logged rather than returned to the caller, and the cached list then keeps
        // its last value.
        runCatching { innerClient.ignoredUsers() }
            .onSuccess { users -> _ignoredUsers.value = users.map(::UserId).toImmutableList() }
            .onFailure { Timber.w(it, "Failed to read the ignored users") }
    }

    /**
     * Calls the package-level logout, which is imported under another name. Calling logout here
     * would resolve to this member and call itself.
     */
    override suspend fun logout(userInitiated: Boolean, ignoreSdkError: Boolean) = logoutSession(userInitiated, ignoreSdkError)

    /** Turns on the send queues of all rooms. */
    suspend fun enableAllSendQueues() = withContext(dispatchers.io) {
        // Returns the SDK call's outcome as a Result without changing any local state.
        runCatching { innerClient.enableAllSendQueues() }
    }

    /**
     * Deletes the session's files through SessionPaths. Nothing here closes the client first.
     */
    fun deleteSessionDirectory() = sessionPaths.deleteRecursively()

    override fun close() {
        // The session scope is cancelled first. Then the room list service, the sync service and
        // finally the SDK client are destroyed, in that order.
        sessionCoroutineScope.cancel()
        roomListService.destroy()
        syncService.destroy()
        innerClient.destroy()
    }
}
