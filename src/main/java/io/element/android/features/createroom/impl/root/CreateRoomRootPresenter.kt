/*
 * Builds the state for the start-a-chat screen from three sources: a single-selection user list,
 * device contacts matched to network accounts, and a last-seen label for each contact. Contacts
 * come from the network contacts service. They are synced once, and only when the loaded list is
 * empty and a stored access token exists. A loop polls a batch last-seen endpoint every 30 seconds
 * and merges the results into a map keyed by Matrix user id. Each composition rebuilds the contact
 * list from that map, falling back to each contact's own last-online timestamp. Events go through
 * handleEvents, which looks up a phone number, records whether it is registered, saves the contact
 * and starts a direct chat.
 */
package io.element.android.features.createroom.impl.root

import android.Manifest
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import io.element.android.features.createroom.api.contacts.DeviceContact
import io.element.android.features.createroom.api.contacts.NetworkContact
import io.element.android.features.createroom.impl.DefaultStartDMAction
import io.element.android.features.createroom.impl.contacts.DefaultNetworkContactsService
import io.element.android.features.createroom.impl.userlist.DefaultUserListPresenter_DefaultUserListFactory_Impl
import io.element.android.features.createroom.impl.userlist.SelectionMode
import io.element.android.features.createroom.impl.userlist.UserListDataStore
import io.element.android.features.createroom.impl.userlist.UserListPresenterArgs
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.featureflag.api.FeatureFlags
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.permissions.api.PermissionsEvents
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.libraries.matrix.impl.RustMatrixClient
import io.element.android.libraries.network.RetrofitService
import io.element.android.libraries.permissions.impl.DefaultPermissionsPresenter_Factory_Impl
import io.element.android.libraries.ui.utils.time.convertToPersianNumber
import io.element.android.libraries.ui.utils.time.normalizePhoneNumber
import io.element.android.libraries.ui.utils.time.toIranianInternationalFormat
import io.element.android.libraries.usersearch.impl.MatrixUserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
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
 * The client must be a RustMatrixClient, because present casts it to read the profile flow and the
 * cast throws otherwise. Shared preferences are read for the keys "access_token" and
 * "phone_number".
 */
