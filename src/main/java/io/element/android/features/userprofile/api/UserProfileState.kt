/*
 * Holds what a user profile screen shows and the events it sends back through eventSink. isBlocked
 * and startDmActionState are loading-aware wrappers. displayConfirmationDialog names which of the
 * two block dialogs is open, or none when it is null. Clear events reset the confirmation dialog,
 * the block error and the DM-start state.
 */
package io.element.android.features.userprofile.api

import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.matrix.api.core.RoomId

/** Another user's profile: who it is, whether the user blocked it, and starting a direct chat with it. */
data class UserProfileState(
    val userId: String,
    val userName: String?,
    val avatarUrl: String?,
    val verificationState: UserProfileVerificationState,
    val isBlocked: AsyncData<Boolean>,
    val startDmActionState: AsyncAction<RoomId>,
    val displayConfirmationDialog: ConfirmationDialog?,
    val isCurrentUser: Boolean,
    val dmRoomId: String?,
    val canCall: Boolean,
    val phoneNumber: String?,
    val bio: String?,
    val eventSink: (UserProfileEvents) -> Unit,
) {
    enum class ConfirmationDialog { Block, Unblock }
}

/**
 * Has a single value, so every state carries UNKNOWN.
 */
enum class UserProfileVerificationState { UNKNOWN }

sealed interface UserProfileEvents {
    data class BlockUser(val needsConfirmation: Boolean = false) : UserProfileEvents
    data class UnblockUser(val needsConfirmation: Boolean = false) : UserProfileEvents
    data object ClearConfirmationDialog : UserProfileEvents
    data object ClearBlockUserError : UserProfileEvents
    data object StartDM : UserProfileEvents
    data object ClearStartDMState : UserProfileEvents
    data object WithdrawVerification : UserProfileEvents
}
