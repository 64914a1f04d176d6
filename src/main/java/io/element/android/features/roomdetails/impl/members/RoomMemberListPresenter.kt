/*
 * Builds the member-list screen state for one room by combining the room's members flow, per-user
 * encryption identity states and last-seen data fetched over HTTP. The composable present()
 * launches effects that refresh and paginate members and fetch last-seen info whenever the member
 * list changes. Other effects rebuild the joined and invited lists and the search results whenever
 * members, identities, the last-seen map or the search inputs change. Last-seen results pass
 * through one shared map keyed by full user id, which both list rows and search rows read through
 * withIdentityState. UI events update search state here and are also forwarded to the moderation
 * presenter.
 */
package io.element.android.features.roomdetails.impl.members

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.features.roomdetails.impl.members.moderation.RoomMembersModerationEvents
import io.element.android.features.roomdetails.impl.members.moderation.RoomMembersModerationState
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.designsystem.theme.components.SearchBarResultState
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.encryption.identity.IdentityState
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.MatrixRoomMembersState
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.room.RoomMembershipState
import io.element.android.libraries.matrix.api.room.roomMembers
import io.element.android.libraries.matrix.impl.encryption.RustEncryptionService
import io.element.android.libraries.matrix.ui.room.canInviteAsState
import io.element.android.libraries.matrix.ui.room.getDirectRoomMember
import io.element.android.libraries.matrix.ui.room.isDmAsState
import io.element.android.libraries.network.RetrofitService
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.UserLastSeenInfo
import timber.log.Timber
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Created per room through the assisted Factory, with the room as the only runtime argument.
 * present() hands this instance to LastSeenUpdater together with the shared last-seen state.
 */
