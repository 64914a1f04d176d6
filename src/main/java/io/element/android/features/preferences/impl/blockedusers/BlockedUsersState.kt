/*
 * The blocked users screen's state and the one event it accepts, an unblock by user id.
 */
package io.element.android.features.preferences.impl.blockedusers

import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.user.MatrixUser
import kotlinx.collections.immutable.ImmutableList

/**
 * eventSink carries events back to the presenter that built this state.
 */
data class BlockedUsersState(
    val blockedUsers: ImmutableList<MatrixUser>,
    val unblockUserAction: AsyncAction<Unit>,
    val eventSink: (BlockedUsersEvents) -> Unit,
)

sealed interface BlockedUsersEvents {
    data class Unblock(val userId: UserId) : BlockedUsersEvents
}
