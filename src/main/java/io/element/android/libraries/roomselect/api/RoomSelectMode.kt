package io.element.android.libraries.roomselect.api

/** What the rooms are chosen for. */
enum class RoomSelectMode {
    Forward,
}
