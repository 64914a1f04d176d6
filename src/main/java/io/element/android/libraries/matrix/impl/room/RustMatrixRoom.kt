/*
 * Adapts one SDK Room to the app's MatrixRoom. Most operations go through call, which moves to the
 * io dispatcher and turns a thrown error into a failed Result. Those with no binding return an
 * UnsupportedOperationException failure from notBuilt at once. Room info follows this room's
 * summary in the room list service, starting from the info given at construction, and
 * syncUpdateFlow stamps each change. Members and notification settings stay Unknown until
 * updateMembers or updateRoomNotificationSettings fills them. Media and text sends go to the live
 * timeline, built on first use, and close tears down that timeline, the room scope and the SDK
 * room.
 */
package io.element.android.libraries.matrix.impl.room

import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.featureflag.impl.DefaultFeatureFlagService
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.call.JitsiCallStatus
import io.element.android.libraries.matrix.api.core.DeviceId
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.ProgressCallback
import io.element.android.libraries.matrix.api.core.RoomAlias
import io.element.android.libraries.matrix.api.core.SessionId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.media.AudioInfo
import io.element.android.libraries.matrix.api.media.FileInfo
import io.element.android.libraries.matrix.api.media.ImageInfo
import io.element.android.libraries.matrix.api.media.MediaUploadHandler
import io.element.android.libraries.matrix.api.media.VideoInfo
import io.element.android.libraries.matrix.api.poll.PollKind
import io.element.android.libraries.matrix.api.room.CreateTimelineParams
import io.element.android.libraries.matrix.api.room.IdentityStateChange
import io.element.android.libraries.matrix.api.room.IntentionalMention
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import io.element.android.libraries.matrix.api.room.MatrixRoomMembersState
import io.element.android.libraries.matrix.api.room.MatrixRoomNotificationSettingsState
import io.element.android.libraries.matrix.api.room.MessageEventType
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.room.RoomMembershipObserver
import io.element.android.libraries.matrix.api.room.StateEventType
import io.element.android.libraries.matrix.api.room.draft.ComposerDraft
import io.element.android.libraries.matrix.api.room.draft.ComposerDraftType
import io.element.android.libraries.matrix.api.room.history.RoomHistoryVisibility
import io.element.android.libraries.matrix.api.room.join.JoinRule
import io.element.android.libraries.matrix.api.room.knock.KnockRequest
import io.element.android.libraries.matrix.api.room.location.AssetType
import io.element.android.libraries.matrix.api.room.powerlevels.MatrixRoomPowerLevels
import io.element.android.libraries.matrix.api.room.powerlevels.UserRoleChange
import io.element.android.libraries.matrix.api.roomdirectory.RoomVisibility
import io.element.android.libraries.matrix.api.roomlist.RoomListService
import io.element.android.libraries.matrix.api.timeline.ReceiptType
import io.element.android.libraries.matrix.api.timeline.Timeline
import io.element.android.libraries.matrix.api.timeline.item.event.SendHandle
import io.element.android.libraries.matrix.api.widget.MatrixWidgetDriver
import io.element.android.libraries.matrix.api.widget.MatrixWidgetSettings
import io.element.android.libraries.matrix.impl.media.upload.CustomMediaUploader
import io.element.android.libraries.matrix.impl.RustMatrixClient
import io.element.android.libraries.matrix.impl.timeline.RustTimeline
import java.io.File
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.coroutines.withContext
import org.matrix.rustcomponents.sdk.MessageLikeEventType
import org.matrix.rustcomponents.sdk.Room
import org.matrix.rustcomponents.sdk.ComposerDraft as InnerComposerDraft
import org.matrix.rustcomponents.sdk.ComposerDraftType as InnerComposerDraftType
import org.matrix.rustcomponents.sdk.ReceiptType as InnerReceiptType

/**
 * A room through the SDK's Room. Its info starts as the SDK gave it and follows the room list's
 * updates of the room; its live timeline is made on first use. What has no binding, or needs types
 * that no job has built yet, fails with a message that says so.
 */
