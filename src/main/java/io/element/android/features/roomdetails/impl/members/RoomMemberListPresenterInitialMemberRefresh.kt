/*
 * Asks the room to refresh its member list once, silently discarding any Exception thrown.
 */
package io.element.android.features.roomdetails.impl.members

private suspend fun RoomMemberListPresenter.initialMemberRefresh() {
    // Update sync members from server
    try {
        room.updateMembers()
    } catch (exception: Exception) {
        // Failures are ignored
    }
}
