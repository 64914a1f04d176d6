package io.element.android.features.roomlist.impl

import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.room.recent.RecentDirectRoom

/**
 * The DMs the user visited lately, most recent first, at most [maxNumberOfResults], each with the
 * other user.
 */
suspend fun getRecentDirectRooms(matrixClient: MatrixClient, maxNumberOfResults: Int): List<RecentDirectRoom> {
    val result = mutableListOf<RecentDirectRoom>()
    for (roomId in matrixClient.getRecentlyVisitedRooms().getOrThrow()) {
        if (result.size >= maxNumberOfResults) break
        val peer = matrixClient.getRoom(roomId)?.use { room ->
            val info = room.info()
            info.heroes.singleOrNull()?.takeIf { info.isDirect && info.joinedMembersCount + info.invitedMembersCount <= 2 }
        } ?: continue
        result += RecentDirectRoom(roomId, peer)
    }
    return result
}
