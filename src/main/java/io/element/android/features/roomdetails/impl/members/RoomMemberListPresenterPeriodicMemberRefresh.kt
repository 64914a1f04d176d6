/*
 * Refreshes the room's members in an endless loop, waiting ten seconds before each attempt;
 * failures are logged as warnings and the loop continues until its coroutine is cancelled.
 */
package io.element.android.features.roomdetails.impl.members

import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun RoomMemberListPresenter.periodicMemberRefresh() {
    // Refresh members periodically (every 10 seconds)
    while (true) {
        delay(10_000)
        try {
            room.updateMembers()
        } catch (exception: Exception) {
            // Log as warning and keep refreshing
            Timber.w(exception, "Periodic member refresh failed")
        }
    }
}
