/*
 * Builds the UI state for a user-picking screen from several sources: recent direct rooms, a
 * network contacts flow, user search results, the current selection and a periodically refreshed
 * last-seen cache. Inside present(), a background loop batches the contacts' usernames into one
 * HTTP call. Each reply is turned into a display text and an online flag, then merged into
 * lastSeenCache. That cache overrides each contact's lastOnline text when the contact list is
 * rebuilt. A second effect restarts the repository search whenever the query or mode changes.
 * handleEvents writes back into the same remembered state or into the shared selection store.
 */
package io.element.android.features.createroom.impl.userlist

import android.Manifest
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.element.android.features.createroom.impl.contacts.DefaultNetworkContactsService
import io.element.android.features.roomlist.impl.getRecentDirectRooms
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.designsystem.theme.components.SearchBarResultState
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.room.recent.RecentDirectRoom
import io.element.android.libraries.network.RetrofitService
import io.element.android.libraries.permissions.api.PermissionsPresenter
import io.element.android.libraries.usersearch.api.UserSearchResult
import io.element.android.libraries.usersearch.impl.MatrixUserRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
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
 * The presenter gets its args by assisted injection and everything else from the graph; the
 * SharedPreferences are read for the stored "phone_number" and "access_token" keys.
 */
class DefaultUserListPresenter @AssistedInject constructor(
    @Assisted private val args: UserListPresenterArgs,
    private val userRepository: MatrixUserRepository,
    private val userListDataStore: UserListDataStore,
    private val networkContactsService: DefaultNetworkContactsService,
    private val sharedPreference: SharedPreferences,
    private val retrofitService: RetrofitService,
    private val contactsPermissionsFactory: PermissionsPresenter.Factory,
    private val matrixClient: MatrixClient,
    meta: BuildMeta,
) : Presenter<UserListState> {

    @Composable
    override fun present(): UserListState {
        var recentDirectRooms by remember { mutableStateOf(emptyList<RecentDirectRoom>()) }

        // Keyed on Unit, so the recent direct rooms are loaded once per composition lifetime,
        // capped at five; until then the state holds an empty list.
        LaunchedEffect(Unit) {
            recentDirectRooms = getRecentDirectRooms(matrixClient, 5)
        }

        val isSharingContact = remember { mutableStateOf(false) }

        // Asks for the contacts read permission; only its permissionGranted flag is passed on to
        // the state.
        val permissionState = contactsPermissionsFactory.create(Manifest.permission.READ_CONTACTS).present()
        val networkContacts by networkContactsService.networkContacts.collectAsState(null)
        // A null collected value doubles as the loading signal, so an emitted empty list counts as
        // loaded, not loading.
        val isLoadingContacts = networkContacts == null

        var isSearchActive by rememberSaveable { mutableStateOf(false) }

        val selectedUsers by userListDataStore.selectedUsers().collectAsState(emptyList())

        var searchQuery by rememberSaveable { mutableStateOf("") }
        var searchResults by remember {
            mutableStateOf<SearchBarResultState<ImmutableList<UserSearchResult>>>(SearchBarResultState.Initial())
        }
        var showSearchLoader by remember { mutableStateOf(false) }
        var searchMode by rememberSaveable { mutableStateOf(SearchMode.User) }

        // Maps a full user id to a pair of (display text, online flag); only the text is read when
        // contacts are rebuilt below.
        var lastSeenCache by remember { mutableStateOf(emptyMap<String, Pair<String, Boolean>>()) }

        // Refreshes the last seen texts of the network contacts every 30 seconds
        LaunchedEffect(Unit) {
            // The loop only ends when the effect's coroutine is cancelled; any failure in one pass
            // is logged and the loop waits for the next pass.
            while (true) {
                try {
                    // While contacts are still null the pass does nothing but wait out the delay.
                    networkContacts?.let { contacts ->
                        val userIdToUsernameMap = LinkedHashMap<String, String>()
                        val usernames = ArrayList<String>()

                        contacts.forEach { contact ->
                            val username = contact.userId.value.substringAfter("@").substringBefore(":")
                            if (username.isNotBlank()) {
                                usernames.add(username)
                                userIdToUsernameMap[contact.userId.value] = username
                                Timber.d("LastSeen GroupMembers: Added username: $username for member ${contact.userId}")
                            }
                        }

                        if (usernames.isNotEmpty()) {
                            // One batch request covers every collected username rather than one
                            // call per contact.
                            val result = fetchUsersLastSeenBatch(usernames)

                            result.getOrNull()?.let { allUserInfo ->
                                val newLastSeenTexts = LinkedHashMap<String, Pair<String, Boolean>>()

                                // A reply is matched by its name field first, falling back to the
                                // localpart of fullUsername.
                                allUserInfo.forEach { userInfo ->
                                    val responseUsername = userInfo.name ?: userInfo.fullUsername
                                        ?.substringAfter("@")
                                        ?.substringBefore(":")

                                    if (responseUsername != null) {
                                        // Reverse lookup by linear search returns the first
                                        // matching id, so if two contacts share a localpart only
                                        // the first one receives the reply.
                                        val userId = userIdToUsernameMap.entries.find { it.value == responseUsername }?.key

                                        if (userId != null) {
                                            val formattedText = formatLastSeenText(userInfo)
                                            val isOnline = isUserOnline(userInfo)
                                            newLastSeenTexts[userId] = Pair(formattedText, isOnline)
                                        } else {
                                            Timber.w("LastSeen GroupMembers: Could not find userId for username: $responseUsername")
                                        }
                                    } else {
                                        Timber.w("LastSeen GroupMembers: Could not extract username from userInfo: $userInfo")
                                    }
                                }

                                // Contacts missing from the reply are only logged; nothing is
                                // written for them, so any earlier cached value stays in place.
                                userIdToUsernameMap.forEach { (userId, username) ->
                                    if (!newLastSeenTexts.containsKey(userId)) {
                                        Timber.d("LastSeen GroupMembers: User $username ($userId) not found in API response, setting to نامشخص")
                                    }
                                }

                                // Map addition keeps old entries and lets new ones overwrite, so
                                // the cache never shrinks during the presenter's lifetime.
                                lastSeenCache = lastSeenCache + newLastSeenTexts
                            } ?: run {
                                Timber.w("LastSeen GroupMembers: No user info received from batch API call")
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.w(e, "Error updating last seen for group members")
                }
                // The 30000 ms pause runs after every pass, including failed ones, so retries are
                // never faster than this.
                delay(30000)
            }
        }

        // Changing the query or the mode cancels the previous effect and with it the flow
        // collected by launchIn(this), so results from a stale query cannot overwrite newer ones.
        LaunchedEffect(searchQuery, searchMode) {
            searchResults = SearchBarResultState.Initial()
            showSearchLoader = false
            // Phone number mode sends the same raw query text to a separate repository search.
            val searchFlow = when (searchMode) {
                SearchMode.User -> userRepository.search(searchQuery)
                SearchMode.PhoneNumber -> userRepository.searchByPhoneNumber(searchQuery)
            }
            searchFlow.onEach { state ->
                showSearchLoader = state.isSearching
                // An empty list means Initial while still searching and NoResultsFound once
                // searching stops; any non-empty list is shown even mid-search.
                searchResults = when {
                    state.results.isEmpty() && state.isSearching -> SearchBarResultState.Initial()
                    state.results.isEmpty() && !state.isSearching -> SearchBarResultState.NoResultsFound()
                    else -> SearchBarResultState.Results(state.results.toImmutableList())
                }
            }.launchIn(this)
        }

        // Prefer the cached last seen text, and hide the contact matching the user's own phone number
        val contacts = networkContacts?.map { contact ->
            val cachedText = lastSeenCache[contact.userId.value]?.first
            // A cached entry wins even if it is older than the contact's own lastOnline value.
            if (cachedText != null) {
                contact.copy(lastOnline = cachedText)
            } else {
                contact.copy(lastOnline = formatLastOnlineText(contact.lastOnline))
            }
        }?.filter { contact ->
            contact.deviceContact.phoneNumbers.first() != (sharedPreference.getString("phone_number", "") ?: "")
        }

        // Selection changes go to the shared data store and come back through the selectedUsers
        // flow, not through local state.
        fun handleEvents(event: UserListEvents) {
            when (event) {
                is UserListEvents.OnSearchActiveChanged -> isSearchActive = event.active
                is UserListEvents.UpdateSearchQuery -> searchQuery = event.query
                is UserListEvents.UpdateSearchMode -> searchMode = event.mode
                is UserListEvents.AddToSelection -> userListDataStore.selectUser(event.matrixUser)
                is UserListEvents.RemoveFromSelection -> userListDataStore.removeUserFromSelection(event.matrixUser)
            }
        }

        // Arguments are positional, so their order must match the UserListState constructor.
        return UserListState(
            searchQuery,
            searchResults,
            showSearchLoader,
            selectedUsers.toImmutableList(),
            isSearchActive,
            args.selectionMode,
            recentDirectRooms.toImmutableList(),
            searchMode,
            ::handleEvents,
            contacts,
            permissionState.permissionGranted,
            isLoadingContacts,
            isSharingContact.value,
        )
    }

    /**
     * Runs on the IO dispatcher and turns both HTTP errors and thrown exceptions into a failed
     * Result, so callers only need getOrNull.
     */
    private suspend fun fetchUsersLastSeenBatch(usernames: ArrayList<String>): Result<List<UserLastSeenInfo>> {
        return withContext(Dispatchers.IO) {
            try {
                // A missing token is sent as an empty string, not omitted.
                val accessToken = sharedPreference.getString("access_token", null)
                Timber.d("LastSeen RoomList: Making batch API call with usernames: $usernames")

                // The username list is the only per-call input; the other arguments are fixed for
                // every request.
                val response = retrofitService.makeService().getUsersLastSeen(
                    accessToken ?: "",
                    10,
                    null,
                    usernames,
                    null,
                    null,
                )

                val rawResponse = response.raw()
                Timber.d("LastSeen RoomList: Batch API response code: ${rawResponse.code}")

                if (rawResponse.isSuccessful) {
                    // A successful reply with no body becomes an empty success, which leaves the
                    // cache unchanged.
                    val userInfos = response.body() ?: emptyList()
                    Timber.d("LastSeen RoomList: Batch API returned ${userInfos.size} users")
                    Result.success(userInfos)
                } else {
                    val errorMsg = "Batch API Error: ${rawResponse.code} - ${rawResponse.message}"
                    Timber.w(errorMsg)
                    Result.failure(Exception(errorMsg))
                }
            } catch (e: Exception) {
                Timber.w(e, "Exception in batch API call")
                Result.failure(e)
            }
        }
    }

    /**
     * A server online flag wins; a null or empty timestamp gets the unknown label, which is the
     * same text the catch branch returns.
     */
    private fun formatLastSeenText(userInfo: UserLastSeenInfo): String {
        val lastSeenTimestamp = userInfo.lastSeen
        return when {
            userInfo.isOnline -> "آنلاین"
            lastSeenTimestamp.isNullOrEmpty() -> "نامشخص"
            else -> {
                try {
                    Timber.d("LastSeen GroupMembers: Formatting timestamp: $lastSeenTimestamp")

                    // Timestamps with a dot and a trailing Z must carry exactly six fractional
                    // digits to match this pattern; other fraction lengths throw and fall into the
                    // catch.
                    val instant = if (lastSeenTimestamp.contains('.') && lastSeenTimestamp.endsWith("Z")) {
                        val formatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                        val localDateTime = java.time.LocalDateTime.parse(lastSeenTimestamp, formatter)
                        localDateTime.atZone(java.time.ZoneOffset.UTC).toInstant()
                    } else {
                        java.time.Instant.parse(lastSeenTimestamp)
                    }

                    // If the timestamp lies in the future the duration is negative, which passes
                    // the under-30-seconds test and yields the online label.
                    val duration = java.time.Duration.between(instant, java.time.Instant.now())

                    Timber.d("LastSeen GroupMembers: Duration - seconds: ${duration.seconds}, minutes: ${duration.toMinutes()}")

                    if (duration.seconds < 30) {
                        Timber.d("LastSeen GroupMembers: User is online (last seen < 5 seconds)")
                        "آنلاین"
                    } else {
                        val local = java.time.LocalDateTime.ofInstant(instant, java.time.ZoneId.systemDefault())
                        val now = java.time.LocalDateTime.now()

                        // Branches are checked in order. For example, 45 minutes gives 45 with the
                        // minutes label. Twenty days gives 20 / 7 = 2 with the weeks label. One
                        // hundred days gives 100 / 30 = 3 with the months label. Any 7 to 13 day
                        // gap gives the single-week label.
                        when {
                            duration.toMinutes() < 5 -> "همین الان"
                            // U+202B and U+202C wrap the number in a right-to-left embedding so
                            // the digits sit correctly next to the right-to-left text.
                            duration.toHours() < 1 -> "\u202b${duration.toMinutes()} دقیقه پیش\u202c"
                            // This check only applies after an hour has passed; it compares
                            // calendar dates in the device's default time zone, so 1 to 5 hours
                            // today shows hours and 6 or more shows the today label.
                            local.toLocalDate() == now.toLocalDate() -> {
                                if (duration.toHours() < 6) {
                                    "\u202b${duration.toHours()} ساعت پیش\u202c"
                                } else {
                                    "امروز"
                                }
                            }
                            local.toLocalDate() == now.toLocalDate().minusDays(1) -> "دیروز"
                            duration.toDays() < 7 -> "\u202b${duration.toDays()} روز پیش\u202c"
                            duration.toDays() < 30 -> {
                                val weeks = duration.toDays() / 7
                                if (weeks == 1L) "هفته پیش" else "\u202b$weeks هفته پیش\u202c"
                            }
                            duration.toDays() < 365 -> {
                                val months = duration.toDays() / 30
                                if (months == 1L) "ماه پیش" else "\u202b$months ماه پیش\u202c"
                            }
                            else -> "خیلی وقت پیش"
                        }.also {
                            Timber.d("LastSeen GroupMembers: Formatted result: $it")
                        }
                    }
                } catch (e: Exception) {
                    // Any parse or formatting failure yields the unknown label instead of
                    // propagating.
                    Timber.w(e, "Failed to parse last seen timestamp: $lastSeenTimestamp")
                    "نامشخص"
                }
            }
        }
    }

    /**
     * Mirrors formatLastSeenText for a contact's own lastOnline value. It has no server online
     * flag to check and no directional wrapping around the numbers.
     */
    private fun formatLastOnlineText(lastOnline: String?): String {
        if (lastOnline.isNullOrEmpty()) return "نامشخص"
        return try {
            Timber.d("LastOnline: Formatting timestamp: $lastOnline")

            val instant = if (lastOnline.contains('.') && lastOnline.endsWith("Z")) {
                LocalDateTime.parse(lastOnline, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"))
                    .atZone(ZoneOffset.UTC)
                    .toInstant()
            } else {
                Instant.parse(lastOnline)
            }

            val duration = Duration.between(instant, Instant.now())
            Timber.d("LastOnline: Duration - seconds: ${duration.seconds}, minutes: ${duration.toMinutes()}")

            if (duration.seconds < 30) {
                Timber.d("LastOnline: User is online (last seen < 10 seconds)")
                "آنلاین"
            } else {
                val local = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
                val now = LocalDateTime.now()

                when {
                    duration.toMinutes() < 5 -> "همین الان"
                    duration.toHours() < 1 -> "${duration.toMinutes()} دقیقه پیش"
                    local.toLocalDate() == now.toLocalDate() -> {
                        if (duration.toHours() < 6) {
                            "${duration.toHours()} ساعت پیش"
                        } else {
                            "امروز"
                        }
                    }
                    local.toLocalDate() == now.toLocalDate().minusDays(1) -> "دیروز"
                    duration.toDays() < 7 -> "${duration.toDays()} روز پیش"
                    duration.toDays() < 30 -> {
                        val weeks = duration.toDays() / 7
                        if (weeks == 1L) "هفته پیش" else "$weeks هفته پیش"
                    }
                    duration.toDays() < 365 -> {
                        val months = duration.toDays() / 30
                        if (months == 1L) "ماه پیش" else "$months ماه پیش"
                    }
                    else -> "خیلی وقت پیش"
                }.also {
                    Timber.d("LastOnline: Formatted result: $it")
                }
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to parse last online timestamp: $lastOnline")
            "نامشخص"
        }
    }

    /**
     * Uses the same parsing and the same 30-second threshold as the formatter, so the flag and the
     * text agree except when parsing fails.
     */
    private fun isUserOnline(userInfo: UserLastSeenInfo): Boolean {
        val lastSeenTimestamp = userInfo.lastSeen
        return when {
            userInfo.isOnline -> true
            lastSeenTimestamp.isNullOrEmpty() -> false
            else -> {
                try {
                    val instant = if (lastSeenTimestamp.contains('.') && lastSeenTimestamp.endsWith("Z")) {
                        val formatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                        val localDateTime = java.time.LocalDateTime.parse(lastSeenTimestamp, formatter)
                        localDateTime.atZone(java.time.ZoneOffset.UTC).toInstant()
                    } else {
                        java.time.Instant.parse(lastSeenTimestamp)
                    }

                    val duration = java.time.Duration.between(instant, java.time.Instant.now())
                    // For example, a timestamp 29 seconds old counts as online and one 31 seconds
                    // old does not.
                    duration.seconds < 30
                } catch (e: Exception) {
                    Timber.w(e, "Failed to check online status for timestamp: $lastSeenTimestamp")
                    false
                }
            }
        }
    }
}
