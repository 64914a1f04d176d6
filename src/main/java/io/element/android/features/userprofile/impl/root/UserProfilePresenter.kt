/*
 * Builds the user-profile screen state as a Compose presenter. present() merges several sources
 * into one UserProfileState: the Matrix profile, this user's entry in the ignore list, the DM room
 * and call permission, a phone number from the contact database, and a bio from a REST call. Each
 * source fills its own remembered state, which starts empty and is set when the source answers.
 * Events from the UI come back through the callback carried in the state to handleEvents, which
 * writes to the same MutableStates that present() reads, so every change produces a new state on
 * recomposition.
 */
package io.element.android.features.userprofile.impl.root

import android.content.Context
import android.preference.PreferenceManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import io.element.android.features.createroom.api.contacts.contactPersistence.repository.ContactDBRepositoryImpl
import io.element.android.features.createroom.impl.DefaultStartDMAction
import io.element.android.features.userprofile.api.UserProfileEvents
import io.element.android.features.userprofile.api.UserProfileState
import io.element.android.features.userprofile.api.UserProfileVerificationState
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.libraries.matrix.impl.RustMatrixClient
import io.element.android.libraries.network.RetrofitService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class UserProfilePresenter(
    val userId: String,
    val client: MatrixClient,
    val startDMAction: DefaultStartDMAction,
    val retrofitService: RetrofitService,
    val contactDBRepository: ContactDBRepositoryImpl,
    val context: Context,

    ) : Presenter<UserProfileState> {

    @Composable
    override fun present(): UserProfileState {
        val coroutineScope = rememberCoroutineScope()
        val isMe = remember { UserId(userId) == (client as RustMatrixClient).sessionId }
        // Stays Uninitialized until the ignored-users flow first emits; after that it holds
        // Success, Loading or Failure.
        val isBlocked = remember { mutableStateOf<AsyncData<Boolean>>(AsyncData.Uninitialized) }
        val startDmActionState = remember { mutableStateOf<AsyncAction<RoomId>>(AsyncAction.Uninitialized) }
        // This is null until findDM finishes, and it stays null when there is no DM or the lookup
        // fails.
        val dmRoomId by getDmRoomId()

        // It is keyed on dmRoomId, so it is recomputed once the DM room arrives and is false until
        // then.
        val canCall by getCanCall(dmRoomId)
        val confirmationDialog = remember { mutableStateOf<UserProfileState.ConfirmationDialog?>(null) }
        // phone state
        val phoneNumber = remember { mutableStateOf<String?>(null) }
        val userBio = remember { mutableStateOf<String?>(null) }

        // The Unit key starts collection once and stops it when the composable leaves.
        // distinctUntilChanged writes only when this user's ignored status flips, so unrelated
        // ignore-list changes leave isBlocked untouched.
        LaunchedEffect(Unit) {
            (client as RustMatrixClient).ignoredUsersFlow
                .map { ignoredUsers -> UserId(userId) in ignoredUsers }
                .distinctUntilChanged()
                .onEach { isIgnored -> isBlocked.value = AsyncData.Success(isIgnored) }
                .launchIn(this)
        }
        // A failed getProfile leaves this null, and displayName and avatarUrl are then null too.
        val userProfile = produceState<MatrixUser?>(null) {
            value = fetchUser()
        }

        // Fetch phone number when user profile loads
        LaunchedEffect(UserId(userId)) {
            // Runs on the IO dispatcher in the composition's scope rather than in the effect's own
            // scope.
            coroutineScope.launch(Dispatchers.IO) {
                try {
                    val networkContact = contactDBRepository.getNetworkContactWithId(userId)
                    // With no matching contact, phoneNumber stays null; a thrown error is only
                    // logged.
                    if (networkContact != null) {
                        phoneNumber.value = networkContact.matchedPhoneNumber
                        Timber.d("Phone number fetched for user $userId: ${phoneNumber.value}")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Error fetching phone number for user")
                }
            }
        }

        // Fetch bio when user profile loads
        LaunchedEffect(UserId(userId)) {
            coroutineScope.launch(Dispatchers.IO) {
                try {
                    // The bearer for the request is read from the "access_token" key in the
                    // default shared preferences; without it no request is made and the bio stays
                    // null.
                    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                    val token = preferences.getString("access_token", null)

                    if (token.isNullOrEmpty()) {
                        Timber.w("No access token found for bio fetch")
                        return@launch
                    }

                    val apiService = retrofitService.makeService()
                    // The user list holds a single entry, the name derived from userId as
                    // described on the class.
                    val response = apiService.getUsersLastSeen(token, 10, null, listOf(userId.removePrefix("@").substringBefore(":")), null, null)

                    // Only a successful reply with a non-empty list sets the bio, taken from the
                    // first entry. An empty list or an error code leaves userBio unchanged and
                    // logs the status code.
                    if (response.isSuccessful && response.body()?.isEmpty() == false) {
                        val bio = response.body()?.firstOrNull()?.bio
                        userBio.value = bio
                        Timber.d("Bio fetched for user $userId: ${userBio.value}")
                    } else {
                        Timber.e("Failed to fetch bio for user: ${response.code()}")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Error fetching bio for user")
                }
            }
        }

        val displayName = userProfile.value?.displayName
        val avatarUrl = userProfile.value?.avatarUrl

        // Fixed at UNKNOWN; no verification lookup is made, and WithdrawVerification does nothing.
        val verificationState = UserProfileVerificationState.UNKNOWN

        // The arguments are positional and must follow UserProfileState's constructor order.
        return UserProfileState(
            userId,
            displayName,
            avatarUrl,
            verificationState,
            isBlocked.value,
            startDmActionState.value,
            confirmationDialog.value,
            isMe,
            dmRoomId?.value,
            canCall,
            phoneNumber.value,
            userBio.value,
            { handleEvents(it, coroutineScope, isBlocked, startDmActionState, confirmationDialog, userProfile) },
        )
    }

    @Composable
    private fun getDmRoomId(): State<RoomId?> {
        return produceState<RoomId?>(initialValue = null) {
            value = client.findDM(UserId(userId)).getOrNull()
        }
    }

    @Composable
    private fun getCanCall(roomId: RoomId?): State<Boolean> {
        // With no DM room, or when the profile is the current session's own, the result is false.
        return produceState(initialValue = false, roomId) {
            value = if (UserId(userId) == (client as RustMatrixClient).sessionId) {
                false
            } else {
                // Can't call when there is no associated DM
                val room = roomId?.let { client.getRoom(it) }
                // The result is true only when the check succeeds and returns true; a missing room
                // or a failed check gives false.
                room?.canUserJoinCall(client.sessionId)?.getOrNull() == true
            }
        }
    }

    /**
     * A failed lookup is turned into null instead of being thrown.
     */
    private suspend fun fetchUser(): MatrixUser? {
        return client.getProfile(UserId(userId)).getOrNull()
    }

    private fun handleEvents(
        event: UserProfileEvents,
        coroutineScope: CoroutineScope,
        isBlocked: MutableState<AsyncData<Boolean>>,
        startDmActionState: MutableState<AsyncAction<RoomId>>,
        confirmationDialog: MutableState<UserProfileState.ConfirmationDialog?>,
        userProfile: State<MatrixUser?>,
    ) {
        when (event) {
            is UserProfileEvents.BlockUser -> {
                // With confirmation requested, the dialog is only opened and nothing is ignored
                // yet; a BlockUser without confirmation closes the dialog and does the block.
                if (event.needsConfirmation) {
                    confirmationDialog.value = UserProfileState.ConfirmationDialog.Block
                } else {
                    confirmationDialog.value = null
                    coroutineScope.blockUser(isBlocked)
                }
            }
            is UserProfileEvents.UnblockUser -> {
                confirmationDialog.value = null
                coroutineScope.unblockUser(isBlocked)
            }
            UserProfileEvents.ClearConfirmationDialog -> {
                confirmationDialog.value = null
            }
            UserProfileEvents.ClearBlockUserError -> {
                // Ends the Failure by keeping the last known value, or false when there was none.
                isBlocked.value = AsyncData.Success(isBlocked.value.dataOrNull() ?: false)
            }
            UserProfileEvents.StartDM -> {
                coroutineScope.launch {
                    // The action sets the state as it goes, so the UI sees progress, then
                    // success or failure.
                    startDm(startDmActionState, userProfile)
                }
            }
            UserProfileEvents.ClearStartDMState -> {
                startDmActionState.value = AsyncAction.Uninitialized
            }
            UserProfileEvents.WithdrawVerification -> Unit
        }
    }

    // The ignore list's flow sets the new value once the homeserver took it; a failure is shown
    // until ClearBlockUserError.
    private fun CoroutineScope.blockUser(isBlocked: MutableState<AsyncData<Boolean>>) = launch {
        // Loading keeps the previous value so the screen still knows the current status. On
        // success nothing is written here; the value comes from the ignored-users flow.
        isBlocked.value = AsyncData.Loading(isBlocked.value.dataOrNull())
        (client as RustMatrixClient).ignoreUser(userId).onFailure { isBlocked.value = AsyncData.Failure(it) }
    }

    /**
     * Unlike blockUser, this calls unignoreUser on the MatrixClient interface with no cast.
     */
    private fun CoroutineScope.unblockUser(isBlocked: MutableState<AsyncData<Boolean>>) = launch {
        isBlocked.value = AsyncData.Loading(isBlocked.value.dataOrNull())
        client.unignoreUser(userId).onFailure { isBlocked.value = AsyncData.Failure(it) }
    }

    private suspend fun startDm(startDmActionState: MutableState<AsyncAction<RoomId>>, userProfile: State<MatrixUser?>) {
        // If the profile has not loaded yet, this falls back to a MatrixUser built from the ID
        // alone. needsVerification is always true from this screen.
        startDMAction.execute(userProfile.value ?: MatrixUser(UserId(userId)), needsVerification = true, startDmActionState)
    }
}
