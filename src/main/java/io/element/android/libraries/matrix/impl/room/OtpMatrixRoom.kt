/*
 * Presents a local one-to-one room, implementing MatrixRoom without any server calls, so the rest
 * of the app can list and open it like any other room. Room info is built from SharedPreferences
 * at construction. It is rebuilt whenever the has_new_otp or otp_history_list keys change, and
 * each rebuild also bumps syncUpdateFlow with the current time. Timeline content comes from a
 * single OtpTimeline built on the supplied polling manager, which serves as the live timeline and
 * is returned from every createTimeline call. Members, notification settings and permissions are
 * fixed values, and write operations either succeed without effect or fail with a "Not supported"
 * exception.
 */
package io.element.android.libraries.matrix.impl.room

import android.content.SharedPreferences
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
import io.element.android.libraries.matrix.api.room.CreateTimelineParams
import io.element.android.libraries.matrix.api.room.CurrentUserMembership
import io.element.android.libraries.matrix.api.room.IdentityStateChange
import io.element.android.libraries.matrix.api.room.IntentionalMention
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import io.element.android.libraries.matrix.api.room.MatrixRoomMembersState
import io.element.android.libraries.matrix.api.room.MatrixRoomNotificationSettingsState
import io.element.android.libraries.matrix.api.room.MessageEventType
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.room.RoomMembershipState
import io.element.android.libraries.matrix.api.room.RoomNotificationMode
import io.element.android.libraries.matrix.api.room.RoomNotificationSettings
import io.element.android.libraries.matrix.api.room.StateEventType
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
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import java.io.File

/**
 * Fixed identifiers: the room id is returned by roomId and placed in every room info snapshot, and
 * the bot id is the only member in membersStateFlow.
 */
private const val OTP_ROOM_ID = "!otp_room:chat.example"
private const val OTP_BOT_USER_ID = "@otp:chat.example"
/**
 * Used as both the name and the display name in every room info snapshot.
 */
private const val ROOM_NAME = "\u0631\u0645\u0632 \u06cc\u06a9\u0628\u0627\u0631 \u0645\u0635\u0631\u0641 (OTP)"

/**
 * sharedPreferences is read on every room info rebuild and observed through the listener below,
 * while pollingManager is only handed to the OtpTimeline and not kept as a field.
 */
