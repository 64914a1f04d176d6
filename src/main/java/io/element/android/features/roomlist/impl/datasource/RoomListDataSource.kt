/*
 * Turns the room list service's stream of summaries into the rows the chat list shows, and picks
 * call signals out of each room's latest message on the way. Nothing flows until launchIn starts a
 * collection in the given scope. For each emission that collection first scans the rooms for new
 * call signals, then maps and sorts them on the computation dispatcher, and finally stores the
 * list in the state flow behind allRooms. seenCallSignals lasts across emissions and repeated
 * launches, so each signal is reported at most once per instance.
 */
package io.element.android.features.roomlist.impl.datasource

import io.element.android.features.roomlist.impl.model.RoomListRoomSummary
import io.element.android.features.roomlist.impl.model.RoomSummaryDisplayType
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.dateformatter.impl.DateFormatters
import io.element.android.libraries.dateformatter.impl.LocalDateTimeProvider
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.matrix.api.call.JitsiCallSignalParser
import io.element.android.libraries.matrix.api.call.TimestampedJitsiCallSignal
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.room.CurrentUserMembership
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import io.element.android.libraries.matrix.api.roomlist.RoomListService
import io.element.android.libraries.matrix.api.roomlist.RoomSummary
import java.util.concurrent.ConcurrentHashMap
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.jsonObject

/**
 * The chat list's rooms as rows, from the room list service's list of all rooms; low-priority
 * rooms go last. allRooms emits once launchIn has started it and the first sync came. A room
 * whose latest message is a call signal not seen before goes to onIncomingJitsiCall.
 */
class RoomListDataSource(
    val roomListService: RoomListService,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val dateFormatters: DateFormatters,
    private val localDateTimeProvider: LocalDateTimeProvider,
) {
    /**
     * Null until the first list arrives. filterNotNull keeps that starting value from collectors,
     * and as a StateFlow it gives a new collector only the latest list.
     */
    private val _allRooms = MutableStateFlow<ImmutableList<RoomListRoomSummary>?>(null)
    val allRooms: Flow<ImmutableList<RoomListRoomSummary>> = _allRooms.filterNotNull()

    /**
     * Called from the first onEach in launchIn, which runs on the computation dispatcher. While
     * this is null, signals are neither reported nor recorded as seen.
     */
    var onIncomingJitsiCall: ((IncomingJitsiCall) -> Unit)? = null

    // Event ids of the call signals handed on (the list may be launched more than once).
    private val seenCallSignals = ConcurrentHashMap.newKeySet<String>()

    /** A call signal, and the room it came in. */
    data class IncomingJitsiCall(val roomInfo: MatrixRoomInfo, val signal: TimestampedJitsiCallSignal)

    fun launchIn(coroutineScope: CoroutineScope) {
        // The first onEach and the map run on the computation dispatcher because flowOn applies to
        // the operators before it; the last onEach runs in coroutineScope. sortedBy is stable and
        // false sorts before true, so [A low, B, C low] becomes [B, A, C].
        roomListService.allRooms.summaries
            .onEach { rooms -> onIncomingJitsiCall?.let { handle -> rooms.forEach { room -> room.callSignal()?.let(handle) } } }
            .map { rooms -> rooms.map { it.toRoomListRoomSummary() }.sortedBy { it.isLowPriority }.toImmutableList() }
            .flowOn(coroutineDispatchers.computation)
            .onEach { _allRooms.value = it }
            .launchIn(coroutineScope)
    }

    /**
     * Returns null at the first missing piece. That is no last message, event id or content;
     * content that is not a JSON object; or an object the parser doesn't turn into a signal. The
     * event id is recorded only after parsing succeeds. add returns false for an id already seen,
     * so each signal is returned once.
     */
    private fun RoomSummary.callSignal(): IncomingJitsiCall? {
        val message = lastMessage ?: return null
        val eventId = message.eventId ?: return null
        val json = message.content ?: return null
        val content = runCatching { JitsiCallSignalParser.json.parseToJsonElement(json).jsonObject }.getOrNull()
        val signal = content?.let(JitsiCallSignalParser::parseFromContentObject) ?: return null
        if (!seenCallSignals.add(eventId)) return null
        return IncomingJitsiCall(info, TimestampedJitsiCallSignal(signal, message.timestamp, eventId, UserId(message.senderId)))
    }

    private fun RoomSummary.toRoomListRoomSummary(): RoomListRoomSummary {
        // With 2 joined and 1 invited this is 3, so such a direct room is not a DM, though
        // isDirect stays true.
        val members = info.joinedMembersCount + info.invitedMembersCount
        // isOnline keeps its default false here; the model's copy extension fills it from the
        // online-status cache.
        return RoomListRoomSummary(
            roomId = roomId,
            name = info.name,
            topic = info.topic,
            displayType = if (info.currentUserMembership == CurrentUserMembership.INVITED) RoomSummaryDisplayType.INVITE else RoomSummaryDisplayType.ROOM,
            // A direct room of two people at most is a DM.
            isDm = info.isDirect && members <= 2,
            isDirect = info.isDirect,
            avatarData = AvatarData(roomId, info.name, info.avatarUrl, AvatarSize.RoomListItem),
            heroes = info.heroes.map { AvatarData(it.userId.value, it.displayName, it.avatarUrl, AvatarSize.RoomListItem) }.toImmutableList(),
            inviteSender = info.inviter?.let { RoomListRoomSummary.InviteSender(it.userId.value, it.displayName) },
            lastMessage = lastMessage?.body,
            lastMessageTime = lastMessage?.timestamp?.let { dateFormatters.formatTime(localDateTimeProvider.providesFromTimestamp(it)) },
            numberOfUnreadMessages = info.numUnreadMessages,
            numberOfUnreadMentions = info.numUnreadMentions,
            isMarkedUnread = info.isMarkedUnread,
            isFavourite = info.isFavorite,
            isLowPriority = info.isLowPriority,
        )
    }
}
