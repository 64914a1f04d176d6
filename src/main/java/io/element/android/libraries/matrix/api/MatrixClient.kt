package io.element.android.libraries.matrix.api

import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.SessionId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.createroom.CreateRoomParameters
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.PendingRoom
import io.element.android.libraries.matrix.api.room.RoomMembershipObserver
import io.element.android.libraries.matrix.api.roomlist.RoomListService
import io.element.android.libraries.matrix.api.user.MatrixUser
import java.io.Closeable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow

/** The session user's client of the homeserver. */
interface MatrixClient : Closeable {
    val sessionId: SessionId
    val deviceId: String
    val roomListService: RoomListService
    val roomMembershipObserver: RoomMembershipObserver

    /** The user's own profile, as last fetched by getUserProfile. */
    val userProfile: StateFlow<MatrixUser>

    suspend fun getRoom(roomId: RoomId): MatrixRoom?
    suspend fun getPendingRoom(roomId: RoomId): PendingRoom?
    suspend fun joinRoom(roomId: RoomId): Result<Unit>
    suspend fun createRoom(createRoomParams: CreateRoomParameters): Result<RoomId>

    /** The direct chat with [userId] only, if the user has one. */
    suspend fun findDM(userId: UserId): Result<RoomId?>
    suspend fun getUserProfile(): Result<MatrixUser>
    suspend fun getProfile(userId: UserId): Result<MatrixUser>
    suspend fun getRecentlyVisitedRooms(): Result<List<RoomId>>
    suspend fun trackRecentlyVisitedRoom(roomId: RoomId): Result<Unit>

    /** The users this user ignores, as last read from the homeserver. */
    val ignoredUsersFlow: StateFlow<ImmutableList<UserId>>

    suspend fun unignoreUser(userId: String): Result<Unit>

    /** Each of these refreshes [userProfile] when it succeeds. */
    suspend fun setDisplayName(displayName: String): Result<Unit>
    suspend fun uploadAvatar(mimeType: String, data: ByteArray): Result<Unit>
    suspend fun removeAvatar(): Result<Unit>

    /**
     * Ends the session: on the homeserver when [userInitiated] (an error there stops the logout
     * unless [ignoreSdkError]), then the client, its files and the stored session.
     */
    suspend fun logout(userInitiated: Boolean, ignoreSdkError: Boolean)
}