class CreateRoomRootPresenter(
    createUserListPresenter: DefaultUserListPresenter_DefaultUserListFactory_Impl,
    matrixUserRepository: MatrixUserRepository,
    versionDetector: UserListDataStore,
    private val startDMAction: DefaultStartDMAction,
    private val buildMeta: BuildMeta,
    private val featureFlagService: FeatureFlagService,
    private val client: MatrixClient,
    private val retrofitService: RetrofitService,
    private val networkContactsService: DefaultNetworkContactsService,
    private val sharedPreference: SharedPreferences,
    private val contactsPermissionsFactory: DefaultPermissionsPresenter_Factory_Impl,
) : Presenter<CreateRoomRootState> {
    /**
     * Built once per presenter instance, so the same user-list presenter, limited to single
     * selection, backs every composition of present.
     */
    private val presenter = createUserListPresenter.create(
        UserListPresenterArgs(
            selectionMode = SelectionMode.Single,
        ),
        matrixUserRepository,
        versionDetector,
    )

    /**
     * Format the last seen information into a user-friendly Persian text.
     * 
     * @param userLastSeenInfo The user's last seen information
     * @return Formatted Persian text (e.g., "آنلاین", "دقیقه پیش", "ساعت پیش", "نامشخص")
     */
    private fun formatLastSeenText(userLastSeenInfo: UserLastSeenInfo): String {
        // If user is explicitly online, return "آنلاین"
        if (userLastSeenInfo.isOnline) {
            return "آنلاین"
        }
        
        // If no timestamp available, return "نامشخص"
        val lastSeen = userLastSeenInfo.lastSeen
        // A null or empty timestamp cannot be compared with the clock, so it maps to the unknown
        // label and never reaches the parser.
        if (lastSeen.isNullOrEmpty()) {
            return "نامشخص"
        }
        
        // Parsing and formatting share one try. Any parse failure, such as a Z-suffixed value
        // whose fraction does not have exactly six digits, falls back to the unknown label instead
        // of escaping into the polling loop.
        return try {
            Timber.d("LastSeen GroupMembers: Formatting timestamp: $lastSeen")
            
            // Parse the ISO timestamp - handle both formats
            val lastSeenTime = if (lastSeen.contains(".") && lastSeen.endsWith("Z")) {
                // Format with microseconds
                val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                // A value with six fractional digits and a trailing Z is read as a local date-time
                // and pinned to UTC. Strings without a dot, or without the trailing Z, go to
                // Instant.parse instead.
                java.time.LocalDateTime.parse(lastSeen, dateTimeFormatter).atZone(ZoneOffset.UTC).toInstant()
            } else {
                // Standard ISO-8601 format
                Instant.parse(lastSeen)
            }
            
            val now = Instant.now()
            // The duration is positive for past timestamps. A timestamp ahead of the device clock
            // gives a negative duration whose seconds are below 5, so it is reported as online.
            val duration = Duration.between(lastSeenTime, now)
            
            Timber.d("LastSeen GroupMembers: Duration - seconds: ${duration.seconds}, minutes: ${duration.toMinutes()}")
            // If user is online (last seen less than 5 seconds ago), return "آنلاین"
            if (duration.seconds < 5) {
                Timber.d("LastSeen GroupMembers: User is online (last seen < 5 seconds)")
                "آنلاین"
            } else {
                // The calendar checks below use the device time zone while the thresholds use
                // elapsed time, so a short elapsed time can still fall on the previous calendar
                // date.
                val localDateTime = LocalDateTime.ofInstant(lastSeenTime, ZoneId.systemDefault())
                val currentDateTime = LocalDateTime.now()
                
                // Branches are tried in order and the first match wins. For example, 3 minutes
                // gives the just-now label and 42 minutes gives 42 with the minutes label. 3 hours
                // on the same date gives the hours label, while 8 hours gives the today label. A
                // time before midnight seen 2 hours later gives the yesterday label.
                when {
                    duration.toMinutes() < 5 -> "همین الان"
                    // U+202B and U+202C open and close a right-to-left embedding, keeping the
                    // number and the Persian words in order when shown inside left-to-right text.
                    duration.toHours() < 1 -> "\u202B${duration.toMinutes()} دقیقه پیش\u202C"
                    localDateTime.toLocalDate() == currentDateTime.toLocalDate() -> {
                        // The hour count comes from toHours, which truncates, so 5 hours 59
                        // minutes shows 5.
                        if (duration.toHours() < 6) "\u202B${duration.toHours()} ساعت پیش\u202C" else "امروز"
                    }
                    localDateTime.toLocalDate() == currentDateTime.toLocalDate().minusDays(1) -> "دیروز"
                    // toDays truncates, so 6 days 23 hours still counts as 6, and the seventh full
                    // day moves to the week branch.
                    duration.toDays() < 7 -> "\u202B${duration.toDays()} روز پیش\u202C"
                    duration.toDays() < 30 -> {
                        val weeks = duration.toDays() / 7
                        // 7 to 13 days gives weeks = 1 and the label without a number; 20 days
                        // gives 20 / 7 = 2.
                        if (weeks == 1L) "هفته پیش" else "\u202B$weeks هفته پیش\u202C"
                    }
                    duration.toDays() < 365 -> {
                        // Months are 30-day blocks: 45 days gives 1 and the singular label, and 60
                        // to 89 days gives 2. From 365 days on, the catch-all label is used.
                        val months = duration.toDays() / 30
                        if (months == 1L) "ماه پیش" else "\u202B$months ماه پیش\u202C"
                    }
                    else -> "خیلی وقت پیش"
                }.also { Timber.d("LastSeen GroupMembers: Formatted result: $it") }
            }
        } catch (e: Exception) {
            // The failure is logged with the raw value and turned into the unknown label, so one
            // bad timestamp never fails the whole map update.
            Timber.w(e, "Failed to parse last seen timestamp: $lastSeen")
            "نامشخص"
        }
    }

    /**
     * Check if a user is online based on their UserLastSeenInfo.
     * 
     * @param userLastSeenInfo The user's last seen information
     * @return True if user is online (last seen < 5 seconds ago), false otherwise
     */
    private fun isUserOnline(userLastSeenInfo: UserLastSeenInfo): Boolean {
        // If explicitly marked as online, return true
        if (userLastSeenInfo.isOnline) {
            return true
        }
        
        // Check timestamp
        val lastSeen = userLastSeenInfo.lastSeen
        // Here no timestamp means offline rather than unknown. This flag and the label are
        // computed separately from the same record, so the parsing rules and the 5-second
        // threshold must be changed in both together.
        if (lastSeen.isNullOrEmpty()) {
            return false
        }
        
        // Uses its own call to Instant.now, so near the 5-second boundary the flag and the label
        // can disagree by the few milliseconds between the two calls.
        return try {
            // Parse the ISO timestamp - handle both formats
            val lastSeenTime = if (lastSeen.contains(".") && lastSeen.endsWith("Z")) {
                // Format with microseconds
                val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                java.time.LocalDateTime.parse(lastSeen, dateTimeFormatter).atZone(ZoneOffset.UTC).toInstant()
            } else {
                // Standard ISO-8601 format
                Instant.parse(lastSeen)
            }
            
            val now = Instant.now()
            val duration = Duration.between(lastSeenTime, now)
            
            // Online if last seen less than 5 seconds ago
            duration.seconds < 5
        } catch (e: Exception) {
            Timber.w(e, "Failed to check online status for timestamp: $lastSeen")
            // A timestamp that fails to parse counts as offline.
            false
        }
    }

    /**
     * Fetch last seen information for multiple users using a single batch API call.
     * 
     * @param usernames List of usernames to fetch last seen information for
     * @return Result containing the list of UserLastSeenInfo, or error information
     */
    private suspend fun fetchUsersLastSeenBatch(
        usernames: ArrayList<String>
    ): Result<List<UserLastSeenInfo>> {
        // Runs on the IO dispatcher so the polling coroutine, launched from composition, does not
        // hold the main thread while the request is in flight.
        return withContext(Dispatchers.IO) {
            try {
                // A missing token is sent as an empty string rather than skipping the call.
                val accessToken = sharedPreference.getString("access_token", null)

                Timber.d("LastSeen RoomList: Making batch API call with usernames: $usernames")
                
                val service = retrofitService.makeService()
                val response = service.getUsersLastSeen(
                    accessToken = accessToken ?: "",
                    page = 10,
                    name = null,
                    names = usernames,
                    mobileNumbers = null,
                    type = null,
                )
                
                val httpResponse = response.raw()
                Timber.d("LastSeen RoomList: Batch API response code: ${httpResponse.code}")
                
                if (httpResponse.isSuccessful) {
                    // A successful response with no body becomes an empty list, which the caller
                    // turns into no map changes.
                    val userInfoList = response.body() ?: emptyList()
                    Timber.d("LastSeen RoomList: Batch API returned ${userInfoList.size} users")
                    
                    Result.success(userInfoList)
                } else {
                    // Non-2xx responses become a failure carrying the code and message. The caller
                    // only logs the missing result and keeps the previous labels.
                    val errorMessage = "Batch API Error: ${httpResponse.code} - ${httpResponse.message}"
                    Timber.w(errorMessage)
                    Result.failure(Exception(errorMessage))
                }
            } catch (e: Exception) {
                Timber.w(e, "Exception in batch API call")
                Result.failure(e)
            }
        }
    }

    @Composable
    override fun present(): CreateRoomRootState {
        // Called on every composition so the child presenter's remembered state and effects live
        // inside this composition.
        val userListState = presenter.present()
        // The sync and the event handler read myUser.value when they actually run, not when they
        // were launched.
        val myUser = (client as RustMatrixClient).userProfile.collectAsState()
        val coroutineScope = rememberCoroutineScope()
        // Kept across recompositions. startDMAction writes its progress into this state, and the
        // returned state exposes the current value.
        val startDmActionState = remember { mutableStateOf<AsyncAction<RoomId>>(AsyncAction.Uninitialized) }
        val isNewRoomEnabled = featureFlagService.isFeatureEnabledFlow(FeatureFlags.RoomDirectorySearch)
            .collectAsState(initial = false)

        // Contact permissions
        val contactsPermissionState = contactsPermissionsFactory.create(Manifest.permission.READ_CONTACTS).present()
        // Stays null until the service's flow emits. The sync effect treats null differently from
        // an empty list.
        val networkContacts = networkContactsService.networkContacts.collectAsState(initial = null)

        // State for refresh operations
        val isLoadingNetworkContacts = remember { mutableStateOf(true) }
        val hasNetworkContactsError = remember { mutableStateOf(false) }
        // Null until a phone lookup gets a successful response. It then holds the looked-up
        // number, the name and whether an account was found.
        val contactRegisteredInPol = remember { mutableStateOf<ContactRegistrationState?>(null) }

        // Get permission granted state
        val permissionGranted = contactsPermissionState.permissionGranted

        // Auto-refresh network contacts when permission changes or the stored list is first read
        LaunchedEffect(permissionGranted, networkContacts.value?.isEmpty()) {
            // The enclosing effect is keyed on permissionGranted, so it restarts whenever the
            // contacts permission flips, giving a new sync chance after access is granted. It is
            // also keyed on whether the list is empty, so it runs again once the stored list has
            // been read (it is null on the first composition).
            launch {
                // Null means nothing has been emitted yet and empty means nothing is loaded. Only
                // the empty case syncs, so an already populated list is never re-synced here.
                try {
                    // Only sync network contacts if the loaded list is empty
                    if (networkContacts.value?.isEmpty() == true) {
                        val accessToken = sharedPreference.getString("access_token", null)

                        // Only sync if we have a valid access token
                        if (!accessToken.isNullOrBlank()) {
                            // Without a token nothing is synced, but the flags below are still
                            // cleared, so the screen leaves the loading state with whatever
                            // contacts it has.
                            isLoadingNetworkContacts.value = true
                            networkContactsService.syncContacts(
                                matrixUser = myUser.value,
                                accessToken = accessToken,
                                coroutineScope = coroutineScope
                            )
                        }
                        // If no access token, don't start loading - just continue without network contacts
                    }
                    // Reached after the sync call returns. An exception from that call skips these
                    // lines, and the catch sets the error flag instead.
                    hasNetworkContactsError.value = false
                    isLoadingNetworkContacts.value = false
                } catch (e: Exception) {
                    Timber.e(e, "Error refreshing network contacts")
                    hasNetworkContactsError.value = true
                    isLoadingNetworkContacts.value = false
                }
            }
        }

        // State to track last seen information for each user
        val userLastSeenMap = remember { mutableStateOf<Map<String, Pair<String, Boolean>>>(emptyMap()) }
        
        // Auto-refresh last seen for group members every 30 seconds
        LaunchedEffect(Unit) {
            // The enclosing effect is keyed on Unit, so one loop runs for as long as this
            // presenter stays composed, and leaving composition cancels it at the delay. Each pass
            // reads networkContacts.value afresh, so contacts arriving later are picked up within
            // 30 seconds.
            while (true) {
                try {
                    val currentNetworkContacts = networkContacts.value
                    if (!currentNetworkContacts.isNullOrEmpty()) {
                        // Extract usernames from group members
                        val usernames = ArrayList<String>()
                        // Maps each full user id to its localpart so that response entries, which
                        // carry only names, can be matched back to contacts.
                        val userIdToUsernameMap = mutableMapOf<String, String>()
                        
                        currentNetworkContacts.forEach { contact ->
                            val userId = contact.userId.value
                            // The localpart is the text between the @ and the first colon, so
                            // "@bob:host" gives "bob". An id without a colon keeps everything
                            // after the @.
                            val username = userId.substringAfter("@").substringBefore(":")
                            if (username.isNotBlank()) {
                                usernames.add(username)
                                // Two contacts with the same localpart on different servers both
                                // add that name to the request list.
                                userIdToUsernameMap[userId] = username
                                Timber.d("LastSeen GroupMembers: Added username: $username for member $userId")
                            }
                        }
                        
                        if (usernames.isNotEmpty()) {
                            // One request covers every collected localpart. A failure becomes null
                            // below, so that pass changes nothing.
                            val batchResult = fetchUsersLastSeenBatch(usernames)
                            val userInfoList = batchResult.getOrNull()
                            
                            if (userInfoList != null) {
                                val newLastSeenMap = mutableMapOf<String, Pair<String, Boolean>>()
                                
                                userInfoList.forEach { userInfo ->
                                    val extractedUsername = userInfo.name ?: userInfo.fullUsername?.substringAfter("@")?.substringBefore(":")
                                    
                                    // The name field is preferred. When it is null, the localpart
                                    // is cut out of fullUsername the same way as above, and if
                                    // both are null the entry is skipped.
                                    if (extractedUsername != null) {
                                        // This is a linear search per returned user. When two user
                                        // ids share a localpart, only the first one found gets the
                                        // entry.
                                        val userId = userIdToUsernameMap.entries.find { it.value == extractedUsername }?.key
                                        
                                        if (userId != null) {
                                            val lastSeenText = formatLastSeenText(userInfo)
                                            val isOnline = isUserOnline(userInfo)
                                            // The map value pairs the display label with the
                                            // online flag, both derived from the same record.
                                            newLastSeenMap[userId] = Pair(lastSeenText, isOnline)
                                        } else {
                                            Timber.w("LastSeen GroupMembers: Could not find userId for username: $extractedUsername")
                                        }
                                    } else {
                                        Timber.w("LastSeen GroupMembers: Could not extract username from userInfo: $userInfo")
                                    }
                                }
                                
                                // Contacts absent from the response are only logged, and any
                                // earlier entries they had in userLastSeenMap stay.
                                userIdToUsernameMap.forEach { (userId, username) ->
                                    if (!newLastSeenMap.containsKey(userId)) {
                                        Timber.d("LastSeen GroupMembers: User $username ($userId) not found in API response, setting to نامشخص")
                                    }
                                }
                                
                                // Map addition keeps old keys and replaces the values for user ids
                                // in this response, so a user missing later keeps its last label.
                                // Assigning a new map to the State triggers recomposition.
                                userLastSeenMap.value = userLastSeenMap.value + newLastSeenMap
                            } else {
                                Timber.w("LastSeen GroupMembers: No user info received from batch API call")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Catching here keeps the loop alive, so the next pass still runs after the
                    // delay.
                    Timber.w(e, "Error updating last seen for group members")
                }
                
                // Wait 30 seconds before next update
                delay(30000)
            }
        }

        // Update network contacts with real last seen data from all registered contacts
        val updatedNetworkContacts = networkContacts.value?.map { contact ->
            val userId = contact.userId.value
            // Runs on every recomposition and yields null while contacts have not loaded. A label
            // from the polling map wins over the contact's own lastOnline field.
            val realLastSeenText = userLastSeenMap.value[userId]?.first
            
            val finalLastSeenText = if (realLastSeenText != null) {
                realLastSeenText
            } else {
                // Fallback path: the stored timestamp goes through the same branches as
                // formatLastSeenText, but without right-to-left markers.
                val timestamp = contact.lastOnline
                if (timestamp.isNullOrEmpty()) {
                    "نامشخص"
                } else {
                    try {
                        Timber.d("LastOnline: Formatting timestamp: $timestamp")
                        val lastSeenTime = if (timestamp.contains(".") && timestamp.endsWith("Z")) {
                            // Format with microseconds
                            val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                            java.time.LocalDateTime.parse(timestamp, dateTimeFormatter).atZone(ZoneOffset.UTC).toInstant()
                        } else {
                            // Standard ISO-8601 format
                            Instant.parse(timestamp)
                        }
                        val now = Instant.now()
                        val duration = Duration.between(lastSeenTime, now)
                        Timber.d("LastOnline: Duration - seconds: ${duration.seconds}, minutes: ${duration.toMinutes()}")
                        // The online threshold here is 30 seconds against 5 in the polled path, so
                        // the same timestamp can read online here and just-now there.
                        if (duration.seconds < 30) {
                            Timber.d("LastOnline: User is online (last seen < 10 seconds)")
                            "آنلاین"
                        } else {
                            val localDateTime = LocalDateTime.ofInstant(lastSeenTime, ZoneId.systemDefault())
                            val currentDateTime = LocalDateTime.now()
                            
                            when {
                                duration.toMinutes() < 5 -> "همین الان"
                                duration.toHours() < 1 -> "${duration.toMinutes()} دقیقه پیش"
                                localDateTime.toLocalDate() == currentDateTime.toLocalDate() -> {
                                    if (duration.toHours() < 6) "${duration.toHours()} ساعت پیش" else "امروز"
                                }
                                localDateTime.toLocalDate() == currentDateTime.toLocalDate().minusDays(1) -> "دیروز"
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
                            }.also { Timber.d("LastOnline: Formatted result: $it") }
                        }
                    } catch (e: Exception) {
                        Timber.w(e, "Failed to parse last online timestamp: $timestamp")
                        "نامشخص"
                    }
                }
            }
            
            // copy puts the display label into lastOnline, so the field carries text from here on.
            // The filter that follows drops the contact whose first phone number exactly equals
            // the stored "phone_number". It calls first(), which requires every contact to have at
            // least one number.
            contact.copy(lastOnline = finalLastSeenText)
        }?.filter { it.deviceContact.phoneNumbers.first() != (sharedPreference.getString("phone_number", "") ?: "") }

        // Defined inside present, so it captures this composition's scope and state holders.
        fun handleEvents(event: CreateRoomRootEvents) {
            when (event) {
                is CreateRoomRootEvents.StartDMWithNewlyAddedContact -> coroutineScope.launch {
                    val service = retrofitService.makeService()
                    val accessToken = sharedPreference.getString("access_token", null)
                    // The number is normalized for the lookup, but the state and the saved device
                    // contact keep event.phoneNumber as entered.
                    val phoneNumber = normalizePhoneNumber(event.phoneNumber)

                    val response = try {
                        service.searchUsersByMobileNumber(
                            accessToken = accessToken,
                            mobileNumber = phoneNumber,
                            type = "find"
                        )
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to look up the new contact")
                        return@launch
                    }

                    // An unsuccessful response, or a failed call, starts nothing and leaves
                    // contactRegisteredInPol unchanged.
                    if (response.raw().isSuccessful) {
                        val users = response.body()
                        // A null or empty body means no account matched, and the view gets the
                        // number and name for the unregistered case.
                        if (users.isNullOrEmpty()) {
                            // Contact not registered in database, show "Not Pol" modal
                            contactRegisteredInPol.value = ContactRegistrationState(
                                isRegisteredInPol = false,
                                phoneNumber = event.phoneNumber,
                                name = event.name
                            )
                        } else {
                            // Contact found, start chat automatically
                            val user = users.first()
                            // The registered state is set before the save and the DM start, so the
                            // view can react while those calls run.
                            contactRegisteredInPol.value = ContactRegistrationState(
                                isRegisteredInPol = true,
                                phoneNumber = event.phoneNumber,
                                name = event.name
                            )

                            // Save the contact, then start the DM
                            networkContactsService.saveNetworkContact(
                                myUser.value, NetworkContact(
                                    DeviceContact(
                                        event.phoneNumber,
                                        event.name,
                                        listOf(event.phoneNumber),
                                        null
                                    ), UserId("@" + user?.name + ":" + buildMeta.matrixBaseUrl.substringAfter("://")
                                        .replace("/", "")), user?.name ?: "", normalizePhoneNumber(event.phoneNumber).toIranianInternationalFormat()
                                        .convertToPersianNumber(), user?.lastOnline
                                )
                            )
                            startDMAction.execute(
                                MatrixUser(
                                    UserId("@" + user?.name + ":" + buildMeta.matrixBaseUrl.substringAfter("://")
                                        .replace("/", "")),
                                    event.name,
                                    user?.avatarUrl
                                ),
                                false,
                                startDmActionState
                            )
                        }
                    }
                }
                is CreateRoomRootEvents.StartDM -> coroutineScope.launch {
                    startDMAction.execute(event.matrixUser, false, startDmActionState)
                }
                CreateRoomRootEvents.CancelStartDM -> startDmActionState.value = AsyncAction.Uninitialized
                CreateRoomRootEvents.RequestContactsPermission -> contactsPermissionState.eventSink(PermissionsEvents.RequestPermissions)
            }
        }

        // Built fresh on each composition from current state values, and eventSink points at this
        // composition's handleEvents.
        return CreateRoomRootState(
            applicationName = buildMeta.applicationName,
            userListState = userListState,
            startDmAction = startDmActionState.value,
            isNewRoomEnabled = isNewRoomEnabled.value,
            // Contact permissions and data
            networkContacts = updatedNetworkContacts,
            contactsPermissionGranted = permissionGranted,
            isLoadingNetworkContacts = isLoadingNetworkContacts.value,
            hasNetworkContactsError = hasNetworkContactsError.value,
            contactRegisteredInPol = contactRegisteredInPol.value,
            eventSink = ::handleEvents,
        )
    }
}
