/*
 * Builds the messages screen's state from several sources: the room's info flow, its child
 * presenters, the DM member's last-seen status, the notification settings, the ignored users, a
 * server-side search and the emoji picker. Compose states held in present are handed to the
 * helpers it launches (search, last seen, notification settings), which write into them. The
 * eventSink turns the user's MessagesEvents into composer modes, timeline calls, search steps and
 * room settings. performSearch queries the homeserver and focuses hits through timeline events.
 * formatLastSeenText and isUserOnline turn a last-seen record into the DM header's text.
 */
package io.element.android.features.messages.impl

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.element.android.features.leaveroom.api.LeaveRoomEvent
import io.element.android.features.messages.impl.timeline.components.customreaction.CustomReactionEvents
import io.element.android.features.messages.impl.timeline.components.customreaction.CustomReactionState
import io.element.android.features.messages.impl.timeline.components.customreaction.EmojibaseProvider
import kotlinx.collections.immutable.toImmutableSet
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.features.leaveroom.impl.LeaveRoomPresenter
import io.element.android.features.messages.impl.search.MatrixSearchApi
import io.element.android.features.messages.impl.search.MatrixSearchRequest
import io.element.android.features.messages.impl.search.RoomEventCriteria
import io.element.android.features.messages.impl.search.RoomEventFilter
import io.element.android.features.messages.impl.search.RoomSearchResult
import io.element.android.features.messages.impl.search.RoomSearchState
import io.element.android.features.messages.impl.search.SearchCategories
import io.element.android.features.messages.impl.timeline.TimelineEvents
import io.element.android.features.messages.impl.timeline.TimelineState
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.impl.RustMatrixClient
import io.element.android.libraries.matrix.impl.notificationsettings.RustNotificationSettingsService
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.matrix.api.room.MatrixRoomNotificationSettingsState
import io.element.android.libraries.matrix.api.room.RoomNotificationMode
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import androidx.compose.runtime.collectAsState
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.room.roomMembers
import io.element.android.libraries.network.RetrofitService
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import models.UserLastSeenInfo
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import io.element.android.features.messages.impl.actionlist.ActionListPresenter
import io.element.android.features.messages.impl.actionlist.model.TimelineItemAction
import io.element.android.features.messages.impl.messagecomposer.MessageComposerEvents
import io.element.android.features.login.impl.util.ANNOUNCEMENT_CHANNEL_TOPIC
import io.element.android.features.login.impl.util.SAVED_MESSAGES_TOPIC
import io.element.android.features.messages.impl.messagecomposer.MessageComposerPresenter
import io.element.android.features.messages.impl.messagecomposer.MessageComposerState
import io.element.android.features.messages.impl.timeline.TimelineController
import io.element.android.features.messages.impl.timeline.TimelineSelectionState
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.libraries.androidutils.clipboard.AndroidClipboardHelper
import io.element.android.libraries.matrix.ui.messages.reply.InReplyToDetails
import io.element.android.libraries.textcomposer.model.MessageComposerMode
import kotlinx.coroutines.launch
import io.element.android.features.messages.impl.timeline.TimelinePresenter
import io.element.android.features.roomcall.impl.RoomCallStatePresenter
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import io.element.android.libraries.matrix.api.user.MatrixUser

/**
 * The messages screen of a room. Its arguments follow MessagesPresenter_Factory's order, less
 * those of jobs not built here; the navigator and the timeline's presenter are handed in by the
 * node.
 */
