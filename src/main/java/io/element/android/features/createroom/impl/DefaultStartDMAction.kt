/*
 * Opens a direct chat with a user, reporting progress through a Compose state holding an
 * AsyncAction. The state goes to Loading first. It then ends as Success with the room id, or as
 * Failure with the error from room creation.
 */
package io.element.android.features.createroom.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.createroom.CreateRoomParameters
import io.element.android.libraries.matrix.api.createroom.RoomPreset
import io.element.android.libraries.matrix.api.roomdirectory.RoomVisibility
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.services.analytics.api.AnalyticsService

/** Opens the direct chat with a user: the one the user already has, or a new one with the user invited. */
class DefaultStartDMAction(
    private val matrixClient: MatrixClient,
    private val analyticsService: AnalyticsService,
) {
    suspend fun execute(matrixUser: MatrixUser, needsVerification: Boolean, actionState: MutableState<AsyncAction<RoomId>>) {
        actionState.value = AsyncAction.Loading
        // A failed lookup becomes null through getOrNull, so it is treated like having no direct
        // chat and a new room is created.
        val existing = matrixClient.findDM(matrixUser.userId).getOrNull()
        val result = if (existing != null) {
            Result.success(existing)
        } else {
            // The new room is private and direct, with the trusted-private-chat preset and the
            // user as its only invitee.
            matrixClient.createRoom(
                CreateRoomParameters(
                    name = null,
                    isDirect = true,
                    visibility = RoomVisibility.Private,
                    preset = RoomPreset.TRUSTED_PRIVATE_CHAT,
                    invite = listOf(matrixUser.userId),
                )
            )
        }
        // Maps the Result onto the state, so callers only watch actionState and never get the
        // Result back.
        actionState.value = result.fold({ AsyncAction.Success(it) }, { AsyncAction.Failure(it) })
    }
}
