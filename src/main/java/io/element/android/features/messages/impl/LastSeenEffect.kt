/*
 * Polls last-seen info for the other member of a private chat until its coroutine is cancelled. It
 * uses the member it is given or, failing that, loads the room's members on the IO dispatcher and
 * takes the first active one whose id differs from the session's. That id is reduced to a
 * username, which fetchLastSeen is called with every ten seconds. A missing member or a blank
 * username ends it before polling starts.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.element.android.libraries.matrix.api.room.RoomMember
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Handles the LastSeen polling loop: resolves the other member of the private chat, extracts the username,
 * and periodically fetches last-seen info.
 */
internal suspend fun lastSeenEffect(
    presenter: MessagesPresenter,
    isDm: State<Boolean>,
    dmRoomMember: State<RoomMember?>,
    lastSeenText: MutableState<String>,
    isUserOnline: MutableState<Boolean>,
) {
    Timber.d("LastSeen LaunchedEffect: isDm=${isDm.value}, dmRoomMember=${dmRoomMember.value?.userId?.extractedDisplayName}, currentUser=${presenter.room.sessionId.extractedDisplayName}")

    // Continues when the room is a DM or a member was already given; either one is enough.
    if (!isDm.value && dmRoomMember.value == null) return

    val dmRoomMemberFromRepo = dmRoomMember.value ?: run {
        val allMembers = withContext(presenter.dispatchers.io) { fetchAllMembers(presenter) }
        val activeMembers = allMembers
            ?.filter { member ->
                member.membership.isActive() }
        val filtered = activeMembers
            ?.map { member -> member.userId }
        Timber.d("LastSeen: All active members: $filtered")
        // With more than one other active member, whichever comes first in the list is chosen.
        activeMembers?.firstOrNull { it.userId != presenter.room.sessionId }
    }

    if (dmRoomMemberFromRepo == null) {
        Timber.w("LastSeen: Could not find other user in private chat")
        return
    }

    val otherUserId = dmRoomMemberFromRepo.userId
    // For example "@alice:example.org" gives "alice"; an id without "@" or ":" keeps that side
    // unchanged.
    val otherUserName = otherUserId.value.substringAfter("@").substringBefore(":")
    Timber.d("LastSeen: Other user: $otherUserName")

    if (otherUserName.isBlank()) {
        Timber.w("LastSeen: Could not extract username from ${otherUserId.extractedDisplayName}")
        return
    }

    while (true) {
        withContext(presenter.dispatchers.io) {
            fetchLastSeen(otherUserName, presenter, lastSeenText, isUserOnline)
        }
        // Waits 10 seconds between the end of one fetch and the start of the next.
        delay(10_000)
    }
}