class OtpMatrixRoom(
    override val sessionId: SessionId,
    private val sharedPreferences: SharedPreferences,
    override val roomCoroutineScope: CoroutineScope,
    pollingManager: OtpPollingManager
) : MatrixRoom {

    // Held in a field: SharedPreferences only keeps weak references to its listeners
    private val otpPreferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "has_new_otp", "otp_history_list" -> {
                // Room info is replaced before the sync tick, so a collector reacting to the tick
                // reads the new snapshot through info(). The tick is wall-clock time, so two
                // changes within the same millisecond give an equal value, which StateFlow
                // conflates into one emission. Writes to any other key are ignored.
                _roomInfoFlow.value = createMatrixRoomInfo()
                _syncUpdateFlow.value = System.currentTimeMillis()
            }
        }
    }

    /**
     * Registered during construction, so every later write to the watched keys refreshes both
     * flows.
     */
    init {
        sharedPreferences.registerOnSharedPreferenceChangeListener(otpPreferenceListener)
    }

    /**
     * A new RoomId is built on each read from the same constant.
     */
    override val roomId: RoomId
        get() = RoomId(OTP_ROOM_ID)
    
    /**
     * Seeded from preferences at construction; after that, only the preference listener replaces
     * it.
     */
    private val _roomInfoFlow = MutableStateFlow(createMatrixRoomInfo())
    override val roomInfoFlow: StateFlow<MatrixRoomInfo> = _roomInfoFlow.asStateFlow()

    /**
     * Each of these emits one empty list and completes, so no typing, identity or knock updates
     * ever arrive.
     */
    override val roomTypingMembersFlow: Flow<List<UserId>> = flowOf(emptyList())
    override val identityStateChangesFlow: Flow<List<IdentityStateChange>> = flowOf(emptyList())
    override val knockRequestsFlow: Flow<List<KnockRequest>> = flowOf(emptyList())
    
    /**
     * Reported as a direct chat between the current user and the bot.
     */
    override val isOneToOne: Boolean = true

    /**
     * The MutableStateFlow is not kept anywhere, so this single-member Ready state can never
     * change. It lists the bot as a joined, ordinary user with power level 0 and no avatar.
     */
    override val membersStateFlow: StateFlow<MatrixRoomMembersState> = MutableStateFlow<MatrixRoomMembersState>(
        MatrixRoomMembersState.Ready(
            roomMembers = persistentListOf(
                RoomMember(
                    userId = UserId(OTP_BOT_USER_ID),
                    displayName = "OTP",
                    avatarUrl = null,
                    membership = RoomMembershipState.JOIN,
                    isNameAmbiguous = false,
                    powerLevel = 0,
                    normalizedPowerLevel = 0,
                    isIgnored = false,
                    role = RoomMember.Role.USER,
                    membershipChangeReason = null
                )
            )
        )
    ).asStateFlow()
    /**
     * Fixed at all messages and marked as default; updateRoomNotificationSettings does not alter
     * it.
     */
    override val roomNotificationSettingsStateFlow: StateFlow<MatrixRoomNotificationSettingsState> = MutableStateFlow<MatrixRoomNotificationSettingsState>(
        MatrixRoomNotificationSettingsState.Ready(
            RoomNotificationSettings(
                mode = RoomNotificationMode.ALL_MESSAGES,
                isDefault = true
            )
        )
    ).asStateFlow()

    /**
     * Starts at construction time, and the listener overwrites it with the current time on each
     * relevant preference change.
     */
    private val _syncUpdateFlow = MutableStateFlow(System.currentTimeMillis())
    override val syncUpdateFlow: StateFlow<Long> = _syncUpdateFlow.asStateFlow()

    /**
     * One instance backs both liveTimeline and every createTimeline result, so closing it affects
     * all of its holders.
     */
    val otpTimeline: OtpTimeline = OtpTimeline(pollingManager)
    override val liveTimeline: OtpTimeline = otpTimeline

    /**
     * Reads has_new_otp, which is false when absent, and builds a fresh snapshot in which
     * everything else is constant. With the flag true, the unread mark is true and the three
     * derived counters are 1. With the flag false or missing, all three are 0 and the mark is
     * false.
     */
    private fun createMatrixRoomInfo(): MatrixRoomInfo {
        val hasNewOtp = sharedPreferences.getBoolean("has_new_otp", false)

        // Unread counters and the unread mark follow the has_new_otp flag
        return MatrixRoomInfo(
            RoomId(OTP_ROOM_ID),
            ROOM_NAME,
            ROOM_NAME,
            "OTP_ROOM_IDENTIFIER_2025",
            null,
            false,
            true,
            false,
            JoinRule.Public,
            false,
            false,
            false,
            null,
            persistentListOf(),
            CurrentUserMembership.JOINED,
            null,
            1L,
            0L,
            1L,
            persistentMapOf(),
            0L,
            if (hasNewOtp) 1L else 0L,
            RoomNotificationMode.ALL_MESSAGES,
            false,
            persistentListOf(),
            hasNewOtp,
            if (hasNewOtp) 1L else 0L,
            if (hasNewOtp) 1L else 0L,
            0L,
            persistentListOf(),
            persistentListOf(),
            null,
            RoomHistoryVisibility.Joined
        )
    }

    /**
     * Ignores params, so every caller gets the same shared otpTimeline whatever it asks for.
     */
    override suspend fun createTimeline(
        params: CreateTimelineParams
    ): Result<Timeline> {
        return Result.success(otpTimeline)
    }

    /**
     * Returns the last snapshot held by the flow without rereading preferences. It therefore
     * reflects the most recent listener update, not the preference file at call time.
     */
    override fun info(): MatrixRoomInfo {
        return _roomInfoFlow.value
    }

    override suspend fun updateMembers() {
        // No-op
    }

    override suspend fun userDisplayName(userId: UserId): Result<String?> {
        return Result.success(null)
    }

    override suspend fun userAvatarUrl(userId: UserId): Result<String?> {
        return Result.success(null)
    }

    /**
     * Always answers with an empty list for any index; the bot appears only in membersStateFlow.
     */
    override suspend fun getMembers(index: Int): Result<List<RoomMember>> {
        return Result.success(emptyList())
    }

    /**
     * Fails for every user, the bot included, so callers must handle the failure branch.
     */
    override suspend fun getUpdatedMember(userId: UserId): Result<RoomMember> {
        return Result.failure(Exception("Not supported"))
    }


    override suspend fun getRoomVisibility(): Result<RoomVisibility> {
        return Result.success(RoomVisibility.Private)
    }

    /**
     * Succeeds without effect, because favourite state is never stored.
     */
    override suspend fun setIsFavorite(isFavorite: Boolean): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * Reports success but leaves has_new_otp untouched, so the unread counters in room info change
     * only when that preference is written elsewhere.
     */
    override suspend fun markAsRead(receiptType: ReceiptType): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * Does not touch the unread mark, which comes solely from has_new_otp.
     */
    override suspend fun setUnreadFlag(isUnread: Boolean): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun typingNotice(isTyping: Boolean): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * Changes to room settings, roles and power levels fail with a plain Exception carrying "Not
     * supported", and no state changes.
     */
    override suspend fun updateJoinRule(joinRule: JoinRule): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun updateUsersRoles(usersRoles: List<UserRoleChange>): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun updatePowerLevels(powerLevels: MatrixRoomPowerLevels): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun resetPowerLevels(): Result<MatrixRoomPowerLevels> {
        return Result.failure(Exception("Not supported"))
    }

    /**
     * Reports the room as unencrypted.
     */
    override suspend fun getUpdatedIsEncrypted(): Result<Boolean> {
        return Result.success(false)
    }

    /**
     * Always fails, so encryption cannot be turned on from here.
     */
    override suspend fun enableEncryption(): Result<Unit> {
        return Result.failure(Exception("Already encrypted"))
    }

    /**
     * Every user is reported as an ordinary user, which matches the bot's entry in
     * membersStateFlow.
     */
    override suspend fun userRole(userId: UserId): Result<RoomMember.Role> {
        return Result.success(RoomMember.Role.USER)
    }

    /**
     * Drafts are not persisted: loading always yields null, and the save and clear calls below
     * succeed without storing anything.
     */
    override suspend fun loadComposerDraft(): Result<ComposerDraft?> {
        return Result.success(null)
    }

    /**
     * Succeeds without refreshing anything; the notification state flow keeps its fixed value.
     */
    override suspend fun updateRoomNotificationSettings(): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun saveComposerDraft(draft: ComposerDraft): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun clearComposerDraft(): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * Reporting, inviting and kicking all fail, because the room has no server side to act on.
     */
    override suspend fun reportContent(eventId: EventId, reason: String?, blockUserId: String?): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun inviteUserById(id: UserId): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun kickUser(userId: UserId, reason: String?): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    /**
     * Succeeds without effect, and room info keeps reporting the current user as joined.
     */
    override suspend fun leave(forget: Boolean): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun updateCanonicalAlias(canonicalAlias: RoomAlias?, alternativeAliases: List<RoomAlias>): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    /**
     * A false value inside a success means no change was made; it does not signal an error.
     */
    override suspend fun publishRoomAliasInRoomDirectory(alias: RoomAlias): Result<Boolean> {
        return Result.success(false)
    }

    override suspend fun removeRoomAliasFromRoomDirectory(alias: RoomAlias): Result<Boolean> {
        return Result.success(false)
    }

    override suspend fun powerLevels(): Result<MatrixRoomPowerLevels> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun updateRoomVisibility(roomVisibility: RoomVisibility): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun updateHistoryVisibility(historyVisibility: RoomHistoryVisibility): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    /**
     * Succeeds without sending anything.
     */
    override suspend fun sendCallNotificationIfNeeded(): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * Call signalling fails, and sendCallNotificationIfNeeded above is the only call-related
     * method that succeeds.
     */
    override suspend fun sendJitsiCallSignal(status: JitsiCallStatus, widgetId: String, conferenceUrl: String?, title: String?, properties: Map<String, String>): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    /**
     * There is nothing to subscribe to, because updates arrive only through the preference
     * listener.
     */
    override suspend fun subscribeToSync() {}

    /**
     * Closes only the shared timeline, which also ends any timeline handed out by createTimeline.
     */
    override fun close() {
        otpTimeline.close()
    }

    /**
     * Succeeds without effect, because this room keeps no event cache of its own.
     */
    override suspend fun clearEventCacheStorage(): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * Every permission check answers false for any user, so permission-gated actions are reported
     * as not allowed.
     */
    override suspend fun canUserBan(userId: UserId): Result<Boolean> = Result.success(false)
    override suspend fun canUserInvite(userId: UserId): Result<Boolean> = Result.success(false)
    override suspend fun canUserJoinCall(userId: UserId): Result<Boolean> = Result.success(false)
    override suspend fun canUserKick(userId: UserId): Result<Boolean> = Result.success(false)
    override suspend fun canUserPinUnpin(userId: UserId): Result<Boolean> = Result.success(false)
    override suspend fun canUserRedactOther(userId: UserId): Result<Boolean> = Result.success(false)
    override suspend fun canUserRedactOwn(userId: UserId): Result<Boolean> = Result.success(false)
    /**
     * Covers every message type, which matches sendMessage always failing.
     */
    override suspend fun canUserSendMessage(userId: UserId, messageEventType: MessageEventType): Result<Boolean> = Result.success(false)
    override suspend fun canUserSendState(userId: UserId, stateEventType: StateEventType): Result<Boolean> = Result.success(false)
    override suspend fun canUserTriggerRoomNotification(userId: UserId): Result<Boolean> = Result.success(false)

    /**
     * Resending fails whatever devices, users or send handle are given.
     */
    override suspend fun ignoreDeviceTrustAndResend(devices: Map<UserId, List<DeviceId>>, sendHandle: SendHandle): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun withdrawVerificationAndResend(userIds: List<UserId>, sendHandle: SendHandle): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    /**
     * The flag is ignored, because this room has no send queue.
     */
    override suspend fun setSendQueueEnabled(enabled: Boolean) {}

    /**
     * Widgets are unavailable: both URL generation and driver creation fail.
     */
    override suspend fun generateWidgetWebViewUrl(widgetSettings: MatrixWidgetSettings, clientId: String, languageTag: String?, theme: String?): Result<String> {
        return Result.failure(Exception("Not supported"))
    }

    override fun getWidgetDriver(widgetSettings: MatrixWidgetSettings): Result<MatrixWidgetDriver> {
        return Result.failure(Exception("Not supported"))
    }

    /**
     * Avatar, name and topic changes all fail, so the displayed name always comes from ROOM_NAME.
     */
    override suspend fun updateAvatar(mimeType: String, data: ByteArray): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun removeAvatar(): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun setName(name: String?): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun setTopic(topic: String?): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    /**
     * Ban and unban fail for any user.
     */
    override suspend fun banUser(userId: UserId, reason: String?): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun unbanUser(userId: UserId, reason: String?): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    /**
     * Every media upload returns failure before any file is touched, so no MediaUploadHandler is
     * ever produced.
     */
    override suspend fun sendImage(file: File, thumbnailFile: File?, imageInfo: ImageInfo, body: String?, htmlBody: String?, progressCallback: ProgressCallback?): Result<MediaUploadHandler> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun sendVideo(file: File, thumbnailFile: File?, videoInfo: VideoInfo, body: String?, htmlBody: String?, progressCallback: ProgressCallback?): Result<MediaUploadHandler> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun sendAudio(file: File, audioInfo: AudioInfo, body: String?, htmlBody: String?, progressCallback: ProgressCallback?): Result<MediaUploadHandler> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun sendVoiceMessage(file: File, audioInfo: AudioInfo, waveform: List<Float>, progressCallback: ProgressCallback?): Result<MediaUploadHandler> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun sendFile(file: File, fileInfo: FileInfo, body: String?, htmlBody: String?, progressCallback: ProgressCallback?): Result<MediaUploadHandler> {
        return Result.failure(Exception("Not supported"))
    }

    /**
     * Location sharing fails regardless of the URI or zoom level.
     */
    override suspend fun sendLocation(geoUri: String, description: String, zoomLevel: Int?, assetType: AssetType?): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    /**
     * Creating, answering and ending polls all fail.
     */
    override suspend fun createPoll(question: String, answers: ImmutableList<String>, maxSelections: Int, pollKind: PollKind): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun sendPollResponse(pollStartId: EventId, answerCodes: List<String>): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    override suspend fun endPoll(pollStartId: EventId, text: String): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

    /**
     * Text sending fails as well, so this room offers no way to post content.
     */
    override suspend fun sendMessage(body: String, htmlBody: String?, intentionalMentions: List<IntentionalMention>): Result<Unit> {
        return Result.failure(Exception("Not supported"))
    }

}