class RustMatrixRoom(
    override val sessionId: SessionId,
    private val innerRoom: Room,
    initialInfo: MatrixRoomInfo,
    private val roomListService: RoomListService,
    sessionCoroutineScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
    private val roomMembershipObserver: RoomMembershipObserver,
    private val matrixClient: MatrixClient,
    private val customMediaUploader: CustomMediaUploader,
) : MatrixRoom {
    /**
     * Taken once from the initial info and never changed; roomInfoFlow matches room list summaries
     * against its string value.
     */
    override val roomId = initialInfo.id

    /**
     * The SupervisorJob is parented to the session scope's Job, so cancelling the session cancels
     * this scope too, while one failing child doesn't cancel its siblings. close can cancel this
     * scope without touching the session. Coroutines here start on the main dispatcher.
     */
    override val roomCoroutineScope = CoroutineScope(
        sessionCoroutineScope.coroutineContext + SupervisorJob(sessionCoroutineScope.coroutineContext[kotlinx.coroutines.Job]) + dispatchers.main
    )

    /**
     * Each room list emission is searched for this room's id, and mapNotNull drops lists that lack
     * it, so the value stays at the last info seen rather than failing. Eagerly starts collecting
     * at construction, and initialInfo holds until the first match.
     */
    override val roomInfoFlow: StateFlow<MatrixRoomInfo> = roomListService.allRooms.summaries
        .mapNotNull { rooms -> rooms.firstOrNull { it.roomId == roomId.value }?.info }
        .stateIn(roomCoroutineScope, SharingStarted.Eagerly, initialInfo)

    /**
     * These three flows each emit one empty list and complete, whatever happens in the room.
     */
    override val roomTypingMembersFlow: Flow<List<UserId>> = flowOf(emptyList())
    override val identityStateChangesFlow: Flow<List<IdentityStateChange>> = flowOf(emptyList())
    override val knockRequestsFlow: Flow<List<KnockRequest>> = flowOf(emptyList())

    /**
     * Sums joined and invited counts from info(): 1 joined plus 1 invited gives 2, so a pending
     * invite already makes the room one-to-one, while 1 or 3 members do not.
     */
    override val isOneToOne: Boolean get() = info().joinedMembersCount + info().invitedMembersCount == 2L

    /**
     * Stays Unknown until updateMembers succeeds; a failed update leaves whatever value was there.
     */
    private val _membersStateFlow = MutableStateFlow<MatrixRoomMembersState>(MatrixRoomMembersState.Unknown)
    override val membersStateFlow: StateFlow<MatrixRoomMembersState> = _membersStateFlow

    /**
     * Stays Unknown until updateRoomNotificationSettings succeeds; a failure leaves it unchanged.
     */
    private val _roomNotificationSettingsStateFlow = MutableStateFlow<MatrixRoomNotificationSettingsState>(MatrixRoomNotificationSettingsState.Unknown)
    override val roomNotificationSettingsStateFlow: StateFlow<MatrixRoomNotificationSettingsState> = _roomNotificationSettingsStateFlow

    /** When a sync last brought the room news (its summary in the room list changed). */
    override val syncUpdateFlow: StateFlow<Long> = roomInfoFlow.map { System.currentTimeMillis() }
        .stateIn(roomCoroutineScope, SharingStarted.Eagerly, System.currentTimeMillis())

    /**
     * Held as a Lazy so close can check isInitialized and never build a timeline just to close it.
     * The SDK timeline is requested on the io dispatcher through the block handed to
     * RustTimeline.lazyTimeline with the room scope.
     */
    private val liveTimelineDelegate = lazy {
        RustTimeline(
            RustTimeline.lazyTimeline(roomCoroutineScope) { withContext(dispatchers.io) { innerRoom.timeline() } },
            matrixClient,
            dispatchers,
            customMediaUploader,
            DefaultFeatureFlagService(),
        )
    }
    /**
     * Reads through the Lazy above, so the first access builds the timeline; the send methods
     * below use liveTimelineDelegate.value, which is the same instance.
     */
    override val liveTimeline: Timeline by liveTimelineDelegate

    override suspend fun createTimeline(params: CreateTimelineParams): Result<Timeline> = notBuilt("Timelines other than the live one")

    /**
     * Reads every member in one chunk sized by len() and releases the SDK iterator with use. A
     * null chunk gives an empty Ready list. On failure the error is dropped and the state keeps
     * its previous value.
     */
    override suspend fun updateMembers() {
        call { innerRoom.members().use { members -> members.nextChunk(members.len()).orEmpty() } }
            .onSuccess { members -> _membersStateFlow.value = MatrixRoomMembersState.Ready(members.map { it.toRoomMember() }.toImmutableList()) }
    }

    override suspend fun userDisplayName(userId: UserId) = call { innerRoom.memberDisplayName(userId.value) }

    override suspend fun userAvatarUrl(userId: UserId) = call { innerRoom.memberAvatarUrl(userId.value) }

    /** The [index]th page of the members, of MEMBERS_PAGE each. */
    override suspend fun getMembers(index: Int): Result<List<RoomMember>> = call {
        // Each call opens a new iterator and discards index pages of MEMBERS_PAGE before reading
        // one. For example, index 2 skips 100 members and returns members 101 to 150, so the cost
        // grows with index. A null chunk yields an empty list.
        innerRoom.membersNoSync().use { members ->
            repeat(index) { members.nextChunk(MEMBERS_PAGE) }
            members.nextChunk(MEMBERS_PAGE).orEmpty().map { it.toRoomMember() }
        }
    }

    override suspend fun getUpdatedMember(userId: UserId): Result<RoomMember> = call { innerRoom.member(userId.value).toRoomMember() }

    override suspend fun getRoomVisibility(): Result<RoomVisibility> = notBuilt("Room visibility")

    /**
     * The observer is told only after the SDK leave returns; if leave throws, call returns the
     * failure and no notification is sent.
     */
    override suspend fun leave(forget: Boolean): Result<Unit> = call {
        innerRoom.leave()
        roomMembershipObserver.notifyUserLeftRoom(roomId)
    }

    override suspend fun setIsFavorite(isFavorite: Boolean) = call { innerRoom.setIsFavourite(isFavorite) }

    override suspend fun markAsRead(receiptType: ReceiptType) = call {
        // Maps by enum name, so every app ReceiptType needs an SDK constant spelled the same.
        // Otherwise valueOf throws IllegalArgumentException, which call returns as a failure.
        innerRoom.markAsRead(InnerReceiptType.valueOf(receiptType.name))
    }

    override suspend fun setUnreadFlag(isUnread: Boolean) = call { innerRoom.setUnreadFlag(isUnread) }

    override suspend fun typingNotice(isTyping: Boolean) = call { innerRoom.typingNotice(isTyping) }

    override suspend fun updateJoinRule(joinRule: JoinRule): Result<Unit> = notBuilt("Join rules")

    override suspend fun updateUsersRoles(usersRoles: List<UserRoleChange>): Result<Unit> = notBuilt("Member roles")

    override suspend fun updatePowerLevels(powerLevels: MatrixRoomPowerLevels): Result<Unit> = notBuilt("Power levels")

    override suspend fun resetPowerLevels(): Result<MatrixRoomPowerLevels> = notBuilt("Power levels")

    override suspend fun getUpdatedIsEncrypted(): Result<Boolean> = notBuilt("Encryption")

    override suspend fun enableEncryption() = call { innerRoom.enableEncryption() }

    /**
     * Reads the role from a freshly fetched member, so it fails whenever getUpdatedMember fails.
     */
    override suspend fun userRole(userId: UserId): Result<RoomMember.Role> = getUpdatedMember(userId).map { it.role }

    /**
     * A null from the SDK means there is no draft and gives a successful null. Otherwise each SDK
     * draft type maps to its app counterpart, and reply and edit keep their event id.
     */
    override suspend fun loadComposerDraft(): Result<ComposerDraft?> = call {
        innerRoom.loadComposerDraft()?.let { draft ->
            ComposerDraft(
                draft.plainText,
                draft.htmlText,
                when (val type = draft.draftType) {
                    InnerComposerDraftType.NewMessage -> ComposerDraftType.NewMessage
                    is InnerComposerDraftType.Reply -> ComposerDraftType.Reply(EventId(type.eventId))
                    is InnerComposerDraftType.Edit -> ComposerDraftType.Edit(EventId(type.eventId))
                },
            )
        }
    }

    /**
     * Needs matrixClient to be a RustMatrixClient, since the cast throws outside any Result
     * otherwise. Only a true isEncrypted counts as encrypted. On success the settings become
     * Ready, and map turns the result into Unit.
     */
    override suspend fun updateRoomNotificationSettings(): Result<Unit> =
        (matrixClient as RustMatrixClient).notificationSettingsService.getRoomNotificationSettings(roomId, info().isEncrypted == true, isOneToOne)
            .map { _roomNotificationSettingsStateFlow.value = MatrixRoomNotificationSettingsState.Ready(it) }

    override suspend fun saveComposerDraft(draft: ComposerDraft) = call {
        // The inverse of loadComposerDraft's type mapping, so the event id of a reply or edit is
        // stored as its plain string.
        val type = when (val type = draft.draftType) {
            ComposerDraftType.NewMessage -> InnerComposerDraftType.NewMessage
            is ComposerDraftType.Reply -> InnerComposerDraftType.Reply(type.eventId.value)
            is ComposerDraftType.Edit -> InnerComposerDraftType.Edit(type.eventId.value)
        }
        innerRoom.saveComposerDraft(InnerComposerDraft(draft.plainText, draft.htmlText, type))
    }

    override suspend fun clearComposerDraft() = call { innerRoom.clearComposerDraft() }

    /**
     * Reports first and ignores blockUserId only if the report returned; a thrown report skips the
     * ignore. The trailing Unit makes the Result's value Unit whatever ignoreUser returns.
     */
    override suspend fun reportContent(eventId: EventId, reason: String?, blockUserId: String?) = call {
        innerRoom.reportContent(eventId.value, reason)
        blockUserId?.let { innerRoom.ignoreUser(it) }
        Unit
    }

    override suspend fun inviteUserById(id: UserId) = call { innerRoom.inviteUserById(id.value) }

    override suspend fun kickUser(userId: UserId, reason: String?) = call { innerRoom.kickUser(userId.value, reason) }

    override suspend fun updateCanonicalAlias(canonicalAlias: RoomAlias?, alternativeAliases: List<RoomAlias>) = call {
        innerRoom.updateCanonicalAlias(canonicalAlias?.value, alternativeAliases.map { it.value })
    }

    override suspend fun publishRoomAliasInRoomDirectory(alias: RoomAlias) = call { innerRoom.publishRoomAliasInRoomDirectory(alias.value) }

    override suspend fun removeRoomAliasFromRoomDirectory(alias: RoomAlias) = call { innerRoom.removeRoomAliasFromRoomDirectory(alias.value) }

    override suspend fun powerLevels(): Result<MatrixRoomPowerLevels> = notBuilt("Power levels")

    override suspend fun updateRoomVisibility(roomVisibility: RoomVisibility): Result<Unit> = notBuilt("Room visibility")

    override suspend fun updateHistoryVisibility(historyVisibility: RoomHistoryVisibility): Result<Unit> = notBuilt("History visibility")

    override suspend fun sendCallNotificationIfNeeded() = call { innerRoom.sendCallNotificationIfNeeded() }

    /**
     * Subscribes through the room list service's batch subscriber with a one-element list holding
     * this room.
     */
    override suspend fun subscribeToSync() = roomListService.roomSyncSubscriber.batchSubscribe(listOf(roomId))

    /**
     * Order matters here. The timeline is closed only if it was ever built, so close never creates
     * one. Cancelling the scope then stops the flows collecting room list updates. The SDK room is
     * destroyed last, after everything that used it has been asked to stop.
     */
    override fun close() {
        if (liveTimelineDelegate.isInitialized()) liveTimeline.close()
        roomCoroutineScope.cancel()
        innerRoom.destroy()
    }

    override suspend fun clearEventCacheStorage() = call { innerRoom.clearEventCacheStorage() }

    override suspend fun canUserBan(userId: UserId) = call { innerRoom.canUserBan(userId.value) }

    override suspend fun canUserInvite(userId: UserId) = call { innerRoom.canUserInvite(userId.value) }

    /** A call is announced and ended by room messages (its signals): who may send them may call. */
    override suspend fun canUserJoinCall(userId: UserId) = canUserSendMessage(userId, MessageEventType.ROOM_MESSAGE)

    override suspend fun canUserKick(userId: UserId) = call { innerRoom.canUserKick(userId.value) }

    override suspend fun canUserPinUnpin(userId: UserId) = call { innerRoom.canUserPinUnpin(userId.value) }

    override suspend fun canUserRedactOther(userId: UserId) = call { innerRoom.canUserRedactOther(userId.value) }

    override suspend fun canUserRedactOwn(userId: UserId) = call { innerRoom.canUserRedactOwn(userId.value) }

    override suspend fun canUserSendMessage(userId: UserId, messageEventType: MessageEventType) = call {
        // Maps by enum name like markAsRead: an app MessageEventType without an SDK
        // MessageLikeEventType of the same name makes valueOf throw, and call returns that as a
        // failure.
        innerRoom.canUserSendMessage(userId.value, MessageLikeEventType.valueOf(messageEventType.name))
    }

    override suspend fun canUserSendState(userId: UserId, stateEventType: StateEventType): Result<Boolean> = notBuilt("State events")

    override suspend fun canUserTriggerRoomNotification(userId: UserId) = call { innerRoom.canUserTriggerRoomNotification(userId.value) }

    override suspend fun ignoreDeviceTrustAndResend(devices: Map<UserId, List<DeviceId>>, sendHandle: SendHandle): Result<Unit> =
        notBuilt("Device verification")

    override suspend fun withdrawVerificationAndResend(userIds: List<UserId>, sendHandle: SendHandle): Result<Unit> = notBuilt("Device verification")

    /**
     * Runs on io but outside call, so an SDK exception reaches the caller instead of being
     * wrapped.
     */
    override suspend fun setSendQueueEnabled(enabled: Boolean) {
        // The SDK's room can only turn its queue on; off is left to the SDK itself.
        if (enabled) withContext(dispatchers.io) { innerRoom.enableSendQueue() }
    }

    override suspend fun generateWidgetWebViewUrl(widgetSettings: MatrixWidgetSettings, clientId: String, languageTag: String?, theme: String?): Result<String> =
        notBuilt("Widgets")

    override fun getWidgetDriver(widgetSettings: MatrixWidgetSettings): Result<MatrixWidgetDriver> =
        Result.failure(UnsupportedOperationException("Widgets aren't built yet"))

    override suspend fun updateAvatar(mimeType: String, data: ByteArray) = call { innerRoom.uploadAvatar(mimeType, data) }

    override suspend fun removeAvatar() = call { innerRoom.removeAvatar() }

    /**
     * A null name, like a null topic below, is sent to the SDK as an empty string.
     */
    override suspend fun setName(name: String?) = call { innerRoom.setName(name.orEmpty()) }

    override suspend fun setTopic(topic: String?) = call { innerRoom.setTopic(topic.orEmpty()) }

    override suspend fun banUser(userId: UserId, reason: String?) = call { innerRoom.banUser(userId.value, reason) }

    override suspend fun unbanUser(userId: UserId, reason: String?) = call { innerRoom.unbanUser(userId.value, reason) }

    /**
     * The media sends skip call. They go straight to the live timeline, building it on first use,
     * and return its Result as is.
     */
    override suspend fun sendImage(file: File, thumbnailFile: File?, imageInfo: ImageInfo, caption: String?, formattedCaption: String?, progressCallback: ProgressCallback?) =
        liveTimelineDelegate.value.sendImage(file, thumbnailFile, imageInfo, caption, formattedCaption, progressCallback)

    override suspend fun sendVideo(file: File, thumbnailFile: File?, videoInfo: VideoInfo, caption: String?, formattedCaption: String?, progressCallback: ProgressCallback?) =
        liveTimelineDelegate.value.sendVideo(file, thumbnailFile, videoInfo, caption, formattedCaption, progressCallback)

    override suspend fun sendAudio(file: File, audioInfo: AudioInfo, caption: String?, formattedCaption: String?, progressCallback: ProgressCallback?) =
        liveTimelineDelegate.value.sendAudio(file, audioInfo, caption, formattedCaption, progressCallback)

    override suspend fun sendVoiceMessage(file: File, audioInfo: AudioInfo, waveform: List<Float>, progressCallback: ProgressCallback?) =
        liveTimelineDelegate.value.sendVoiceMessage(file, audioInfo, waveform, progressCallback)

    override suspend fun sendFile(file: File, fileInfo: FileInfo, caption: String?, formattedCaption: String?, progressCallback: ProgressCallback?) =
        liveTimelineDelegate.value.sendFile(file, fileInfo, caption, formattedCaption, progressCallback)

    /**
     * The timeline call receives description first and geoUri second, the reverse of this method's
     * parameter order.
     */
    override suspend fun sendLocation(geoUri: String, description: String, zoomLevel: Int?, assetType: AssetType?) =
        liveTimelineDelegate.value.sendLocation(description, geoUri, zoomLevel, assetType)

    override suspend fun createPoll(question: String, answers: ImmutableList<String>, maxSelections: Int, pollKind: PollKind): Result<Unit> = notBuilt("Polls")

    override suspend fun sendPollResponse(pollStartId: EventId, answerCodes: List<String>): Result<Unit> = notBuilt("Polls")

    override suspend fun endPoll(pollStartId: EventId, text: String): Result<Unit> = notBuilt("Polls")

    override suspend fun sendMessage(body: String, htmlBody: String?, intentionalMentions: List<IntentionalMention>) =
        liveTimeline.sendMessage(body, htmlBody, intentionalMentions)

    /**
     * The signal is a room message of msgtype `io.pol.jitsi_call` (as JitsiCallSignalParser reads it):
     * status, widget_id, the widget's type, url and name, and the conference's properties under data.
     */
    override suspend fun sendJitsiCallSignal(
        status: JitsiCallStatus,
        widgetId: String,
        conferenceUrl: String?,
        title: String?,
        properties: Map<String, String>,
    ) = call {
        // Without a title, body falls back to the status value, so the content always has a body.
        // url, name and data are added only when given, and data only for a non-empty map, each
        // property as a string; for example {"room": "abc"} becomes "data":{"room":"abc"}.
        val content = buildJsonObject {
            put("msgtype", "io.pol.jitsi_call")
            put("body", title ?: status.value)
            put("status", status.value)
            put("widget_id", widgetId)
            put("type", "jitsi")
            conferenceUrl?.let { put("url", it) }
            title?.let { put("name", it) }
            if (properties.isNotEmpty()) put("data", buildJsonObject { properties.forEach { (key, value) -> put(key, value) } })
        }
        // The object is sent as serialized JSON text, inside call, so an SDK error comes back as a
        // failure.
        innerRoom.sendRaw(content.toString())
    }

    /**
     * Every wrapped SDK call passes through here. It switches to io, and runCatching turns any
     * Throwable, CancellationException included, into a failed Result.
     */
    private suspend fun <T> call(block: suspend () -> T): Result<T> = withContext(dispatchers.io) {
        runCatching { block() }
    }

    private companion object {
        /**
         * An unsigned Int because nextChunk takes an unsigned count; it is the page size for
         * getMembers.
         */
        const val MEMBERS_PAGE = 50u
    }

    /**
     * Builds the message by appending "aren't built yet", so notBuilt("Polls") fails with "Polls
     * aren't built yet". It makes no SDK call and no thread switch.
     */
    private fun <T> notBuilt(what: String): Result<T> = Result.failure(UnsupportedOperationException("$what aren't built yet"))
}

