/*
 * Turns one room membership update into at most one snackbar post by matching the update's change
 * against two membership values, each tied to its own string resource, and ignoring every other
 * change.
 */
package io.element.android.appnav

import io.element.android.libraries.designsystem.utils.snackbar.SnackbarDispatcher
import io.element.android.libraries.designsystem.utils.snackbar.SnackbarMessage
import io.element.android.libraries.matrix.api.room.RoomMembershipObserver
import io.element.android.libraries.matrix.api.timeline.item.event.MembershipChange
import ir.lannoren.messenger.R
// Shows a snackbar when the current user leaves a room or cancels a knock.
class LoggedInEventProcessorObserveEvents2(val snackbarDispatcher: SnackbarDispatcher) {
    /**
     * As an operator invoke, an instance is called like a function with the update, from a
     * coroutine.
     */
    suspend operator fun invoke(update: RoomMembershipObserver.RoomMembershipUpdate) {
        // Any change other than LEFT or KNOCK_RETRACTED reaches the empty else branch, so the
        // dispatcher is never touched.
        when (update.change) {
            MembershipChange.LEFT -> {
                snackbarDispatcher.post(SnackbarMessage(R.string.you_left_with_success))
            }

            MembershipChange.KNOCK_RETRACTED -> {
                snackbarDispatcher.post(SnackbarMessage(R.string.common_current_user_canceled_knock))
            }

            else -> {}
        }
    }
}
