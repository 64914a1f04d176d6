package io.element.android.libraries.matrix.api.room

/** The session user's membership of a room. */
enum class CurrentUserMembership {
    INVITED,
    JOINED,
    LEFT,
    KNOCKED,
    BANNED,
}