class RoomMemberListPresenter @AssistedInject constructor(
    @Assisted internal val room: MatrixRoom,
    private val roomMemberListDataSource: RoomMemberListDataSource,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val roomMembersModerationPresenter: Presenter<RoomMembersModerationState>,
    private val encryptionService: RustEncryptionService,
    private val retrofitService: RetrofitService,
    private val contactDBRepository: ContactDBRepositoryImpl,
    private val sharedPreference: SharedPreferences,
) : Presenter<RoomMemberListState> {
    /**
     * Dependency injection supplies every constructor argument except the room, which the caller
     * passes to create.
     */
    @AssistedFactory
    interface Factory {
        fun create(room: MatrixRoom): RoomMemberListPresenter
    }

    @Composable
    override fun present(): RoomMemberListState {
        // Scope tied to this composition, so LoadMore pagination launched from events is cancelled
        // when the presenter leaves composition.
        val localCoroutineScope = rememberCoroutineScope()
        // Starts as Loading and becomes Success once the members effect below first runs; nothing
        // here sets it back to Loading or to a failure.
        val roomMembersState: MutableState<AsyncData<RoomMembers>> = remember {
            mutableStateOf(AsyncData.Loading())
        }
        // The query and the search-active flag survive configuration changes through
        // rememberSaveable, while computed results start again from Initial.
        val searchQuery = rememberSaveable { mutableStateOf("") }
        val searchResults: MutableState<SearchBarResultState<ImmutableList<RoomMemberWithIdentityState>>> = remember {
            mutableStateOf(SearchBarResultState.Initial())
        }
        val isSearchActive: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
        // Maps a full Matrix user id such as "@alice:example.org" to its formatted last-seen text
        // and online flag; rows whose id has no entry show no text and count as offline.
        val lastSeen: MutableState<Map<String, Pair<String, Boolean>>> =
            remember { mutableStateOf(emptyMap()) }
        val matrixRoomMembersState: State<MatrixRoomMembersState> = room.membersStateFlow.collectAsState()
        // Each new sync timestamp re-keys the canInvite state and the member refresh effect below.
        val currentUpdatedAt: State<Long> = room.syncUpdateFlow.collectAsState()
        val canInvite: State<Boolean> = room.canInviteAsState(currentUpdatedAt.value)
        val moderationState = roomMembersModerationPresenter.present()
        // Loaded once per composition; if the identity lookup fails the map stays empty and
        // withIdentityState falls back to per-member lookups.
        val roomMemberIdentityStates = produceState(initialValue = persistentMapOf<UserId, IdentityState>()) {
            value = (encryptionService.getUserIdentities().getOrNull() ?: emptyList()).associate { it.userId to it.identityState }.toPersistentMap()
        }
        LaunchedEffect(Unit) {
            withContext(coroutineDispatchers.io) {
                room.updateMembers()
            }
        }
        // Runs updateMembers on the IO dispatcher again each time the room's sync timestamp
        // changes.
        LaunchedEffect(key1 = currentUpdatedAt.value) {
            withContext(coroutineDispatchers.io) {
                room.updateMembers()
            }
        }
        LaunchedEffect(key1 = Unit) {
            withContext(coroutineDispatchers.io) {
                // Pagination starts once here; later pages come only from LoadMore events.
                roomMemberListDataSource.paginateRoomMembers()
            }
        }
        val isDmState = room.isDmAsState()
        val isDm by isDmState
        val directRoomMemberState = room.getDirectRoomMember(matrixRoomMembersState.value)
        val directRoomMember by directRoomMemberState
        // LastSeenUpdater receives the shared lastSeen state and the member, DM and direct-member
        // states, and runs inside this effect for as long as the composition lasts.
        LaunchedEffect(Unit) { LastSeenUpdater(this@RoomMemberListPresenter, matrixRoomMembersState, isDmState, directRoomMemberState, lastSeen).run() }
        LaunchedEffect(Unit) { periodicMemberRefresh() }

        LaunchedEffect(Unit) {
            Timber.e("Roomlist Running")
            // snapshotFlow emits the current members state and then each distinct change, so a
            // last-seen batch request follows every member update.
            snapshotFlow { matrixRoomMembersState.value }
                .collect { membersState ->
                    val members = if (isDm) {
                        // In a DM only the other member is looked up; if that member is not known
                        // yet the list is empty and nothing is requested.
                        listOfNotNull(directRoomMember)
                    } else {
                        membersState.roomMembers().orEmpty()
                    }
                    // An empty member list sends no request and leaves the previous last-seen map
                    // in place.
                    if (members.isEmpty()) return@collect
                    // The last seen service knows users by the localpart of their Matrix id
                    val usernames = members.map { it.userId.value.removePrefix("@").substringBefore(":") }
                    // On failure the previous map is kept; on success it is replaced whole, so
                    // members missing from the response lose their entry. Example:
                    // "@alice:example.org" becomes "alice" and is matched with the returned user
                    // named "alice".
                    fetchUsersLastSeenBatch(usernames).onSuccess { users ->
                        lastSeen.value = members.mapNotNull { member ->
                            val username = member.userId.value.removePrefix("@").substringBefore(":")
                            // If the response holds several entries with the same name, find takes
                            // the first one.
                            users.find { it.name == username }?.let { info ->
                                member.userId.value to Pair(formatLastSeenText(info), isUserOnline(info))
                            }
                        }.toMap()
                    }
                }
        }

        // This reruns whenever the members, identities or last-seen map change. Joined and invited
        // members are listed apart, and each row is rebuilt from the latest last-seen map.
        LaunchedEffect(matrixRoomMembersState.value, roomMemberIdentityStates.value, lastSeen.value) {
            // When roomMembers() gives null the lists are empty, yet the state still becomes
            // Success.
            val roomMembers = matrixRoomMembersState.value.roomMembers().orEmpty()
            Timber.e("Roomlist memberState ${roomMembers.size}")
            // A local suspend function is needed because withIdentityState suspends for room info
            // and identity lookups. Each membership group is sorted with UserIdComparator before
            // rows are built, and members in any other membership state appear in neither list.
            suspend fun withMembership(membership: RoomMembershipState) = roomMembers.filter { it.membership == membership }
                .sortedWith(UserIdComparator())
                .map { roomMember ->
                    withIdentityState(roomMember, roomMemberIdentityStates.value, lastSeen.value)
                }
                .toImmutableList()
            roomMembersState.value = AsyncData.Success(RoomMembers(joined = withMembership(RoomMembershipState.JOIN), invited = withMembership(RoomMembershipState.INVITE)))
        }

        // Results are rebuilt on member, query, activation or last-seen changes, but only while
        // search is active; when it is inactive, the last results stay in state.
        LaunchedEffect(matrixRoomMembersState.value, searchQuery.value, isSearchActive.value, lastSeen.value) {
            if (!isSearchActive.value){
                return@LaunchedEffect
            }
            // Matches on display name only, ignoring case. Members without a display name never
            // match, and an empty query matches every member that has one. Sorting falls back to
            // the lowercased user id when displayName is null.
            val currentRoomMembers = matrixRoomMembersState.value.roomMembers().orEmpty()
            searchResults.value = SearchBarResultState.Results(
                currentRoomMembers.filter { roomMember ->
                    roomMember.displayName?.contains(searchQuery.value, ignoreCase = true) == true
                }
                    .sortedBy { it.displayName?.lowercase() ?: it.userId.value.lowercase() }
                    .map { roomMember ->
                        withIdentityState(roomMember, roomMemberIdentityStates.value, lastSeen.value)
                    }
                    .toImmutableList()
            )
        }
        // Each event is handled by eventSink first; then every event, search ones included, is
        // wrapped in RunKnockAction and passed to the moderation presenter.
        return RoomMemberListState(
            roomMembers = roomMembersState.value,
            searchQuery = searchQuery.value,
            searchResults = searchResults.value,
            isSearchActive = isSearchActive.value,
            canInvite = canInvite.value,
            moderationState = moderationState,
            eventSink = { event ->
                eventSink(
                    isSearchActive,
                    searchQuery,
                    event,
                    localCoroutineScope
                )
                moderationState.eventSink(RoomMembersModerationEvents.RunKnockAction(event))
            }
        )
    }

    /**
     * Mutates the remembered state objects passed in, so the change shows up on recomposition.
     * RunKnockAction needs no handling here because present() forwards every event to moderation.
     */
    private fun eventSink(
        isSearchActive: MutableState<Boolean>,
        searchQuery: MutableState<String>,
        event: RoomMemberListEvents,
        coroutineScope: CoroutineScope,
    ) {
        when (event) {
            is RoomMemberListEvents.StartSearching -> {
                // Opening or closing search always clears the query, so a reopened search starts
                // empty.
                isSearchActive.value = true
                searchQuery.value = ""
            }
            is RoomMemberListEvents.CloseSearch -> {
                isSearchActive.value = false
                searchQuery.value = ""
            }
            is RoomMemberListEvents.UpdateSearchQuery -> searchQuery.value = event.query
            is RoomMemberListEvents.LoadMore -> coroutineScope.launch {
                // Pagination runs on the IO dispatcher inside the composition scope passed in from
                // present().
                withContext(coroutineDispatchers.io) {
                    roomMemberListDataSource.loadMore()
                }
            }
            // This event can be handled by the Moderation presenter
            is RoomMemberListEvents.RunKnockAction -> Unit
        }
    }

    /**
     * The result is a success as long as the batch call itself succeeds, even if some usernames
     * stay unresolved. It is a failure only on a non-2xx batch response or a thrown exception;
     * cancellation is rethrown.
     */
    internal suspend fun fetchUsersLastSeenBatch(usernames: List<String>): Result<List<UserLastSeenInfo>> {
        return try {
            Timber.d("LastSeen GroupMembers: Making batch API call with usernames: $usernames")
            // A missing token is sent as an empty string rather than skipping the call.
            val accessToken = sharedPreference.getString("access_token", null)
            // The batch request puts the usernames in the list argument, while the per-user
            // fallback below passes one username in the preceding argument instead.
            val response = retrofitService.makeService().getUsersLastSeen(accessToken ?: "", 10, null, usernames, null, null)
            Timber.d("LastSeen GroupMembers: Batch API response code: ${response.code()}")
            if (!response.isSuccessful) {
                val error = "Batch API Error: ${response.code()} - ${response.message()}"
                Timber.w(error)
                return Result.failure(Exception(error))
            }
            val users = response.body() ?: emptyList()
            Timber.d("LastSeen GroupMembers: Batch API returned ${users.size} users")
            // Only the counts are compared. Example: with 3 usernames requested and 2 users
            // returned named "a" and "b", only "c" is looked up one by one.
            if (users.size >= usernames.size) {
                return Result.success(users)
            }
            Timber.d(
                "LastSeen GroupMembers: Got ${users.size} users but requested ${usernames.size}, trying individual calls for missing users"
            )
            // Returned entries without a name are ignored when working out which usernames are
            // still missing.
            val foundUsernames = users.mapNotNull { it.name }.toSet()
            val missingUsernames = usernames.filter { it !in foundUsernames }
            val allUsers = users.toMutableList()
            // Lookups run one after another, one request per missing name. A non-2xx reply is
            // skipped without logging and a thrown exception is logged, so no single lookup fails
            // the whole result.
            for (username in missingUsernames) {
                try {
                    val individualResponse = retrofitService.makeService().getUsersLastSeen(accessToken ?: "", 10, username, null, null, null)
                    if (individualResponse.isSuccessful) {
                        val individualUsers = individualResponse.body() ?: emptyList()
                        allUsers.addAll(individualUsers)
                        Timber.d("LastSeen GroupMembers: Individual call for $username returned ${individualUsers.size} users")
                    }
                } catch (e: CancellationException) {
                    // Rethrowing cancellation lets the enclosing coroutine stop instead of moving
                    // on to the next username.
                    throw e
                } catch (e: Exception) {
                    Timber.w(e, "Failed individual call for $username")
                }
            }
            Result.success(allUsers)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Exception in batch API call")
            Result.failure(e)
        }
    }

    /**
     * Returns one of a fixed set of strings, some with a number inserted; a missing timestamp or a
     * parse failure gives the final fallback string.
     */
    internal fun formatLastSeenText(info: UserLastSeenInfo): String {
        if (info.isOnline) {
            return "\u0622\u0646\u0644\u0627\u06cc\u0646"
        }
        val lastSeen = info.lastSeen
        if (!lastSeen.isNullOrEmpty()) {
            try {
                Timber.d("LastSeen GroupMembers: Formatting timestamp: $lastSeen")
                // A timestamp with a fractional part and a trailing Z must have exactly six
                // fraction digits to match this pattern and is read as UTC. Anything else goes
                // through Instant.parse, and a failed parse drops to the fallback string.
                val instant = if (lastSeen.contains('.') && lastSeen.endsWith("Z")) {
                    LocalDateTime.parse(lastSeen, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"))
                        .atZone(ZoneOffset.UTC)
                        .toInstant()
                } else {
                    Instant.parse(lastSeen)
                }
                // A timestamp in the future gives a negative duration, which passes the 30-second
                // check and yields the same string as the online flag.
                val duration = Duration.between(instant, Instant.now())
                Timber.d("LastSeen GroupMembers: Duration - seconds: ${duration.seconds}, minutes: ${duration.toMinutes()}")
                if (duration.seconds < 30L) {
                    Timber.d("LastSeen GroupMembers: User is online (last seen < 5 seconds)")
                    return "\u0622\u0646\u0644\u0627\u06cc\u0646"
                }
                // Calendar-day comparisons use the device time zone, while the elapsed-time
                // branches use the exact duration.
                val lastSeenDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
                val now = LocalDateTime.now()
                // Relative texts are wrapped in right-to-left embedding marks
                val result = when {
                    // Branches are tried in order. Example: 45 minutes ago gives the minutes text
                    // with 45. On the same local date, 3 hours ago gives the hours text with 3,
                    // and 8 hours ago gives the fixed same-day string. Any time on the previous
                    // local date gives the previous-day string.
                    duration.toMinutes() < 5L -> "\u0647\u0645\u06cc\u0646 \u0627\u0644\u0627\u0646"
                    duration.toHours() < 1L -> "\u202b${duration.toMinutes()} \u062f\u0642\u06cc\u0642\u0647 \u067e\u06cc\u0634\u202c"
                    lastSeenDateTime.toLocalDate() == now.toLocalDate() -> {
                        if (duration.toHours() < 6L) {
                            "\u202b${duration.toHours()} \u0633\u0627\u0639\u062a \u067e\u06cc\u0634\u202c"
                        } else {
                            "\u0627\u0645\u0631\u0648\u0632"
                        }
                    }
                    lastSeenDateTime.toLocalDate() == now.toLocalDate().minusDays(1L) -> "\u062f\u06cc\u0631\u0648\u0632"
                    // Past the calendar checks, whole days are counted. Up to 6 days show the day
                    // count. 7 to 13 days give weeks == 1 and its fixed string, and 20 days give 2
                    // weeks. 45 days give months == 1 and its fixed string, and 200 days give 6
                    // months. From 365 days on, the last fixed string is used.
                    duration.toDays() < 7L -> "\u202b${duration.toDays()} \u0631\u0648\u0632 \u067e\u06cc\u0634\u202c"
                    duration.toDays() < 30L -> {
                        val weeks = duration.toDays() / 7
                        if (weeks == 1L) {
                            "\u0647\u0641\u062a\u0647 \u067e\u06cc\u0634"
                        } else {
                            "\u202b$weeks \u0647\u0641\u062a\u0647 \u067e\u06cc\u0634\u202c"
                        }
                    }
                    duration.toDays() < 365L -> {
                        val months = duration.toDays() / 30
                        if (months == 1L) {
                            "\u0645\u0627\u0647 \u067e\u06cc\u0634"
                        } else {
                            "\u202b$months \u0645\u0627\u0647 \u067e\u06cc\u0634\u202c"
                        }
                    }
                    else -> "\u062e\u06cc\u0644\u06cc \u0648\u0642\u062a \u067e\u06cc\u0634"
                }
                Timber.d("LastSeen GroupMembers: Formatted result: $result")
                return result
            } catch (e: Exception) {
                Timber.w(e, "Failed to parse last seen timestamp: $lastSeen")
            }
        }
        return "\u0646\u0627\u0645\u0634\u062e\u0635"
    }

    /**
     * Uses the same timestamp parsing and 30-second window as formatLastSeenText; a missing or
     * unparsable timestamp counts as offline.
     */
    internal fun isUserOnline(info: UserLastSeenInfo): Boolean {
        if (info.isOnline) {
            return true
        }
        val lastSeen = info.lastSeen
        if (!lastSeen.isNullOrEmpty()) {
            try {
                val instant = if (lastSeen.contains('.') && lastSeen.endsWith("Z")) {
                    LocalDateTime.parse(lastSeen, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"))
                        .atZone(ZoneOffset.UTC)
                        .toInstant()
                } else {
                    Instant.parse(lastSeen)
                }
                if (Duration.between(instant, Instant.now()).seconds < 30L) {
                    return true
                }
            } catch (e: Exception) {
                Timber.w(e, "Failed to check online status for timestamp: $lastSeen")
            }
        }
        return false
    }

    /**
     * Identity states are attached only in encrypted rooms. A member missing from the preloaded
     * map is looked up on its own, and a failed lookup leaves the identity null. Last-seen data is
     * keyed by the full user id, and a member without an entry gets no text and is shown offline.
     */
    private suspend fun withIdentityState(
        roomMember: RoomMember,
        identityStates: PersistentMap<UserId, IdentityState>,
        lastSeen: Map<String, Pair<String, Boolean>>,
    ): RoomMemberWithIdentityState {
        // room.info() is read for every row, so building a list makes one info call per member.
        val identityState = if (room.info().isEncrypted == true) {
            identityStates[roomMember.userId] ?: encryptionService.getUserIdentity(roomMember.userId).getOrNull()
        } else {
            null
        }
        val lastSeenInfo = lastSeen[roomMember.userId.value]
        val lastSeenText = lastSeenInfo?.first
        val isOnline = lastSeenInfo?.second ?: false
        Timber.d("LastSeen GroupMembers: withIdentityState for ${roomMember.userId.value} - lastSeenText: $lastSeenText, isOnline: $isOnline")
        return RoomMemberWithIdentityState(roomMember, identityState, lastSeenText, isOnline)
    }
}
