/*
 * Turns a click into an event on state.eventSink, with classId choosing the event. Id 1 starts a
 * DM with the first selected user, id 2 requests contacts permission, and 0 or any other value
 * cancels starting a DM. CreateRoomRootViewContent builds one with id 2 for the contacts list.
 */
package io.element.android.features.createroom.impl.root

import io.element.android.libraries.matrix.api.user.MatrixUser

class CreateRoomRootViewLambda8(
    val state: CreateRoomRootState,
    val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                state.eventSink.invoke(CreateRoomRootEvents.CancelStartDM)
            }
            1 -> {
                val state = state
                // Only the first selected user is used, and any further selections are ignored.
                val firstOrNull: MatrixUser? = state.userListState.selectedUsers.firstOrNull()
                val eventSink = state.eventSink
                // Start a DM with the first selected user, or cancel when nobody is selected.
                if (firstOrNull != null) {
                    eventSink.invoke(CreateRoomRootEvents.StartDM(firstOrNull))
                } else {
                    eventSink.invoke(CreateRoomRootEvents.CancelStartDM)
                }
            }
            2 -> {
                state.eventSink.invoke(CreateRoomRootEvents.RequestContactsPermission)
            }
            else -> {
                state.eventSink.invoke(CreateRoomRootEvents.CancelStartDM)
            }
        }
    }
}
