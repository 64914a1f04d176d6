package io.element.android.libraries.matrix.api.createroom

/** The state a new room starts with. */
enum class RoomPreset {
    PRIVATE_CHAT,
    PUBLIC_CHAT,
    TRUSTED_PRIVATE_CHAT,
}