class MessagesPresenter(
    private val navigator: MessagesNavigator,
    val room: MatrixRoom,
    private val roomCallStatePresenter: RoomCallStatePresenter,
    private val composerPresenter: MessageComposerPresenter,
    private val timelinePresenter: TimelinePresenter,
    private val actionListPresenter: ActionListPresenter,
    val retrofitService: RetrofitService,
    private val matrixSearchApi: MatrixSearchApi,
    val dispatchers: CoroutineDispatchers,
    private val clipboardHelper: AndroidClipboardHelper,
    private val timelineController: TimelineController,
    val matrixClient: MatrixClient,
    private val leaveRoomPresenter: LeaveRoomPresenter,
    val notificationSettingsService: RustNotificationSettingsService,
    val featureFlagService: FeatureFlagService,
    private val emojibaseProvider: EmojibaseProvider,
    val sharedPreference: SharedPreferences,
) : Presenter<MessagesState> {
    fun interface Factory {
        fun create(
            navigator: MessagesNavigator,
            composerPresenter: MessageComposerPresenter,
            timelinePresenter: TimelinePresenter,
            actionListPresenter: ActionListPresenter,
        ): MessagesPresenter
    }

    /**
     * The suppression covers the generic cast of the avatar's AsyncData below.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun present(): MessagesState {
        // Starts from room.info() and is replaced by each value of roomInfoFlow, so the name,
        // topic and DM flag follow room updates.
        val roomInfoState = remember { mutableStateOf<Any?>(room.info()) }
        LaunchedEffect(Unit) { room.roomInfoFlow.collect { roomInfoState.value = it } }
        val roomInfo = roomInfoState.value as MatrixRoomInfo
        // The child presenters are presented on every recomposition, and their states are passed
        // through unchanged.
        val composerState = composerPresenter.present()
        val timelineState = timelinePresenter.present()
        val actionListState = actionListPresenter.present()
        val scope = rememberCoroutineScope()
        // One form, TimelineSelectionState.Saver's, both saves and restores the selection.
        var selection by rememberSaveable(stateSaver = TimelineSelectionState.Saver) { mutableStateOf(TimelineSelectionState()) }
        // Read on each recomposition, so the sink's lambdas act on whichever timeline is active at
        // that moment.
        val timeline = timelineController.activeTimeline()
        // A DM's header tells when its other member was last seen (LastSeenEffect), once the members are read.
        val isDm = remember { mutableStateOf(false) }.apply { value = roomInfo.isDirect && heroes(roomInfo).size == 1 }
        // Asks the room to load its members once; membersStateFlow then delivers them.
        LaunchedEffect(Unit) { room.updateMembers() }
        val membersState by room.membersStateFlow.collectAsState()
        // The DM's other member is the first member who isn't this session and whose membership is
        // active. It is null when the room isn't a DM or its members aren't read yet.
        val dmRoomMember = remember { mutableStateOf<RoomMember?>(null) }.apply {
            value = membersState.roomMembers()?.takeIf { isDm.value }?.firstOrNull { it.userId != room.sessionId && it.membership.isActive() }
        }
        // lastSeenText and isUserOnline are written by lastSeenEffect; an empty text shows no
        // last-seen line.
        val lastSeenText = remember { mutableStateOf("") }
        val isUserOnline = remember { mutableStateOf(false) }
        // Restarted, cancelling the previous run, whenever the DM flag or the DM member changes.
        LaunchedEffect(isDm.value, dmRoomMember.value) { lastSeenEffect(this@MessagesPresenter, isDm, dmRoomMember, lastSeenText, isUserOnline) }
        val leaveRoomState = leaveRoomPresenter.present()
        // Holds the search's query, hits, focused index and paging token; the whole value is
        // replaced rather than mutated.
        val searchState = remember { mutableStateOf(RoomSearchState()) }
        // The search in flight, kept so that a new query, Close or a page load can check or cancel
        // it.
        val searchJob = remember { mutableStateOf<Job?>(null) }
        // The room's notification mode (muted or not), loaded while the feature is on.
        val canShowNotificationSettings = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { updateNotificationSettingsState(this, canShowNotificationSettings) }
        val notificationSettings by room.roomNotificationSettingsStateFlow.collectAsState()
        // True unless the settings are Ready and in MUTE mode, so the room counts as unmuted while
        // its settings are still loading.
        val isNotificationEnabled = (notificationSettings as? MatrixRoomNotificationSettingsState.Ready)?.roomNotificationSettings?.mode != RoomNotificationMode.MUTE
        // The blocked flag below checks dmUserId against this list.
        val ignoredUsers by matrixClient.ignoredUsersFlow.collectAsState()
        // Null outside a DM, which makes BlockDmUser and UnblockDmUser do nothing.
        val dmUserId = dmRoomMember.value?.userId
        // The emoji picker's message, and the user's own reactions on it.
        var customReactionEventId by remember { mutableStateOf<EventId?>(null) }
        // Target is Loaded while an event id is set, and selectedEmoji holds the keys of that
        // message's highlighted reactions. ShowCustomReactionSheet sets the id; any other picker
        // event clears it, closing the picker.
        val customReactionState = CustomReactionState(
            target = customReactionEventId?.let { CustomReactionState.Target.Loaded(it) } ?: CustomReactionState.Target.None,
            selectedEmoji = timelineState.timelineItems.filterIsInstance<TimelineItem.Event>().firstOrNull { it.eventId == customReactionEventId }
                ?.reactionsState?.reactions.orEmpty().filter { it.isHighlighted }.map { it.key }.toImmutableSet(),
        ) { event ->
            customReactionEventId = (event as? CustomReactionEvents.ShowCustomReactionSheet)?.eventId
        }
        return MessagesState(
            roomId = room.roomId,
            roomName = roomInfo.name,
            roomAvatar = MessagesPresenterLambda0(this, roomInfoState, 0)() as AsyncData<AvatarData>,
            isDm = isDm.value,
            lastSeenText = lastSeenText.value.takeIf { isDm.value && it.isNotEmpty() },
            roomCallState = roomCallStatePresenter.present(),
            // MessagesPresenterLambda2's ids 0 and 9 read the same topic markers.
            isSpecialChannel = roomInfo.topic?.contains("*1\$^^*&") == true || roomInfo.topic?.contains(ANNOUNCEMENT_CHANNEL_TOPIC) == true,
            isSavedMessageRoom = roomInfo.topic == SAVED_MESSAGES_TOPIC,
            isNotificationEnabled = isNotificationEnabled,
            isDmUserBlocked = dmUserId != null && dmUserId in ignoredUsers,
            searchState = searchState.value,
            customReactionState = customReactionState,
            emojibaseStore = emojibaseProvider.emojibaseStore,
            leaveRoomState = leaveRoomState,
            composerState = composerState,
            timelineState = timelineState,
            actionListState = actionListState,
            selectionState = selection,
            eventSink = { event ->
                when (event) {
                    is MessagesEvents.HandleAction -> handleAction(event.action, event.event, composerState) {
                        // Select in the action list starts or extends the selection with that
                        // message.
                        selection = selection.toggle(arrayListOf(it.id))
                    }
                    is MessagesEvents.ToggleReaction -> scope.launch { timeline.toggleReaction(event.emoji, event.eventOrTransactionId) }
                    is MessagesEvents.ToggleSelection -> selection = selection.toggle(arrayListOf(event.event.id))
                    // Empties the selection, which leaves selection mode.
                    MessagesEvents.CancelSelection -> selection = TimelineSelectionState()
                    MessagesEvents.DeleteSelection -> {
                        // The selected events are collected before the selection is cleared,
                        // because isSelected reads the current selection. Only messages present in
                        // the loaded timeline items are removed.
                        val selected = timelineState.timelineItems.filterIsInstance<TimelineItem.Event>().filter { selection.isSelected(it.id) }
                        selection = TimelineSelectionState()
                        // Redactions run one after another in a single coroutine.
                        scope.launch { selected.forEach { timeline.redactEvent(it.eventOrTransactionId) } }
                    }
                    // A fresh state drops any earlier query and hits.
                    MessagesEvents.OpenSearch -> searchState.value = RoomSearchState(isVisible = true)
                    MessagesEvents.CloseSearch -> {
                        // Cancelling first stops a running search from writing its results into
                        // the reset state.
                        searchJob.value?.cancel()
                        searchState.value = RoomSearchState()
                        // Drops the timeline's pending focus request left by the search's hits.
                        timelineState.eventSink(TimelineEvents.ClearFocusRequestState)
                    }
                    is MessagesEvents.SearchQueryChanged -> {
                        // Each new query replaces the search of the one before (handleSearchQueryChanged waits 400 ms first).
                        searchJob.value?.cancel()
                        // Stored at once, so the field shows the typed text while the search is
                        // still waiting.
                        searchState.value = searchState.value.copy(query = event.query)
                        searchJob.value = scope.launch { handleSearchQueryChanged(event, scope, this@MessagesPresenter, searchState, timelineState) }
                    }
                    MessagesEvents.SearchPrevious, MessagesEvents.SearchNext -> {
                        val search = searchState.value
                        // Next moves to an older hit (+1) and Previous to a newer one (-1).
                        val index = search.currentIndex + if (event == MessagesEvents.SearchNext) 1 else -1
                        when {
                            // With 3 hits focused at index 1, Next gives 2 and focuses results[2].
                            index in search.results.indices -> {
                                searchState.value = search.copy(currentIndex = index)
                                timelineState.eventSink(TimelineEvents.FocusOnEvent(search.results[index].eventId))
                            }
                            // One past the last hit loads the next page in append mode, but only
                            // when the server gave a token and no search is running. At index 2 of
                            // 3 hits, Next gives 3 and fetches. Any other out-of-range index does
                            // nothing, such as -1 from Previous on the first hit.
                            index == search.results.size && search.nextBatch != null && searchJob.value?.isActive != true -> searchJob.value = scope.launch {
                                performSearch(scope, searchState, timelineState, search.query, search.nextBatch, true)
                            }
                        }
                    }
                    MessagesEvents.ClearCache -> scope.launch { room.clearEventCacheStorage() }
                    MessagesEvents.MuteUnmute -> scope.launch {
                        // Uses the mute state of the composition that built this sink. Unmuting
                        // also passes whether the room is encrypted and whether it is one-to-one.
                        if (isNotificationEnabled) muteRoom() else notificationSettingsService.unmuteRoom(room.roomId, room.info().isEncrypted == true, room.isOneToOne)
                    }
                    MessagesEvents.BlockDmUser -> dmUserId?.let { scope.launch { ignoreUser(this@MessagesPresenter, it.value) } }
                    MessagesEvents.UnblockDmUser -> dmUserId?.let { scope.launch { unignoreUser(this@MessagesPresenter, it.value) } }
                    // Only opens the leave confirmation for this room; leaving follows from that
                    // dialog's state.
                    MessagesEvents.DeleteChat -> leaveRoomState.eventSink(LeaveRoomEvent.ShowConfirmation(room.roomId.value, true))
                }
            },
        )
    }

    /**
     * Applies one action-list action to one message. select is how the selection, which lives in
     * present, gets changed from here.
     */
    private fun handleAction(
        action: TimelineItemAction,
        event: TimelineItem.Event,
        composerState: MessageComposerState,
        select: (TimelineItem.Event) -> Unit,
    ) {
        val timeline = timelineController.activeTimeline()
        when (action) {
            // A message with no event id yet can't be replied to: the return leaves handleAction
            // without setting a mode.
            TimelineItemAction.Reply -> composerState.eventSink(
                MessageComposerEvents.SetMode(MessageComposerMode.Reply(InReplyToDetails(event.eventId ?: return, event.senderName, event.textBody.orEmpty()))),
            )
            // Edit uses the event-or-transaction id, so messages not yet sent can be edited too; a
            // missing body becomes empty text.
            TimelineItemAction.Edit -> composerState.eventSink(
                MessageComposerEvents.SetMode(MessageComposerMode.Edit(event.eventOrTransactionId, event.textBody.orEmpty())),
            )
            // Copy, Forward, Pin and Unpin are skipped when the body or the event id they need is
            // missing.
            TimelineItemAction.Copy -> event.textBody?.let(clipboardHelper::copyPlainText)
            TimelineItemAction.Forward -> event.eventId?.let(navigator::onForwardEventClick)
            TimelineItemAction.Select -> select(event)
            // Redact, Pin and Unpin run in room.roomCoroutineScope rather than the screen's scope,
            // against the timeline that was active when the action arrived.
            TimelineItemAction.Redact -> room.roomCoroutineScope.launch { timeline.redactEvent(event.eventOrTransactionId) }
            TimelineItemAction.Pin -> room.roomCoroutineScope.launch { event.eventId?.let { timeline.pinEvent(it) } }
            TimelineItemAction.Unpin -> room.roomCoroutineScope.launch { event.eventId?.let { timeline.unpinEvent(it) } }
        }
    }

    /**
     * Searches the room's messages on the homeserver (POST _matrix/client/v3/search with the
     * session's token): a blank query clears the search; a page after [nextBatch] is added to the
     * hits when [append]; a fresh search focuses its first hit.
     */
    suspend fun performSearch(
        scope: CoroutineScope,
        searchState: MutableState<RoomSearchState>,
        timelineState: TimelineState,
        query: String,
        nextBatch: String?,
        append: Boolean,
    ) {
        // A blank query resets the hits and paging, but keeps the panel's visibility and the query
        // text.
        if (query.isBlank()) {
            searchState.value = RoomSearchState(isVisible = searchState.value.isVisible, query = query)
            return
        }
        // Marks the search as running and clears the last error before the token lookup.
        searchState.value = searchState.value.copy(query = query, isSearching = true, error = null)
        // The token comes from the latest stored session; without one, the token-not-found state
        // is set and no request is made.
        val token = (matrixClient as RustMatrixClient).sessionStore.getLatestSession()?.accessToken
            ?: return performSearchTokenNotFoundState(searchState)
        try {
            // Searches room events for the query, filtered to this room alone.
            val request = MatrixSearchRequest(SearchCategories(RoomEventCriteria(query, RoomEventFilter(rooms = listOf(room.roomId.value)))))
            // The network call runs on the IO dispatcher; nextBatch, when given, asks for the
            // following page.
            val response = withContext(dispatchers.io) { matrixSearchApi.search("Bearer $token", request, nextBatch) }
            // A non-successful response sets the error state from that response.
            if (!response.isSuccessful) return performSearchErrorState(response, searchState)
            val roomEvents = response.body()?.searchCategories?.roomEvents
            val results = roomEvents?.results.orEmpty().map {
                // A hit's text is the string body field of its content, and a hit without one gets
                // an empty body. A body that isn't a JSON primitive throws and ends in the
                // exception state.
                val body = (it.result.content as? JsonObject)?.get("body")?.jsonPrimitive?.contentOrNull
                RoomSearchResult(it.result.eventId, it.result.sender, body.orEmpty(), it.result.timestamp)
            }
            // The new hits are handed on together with roomEvents, which carries the paging data.
            performSearchResults(append, results, roomEvents, timelineState, scope, searchState)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling searchJob stops the search instead of showing an error.
            throw e
        } catch (e: Exception) {
            // Any other failure, network errors included, sets the exception state.
            performSearchExceptionState(e, searchState)
        }
    }

    /** When a user was last seen, in words: online within 30 seconds, else how long ago. */
    fun formatLastSeenText(userInfo: UserLastSeenInfo): String {
        // Being online, by the flag or by a last seen under 30 seconds ago, wins over every other
        // text.
        if (isUserOnline(userInfo)) return "آنلاین"
        // A missing, empty or unparseable time gives the unknown text.
        val instant = lastSeenInstant(userInfo) ?: return "نامشخص"
        // Ages are measured from now, and calendar days are compared in the system time zone.
        val duration = Duration.between(instant, Instant.now())
        val day = LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDate()
        val today = LocalDate.now()
        return when {
            // Under 5 minutes gives the just-now text, so the minute count starts at 5.
            duration.toMinutes() < 5 -> "همین الان"
            // U+202B and U+202C keep the number and the right-to-left words in order.
            duration.toHours() < 1 -> "\u202b${duration.toMinutes()} دقیقه پیش\u202c"
            // On the same calendar day, 1 to under 6 hours gives hours ago and 6 hours or more
            // gives the today text. This is checked before the day counts, so it wins for anything
            // today.
            day == today -> if (duration.toHours() < 6) "\u202b${duration.toHours()} ساعت پیش\u202c" else "امروز"
            // The previous calendar day, however recent: at 00:30, a time 2 hours back gives
            // yesterday.
            day == today.minusDays(1) -> "دیروز"
            // For example, 3 days ago gives 3 days; 20 days goes to the next branch and gives 20 /
            // 7 = 2 weeks.
            duration.toDays() < 7 -> "\u202b${duration.toDays()} روز پیش\u202c"
            // Whole weeks, rounded down; exactly 1 uses the singular text without a number.
            duration.toDays() < 30 -> (duration.toDays() / 7).let { if (it == 1L) "هفته پیش" else "\u202b$it هفته پیش\u202c" }
            // Whole 30-day months: 45 days gives 1, the singular text, and 300 days gives 10.
            duration.toDays() < 365 -> (duration.toDays() / 30).let { if (it == 1L) "ماه پیش" else "\u202b$it ماه پیش\u202c" }
            else -> "خیلی وقت پیش"
        }
    }

    /**
     * True when the server's flag says online, or when the last-seen time parses and is under 30
     * seconds old. An unparseable time counts as offline unless the flag is set.
     */
    fun isUserOnline(userInfo: UserLastSeenInfo): Boolean =
        userInfo.isOnline || lastSeenInstant(userInfo)?.let { Duration.between(it, Instant.now()).seconds < 30 } == true

    /** The panel's time: ISO, with exactly six fraction digits or none. */
    private fun lastSeenInstant(userInfo: UserLastSeenInfo): Instant? {
        // A null or empty value gives null.
        val lastSeen = userInfo.lastSeen?.takeIf { it.isNotEmpty() } ?: return null
        // Any parse failure becomes null instead of an exception.
        return runCatching {
            // A value with a fraction and a trailing Z is read as UTC by the six-digit pattern, so
            // three fraction digits don't match and give null. Other forms go to Instant.parse.
            if ('.' in lastSeen && lastSeen.endsWith("Z")) {
                LocalDateTime.parse(lastSeen, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")).atZone(ZoneOffset.UTC).toInstant()
            } else {
                Instant.parse(lastSeen)
            }
        }.getOrNull()
    }

    /**
     * heroes is what present counts to decide whether a direct room is a DM.
     */
    companion object {
        /** The other members a room is named after. */
        fun heroes(roomInfo: MatrixRoomInfo): List<MatrixUser> = roomInfo.heroes
    }
}

