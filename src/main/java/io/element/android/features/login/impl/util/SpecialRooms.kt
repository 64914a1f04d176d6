package io.element.android.features.login.impl.util

import io.element.android.features.roomlist.impl.model.RoomListRoomSummary

/** The topics that mark the app's own rooms. */
const val SAVED_MESSAGES_TOPIC = "123123243543235346443253454324u23423423"
const val ANNOUNCEMENT_CHANNEL_TOPIC = "ANNOUNCEMENT_CHANNEL_IDENTIFIER_2024"
const val OTP_ROOM_TOPIC = "OTP_ROOM_IDENTIFIER_2025"

fun RoomListRoomSummary.isSavedMessage() = topic == SAVED_MESSAGES_TOPIC

fun RoomListRoomSummary.isAnnouncementChannel() = topic?.contains(ANNOUNCEMENT_CHANNEL_TOPIC) == true

/** The app's own rooms: saved messages, the announcement channel and the one-time-code room. */
fun RoomListRoomSummary.isSpecialRoom() = isSavedMessage() || isAnnouncementChannel() || topic == OTP_ROOM_TOPIC

/** The order of the app's own rooms at the top of lists: saved messages, then the channel, then the rest. */
fun RoomListRoomSummary.getSpecialRoomPriority(): Int = when {
    isSavedMessage() -> 0
    isAnnouncementChannel() -> 1
    topic == OTP_ROOM_TOPIC -> 2
    else -> 3
}
