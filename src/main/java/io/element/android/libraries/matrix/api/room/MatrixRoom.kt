/*
 * Declares the contract callers use for one room: room state as StateFlows and Flows, a live
 * Timeline, and suspend actions that report failure as a Result rather than by throwing.
 * RustMatrixClient.getRoom returns either its single OTP room or a newly built RustMatrixRoom
 * through this type, so callers hold the same interface either way. The only member with a body is
 * info(), which reads roomInfoFlow, so any implementation must keep that flow current for info()
 * to be right.
 */
package io.element.android.libraries.matrix.api.room

import io.element.android.libraries.matrix.api.call.JitsiCallStatus
import io.element.android.libraries.matrix.api.core.DeviceId
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.ProgressCallback
import io.element.android.libraries.matrix.api.core.RoomAlias
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.SessionId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.media.AudioInfo
import io.element.android.libraries.matrix.api.media.FileInfo
import io.element.android.libraries.matrix.api.media.ImageInfo
import io.element.android.libraries.matrix.api.media.MediaUploadHandler
import io.element.android.libraries.matrix.api.media.VideoInfo
import io.element.android.libraries.matrix.api.poll.PollKind
import io.element.android.libraries.matrix.api.room.draft.ComposerDraft
import io.element.android.libraries.matrix.api.room.history.RoomHistoryVisibility
import io.element.android.libraries.matrix.api.room.join.JoinRule
import io.element.android.libraries.matrix.api.room.knock.KnockRequest
import io.element.android.libraries.matrix.api.room.location.AssetType
import io.element.android.libraries.matrix.api.room.powerlevels.MatrixRoomPowerLevels
import io.element.android.libraries.matrix.api.room.powerlevels.UserRoleChange
import io.element.android.libraries.matrix.api.roomdirectory.RoomVisibility
import io.element.android.libraries.matrix.api.timeline.ReceiptType
import io.element.android.libraries.matrix.api.timeline.Timeline
import io.element.android.libraries.matrix.api.timeline.item.event.SendHandle
import io.element.android.libraries.matrix.api.widget.MatrixWidgetDriver
import io.element.android.libraries.matrix.api.widget.MatrixWidgetSettings
import java.io.Closeable
import java.io.File
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * A room the session user is in or invited to: its state as flows, its live timeline, and what the
 * user can do in it. Close it when done. Members are in the forms OtpMatrixRoom gives them.
 */
interface MatrixRoom : Closeable {
    val sessionId: SessionId
    val roomCoroutineScope: CoroutineScope
    val roomId: RoomId
    /**
     * A StateFlow always holds a value, so a room's info is there from the start; getRoom builds
     * each SDK-backed room from a MatrixRoomInfo read when the room is fetched.
     */
    val roomInfoFlow: StateFlow<MatrixRoomInfo>
    val roomTypingMembersFlow: Flow<List<UserId>>
    val identityStateChangesFlow: Flow<List<IdentityStateChange>>
    val knockRequestsFlow: Flow<List<KnockRequest>>
    val isOneToOne: Boolean
    /**
     * The state is Unknown until the members are read. roomMembers() gives null for Unknown and
     * the list for Ready, so callers must handle null before the first read.
     */
    val membersStateFlow: StateFlow<MatrixRoomMembersState>
    /**
     * The state is Unknown or Ready, and only Ready carries settings, so readers have to handle
     * Unknown.
     */
    val roomNotificationSettingsStateFlow: StateFlow<MatrixRoomNotificationSettingsState>
    val syncUpdateFlow: StateFlow<Long>
    val liveTimeline: Timeline
    suspend fun createTimeline(params: CreateTimelineParams): Result<Timeline>
    /**
     * Returns a snapshot that doesn't change afterwards. Callers that must follow changes should
     * collect roomInfoFlow instead.
     */
    fun info(): MatrixRoomInfo = roomInfoFlow.value
    suspend fun updateMembers()
    suspend fun userDisplayName(userId: UserId): Result<String?>
    suspend fun userAvatarUrl(userId: UserId): Result<String?>
    suspend fun getMembers(index: Int): Result<List<RoomMember>>
    suspend fun getUpdatedMember(userId: UserId): Result<RoomMember>
    suspend fun getRoomVisibility(): Result<RoomVisibility>
    suspend fun setIsFavorite(isFavorite: Boolean): Result<Unit>
    /**
     * The receiptType picks a public receipt, a private one or the fully-read marker, as
     * ReceiptType lists them.
     */
    suspend fun markAsRead(receiptType: ReceiptType): Result<Unit>
    suspend fun setUnreadFlag(isUnread: Boolean): Result<Unit>
    suspend fun typingNotice(isTyping: Boolean): Result<Unit>
    suspend fun updateJoinRule(joinRule: JoinRule): Result<Unit>
    suspend fun updateUsersRoles(usersRoles: List<UserRoleChange>): Result<Unit>
    suspend fun updatePowerLevels(powerLevels: MatrixRoomPowerLevels): Result<Unit>
    suspend fun resetPowerLevels(): Result<MatrixRoomPowerLevels>
    suspend fun getUpdatedIsEncrypted(): Result<Boolean>
    suspend fun enableEncryption(): Result<Unit>
    suspend fun userRole(userId: UserId): Result<RoomMember.Role>
    suspend fun loadComposerDraft(): Result<ComposerDraft?>
    suspend fun updateRoomNotificationSettings(): Result<Unit>
    suspend fun saveComposerDraft(draft: ComposerDraft): Result<Unit>
    suspend fun clearComposerDraft(): Result<Unit>
    suspend fun reportContent(eventId: EventId, reason: String?, blockUserId: String?): Result<Unit>
    suspend fun inviteUserById(id: UserId): Result<Unit>
    suspend fun kickUser(userId: UserId, reason: String?): Result<Unit>
    suspend fun leave(forget: Boolean): Result<Unit>
    suspend fun updateCanonicalAlias(canonicalAlias: RoomAlias?, alternativeAliases: List<RoomAlias>): Result<Unit>
    suspend fun publishRoomAliasInRoomDirectory(alias: RoomAlias): Result<Boolean>
    suspend fun removeRoomAliasFromRoomDirectory(alias: RoomAlias): Result<Boolean>
    suspend fun powerLevels(): Result<MatrixRoomPowerLevels>
    suspend fun updateRoomVisibility(roomVisibility: RoomVisibility): Result<Unit>
    suspend fun updateHistoryVisibility(historyVisibility: RoomHistoryVisibility): Result<Unit>
    suspend fun sendCallNotificationIfNeeded(): Result<Unit>

