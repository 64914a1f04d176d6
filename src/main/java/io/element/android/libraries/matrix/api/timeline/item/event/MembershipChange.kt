package io.element.android.libraries.matrix.api.timeline.item.event

/** How a user's membership of a room changed. */
enum class MembershipChange {
    JOINED,
    LEFT,
    INVITED,
    INVITATION_ACCEPTED,
    INVITATION_REJECTED,
    KNOCK_RETRACTED,
}
