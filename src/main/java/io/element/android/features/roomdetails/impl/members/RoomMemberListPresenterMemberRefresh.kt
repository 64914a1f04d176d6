/*
 * Runs one room member update, discarding any Exception so a failed refresh does not reach
 * callers.
 */
package io.element.android.features.roomdetails.impl.members

private suspend fun RoomMemberListPresenter.memberRefresh() {
    // Update syncing members again
    try {
        room.updateMembers()
    } catch (exception: Exception) {
        // Failures are ignored
    }
}
