package org.matrix.rustcomponents.sdk

/**
 * One room of a room list, as its entries listener hears it: the room's info and its latest
 * message (sender, body, time in ms, event id and content as JSON), if it has one.
 */
data class RoomListEntry(
    var `roomInfo`: RoomInfo,
    var `latestMessageSender`: String?,
    var `latestMessageBody`: String?,
    var `latestMessageTimestamp`: Long?,
    var `latestMessageEventId`: String?,
    var `latestMessageContent`: String?,
) {
    companion object
}