    /** Sends an `io.pol.jitsi_call` call signal: a Jitsi call of the widget starts, ends or is rejected. */
    suspend fun sendJitsiCallSignal(
        status: JitsiCallStatus,
        widgetId: String,
        conferenceUrl: String? = null,
        title: String? = null,
        properties: Map<String, String> = emptyMap(),
    ): Result<Unit>
    suspend fun subscribeToSync()
    override fun close()
    suspend fun clearEventCacheStorage(): Result<Unit>
    /**
     * Each permission check returns Result<Boolean>. A failed Result means the check couldn't be
     * made, which is not the same as a false answer.
     */
    suspend fun canUserBan(userId: UserId): Result<Boolean>
    suspend fun canUserInvite(userId: UserId): Result<Boolean>
    suspend fun canUserJoinCall(userId: UserId): Result<Boolean>
    suspend fun canUserKick(userId: UserId): Result<Boolean>
    suspend fun canUserPinUnpin(userId: UserId): Result<Boolean>
    suspend fun canUserRedactOther(userId: UserId): Result<Boolean>
    suspend fun canUserRedactOwn(userId: UserId): Result<Boolean>
    /**
     * MessageEventType has ROOM_MESSAGE as its only value, so the message check is about room
     * messages alone.
     */
    suspend fun canUserSendMessage(userId: UserId, messageEventType: MessageEventType): Result<Boolean>
    suspend fun canUserSendState(userId: UserId, stateEventType: StateEventType): Result<Boolean>
    suspend fun canUserTriggerRoomNotification(userId: UserId): Result<Boolean>
    suspend fun ignoreDeviceTrustAndResend(devices: Map<UserId, List<DeviceId>>, sendHandle: SendHandle): Result<Unit>
    suspend fun withdrawVerificationAndResend(userIds: List<UserId>, sendHandle: SendHandle): Result<Unit>
    /**
     * Called with no argument, it enables the queue.
     */
    suspend fun setSendQueueEnabled(enabled: Boolean = true)
    suspend fun generateWidgetWebViewUrl(widgetSettings: MatrixWidgetSettings, clientId: String, languageTag: String?, theme: String?): Result<String>
    fun getWidgetDriver(widgetSettings: MatrixWidgetSettings): Result<MatrixWidgetDriver>
    /**
     * Takes the image as raw bytes together with its MIME type, not as a file or a URL.
     */
    suspend fun updateAvatar(mimeType: String, data: ByteArray): Result<Unit>
    suspend fun removeAvatar(): Result<Unit>
    suspend fun setName(name: String?): Result<Unit>
    suspend fun setTopic(topic: String?): Result<Unit>
    suspend fun banUser(userId: UserId, reason: String?): Result<Unit>
    suspend fun unbanUser(userId: UserId, reason: String?): Result<Unit>
    /**
     * The outer Result covers failures before the upload is under way. The returned handler's
     * await() tells how the upload itself ended. A thumbnail file can be given only for images and
     * videos.
     */
    suspend fun sendImage(file: File, thumbnailFile: File?, imageInfo: ImageInfo, caption: String?, formattedCaption: String?, progressCallback: ProgressCallback?): Result<MediaUploadHandler>
    suspend fun sendVideo(file: File, thumbnailFile: File?, videoInfo: VideoInfo, caption: String?, formattedCaption: String?, progressCallback: ProgressCallback?): Result<MediaUploadHandler>
    suspend fun sendAudio(file: File, audioInfo: AudioInfo, caption: String?, formattedCaption: String?, progressCallback: ProgressCallback?): Result<MediaUploadHandler>
    suspend fun sendVoiceMessage(file: File, audioInfo: AudioInfo, waveform: List<Float>, progressCallback: ProgressCallback?): Result<MediaUploadHandler>
    suspend fun sendFile(file: File, fileInfo: FileInfo, caption: String?, formattedCaption: String?, progressCallback: ProgressCallback?): Result<MediaUploadHandler>
    /**
     * The location is given as a geo URI string. The zoomLevel and assetType may be null.
     */
    suspend fun sendLocation(geoUri: String, description: String, zoomLevel: Int?, assetType: AssetType?): Result<Unit>
    suspend fun createPoll(question: String, answers: ImmutableList<String>, maxSelections: Int, pollKind: PollKind): Result<Unit>
    suspend fun sendPollResponse(pollStartId: EventId, answerCodes: List<String>): Result<Unit>
    suspend fun endPoll(pollStartId: EventId, text: String): Result<Unit>
    /**
     * This method sends plain text, with optional HTML, from the room itself. Timeline has a
     * method with the same signature.
     */
    suspend fun sendMessage(body: String, htmlBody: String?, intentionalMentions: List<IntentionalMention>): Result<Unit>
}
