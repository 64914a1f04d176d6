/*
 * Polls every 30 seconds for the last-seen status of joined and invited room members, plus the DM
 * counterpart in a DM room, and writes it into a shared cache. run loops forever around
 * updateLastSeen, which reads the current membership state, derives each member's local username
 * from the user id and asks the presenter for one batch lookup. updateCache maps each returned
 * record back to a user id, gets the text and online flag from the presenter, gives a placeholder
 * to members missing from the reply, and merges the result into lastSeenCache by user id.
 */
package io.element.android.features.roomdetails.impl.members

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.element.android.libraries.matrix.api.room.roomMembers
import io.element.android.libraries.matrix.api.room.MatrixRoomMembersState
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.room.RoomMembershipState
import kotlinx.coroutines.delay
import models.UserLastSeenInfo
import timber.log.Timber

class LastSeenUpdater(
    private val presenter: RoomMemberListPresenter,
    private val membersState: State<MatrixRoomMembersState>,
    private val isDm: State<Boolean>,
    private val dmRoomMember: State<RoomMember?>,
    private val lastSeenCache: MutableState<Map<String, Pair<String, Boolean>>>
) {
    
    suspend fun run() {
        while (true) {
            // A failed round is only logged, so one bad request does not stop polling.
            // Cancellation thrown inside it is caught here too, but the following delay throws it
            // again and ends the loop.
            try {
                updateLastSeen()
            } catch (e: Exception) {
                Timber.w(e, "Error updating last seen for group members")
            }
            delay(30000L)
        }
    }
    
    private suspend fun updateLastSeen() {
        val currentMembers = membersState.value
        val allMembers = currentMembers.roomMembers() ?: emptyList()
        Timber.d("LastSeen GroupMembers: Total members in membersState: ${allMembers.size}")
        for (member in allMembers) {
            Timber.d("LastSeen GroupMembers: All member: ${member.userId}, membership: ${member.membership}")
        }
        val groupMembers = allMembers.filter {
            it.membership == RoomMembershipState.JOIN || it.membership == RoomMembershipState.INVITE
        }
        val dmMember = dmRoomMember.value
        // The DM member is appended only when it is not already in the joined or invited list, so
        // the same user is never checked twice.
        val membersToCheck = if (isDm.value && dmMember != null) {
            val shouldAddDmMember = groupMembers.none { it.userId == dmMember.userId }
            if (shouldAddDmMember) {
                Timber.d("LastSeen GroupMembers: Adding DM member ${dmMember.userId} to check list")
                groupMembers + dmMember
            } else {
                groupMembers
            }
        } else {
            groupMembers
        }
        if (membersToCheck.isNotEmpty()) {
            Timber.d("LastSeen GroupMembers: Found ${membersToCheck.size} members to check (isDm=${isDm.value})")
            for (member in membersToCheck) {
                Timber.d("LastSeen GroupMembers: Member to check: ${member.userId}")
            }
            val usernames = mutableListOf<String>()
            val userIdMap = mutableMapOf<String, String>()
            membersToCheck.forEach { member ->
                val userId = member.userId.value
                // Local part of a Matrix user id of the form @name:server
                val username = userId.substringAfter("@").substringBefore(":")
                // A member whose local part is blank is left out of userIdMap, so it gets no cache
                // entry at all, not even the placeholder.
                if (username.isNotBlank()) {
                    usernames.add(username)
                    userIdMap[userId] = username
                    Timber.d("LastSeen GroupMembers: Added username: $username for member $userId")
                }
            }
            Timber.d("LastSeen GroupMembers: Total usernames to check: $usernames")
            if (usernames.isNotEmpty()) {
                Timber.d("LastSeen GroupMembers: Making batch API call for ${usernames.size} users")
                // getOrNull turns a failed request into null; updateCache then returns early and
                // the cache keeps its previous values.
                val usersInfo = presenter.fetchUsersLastSeenBatch(usernames).getOrNull()
                updateCache(usersInfo, userIdMap)
            }
        }
    }
    
    private fun updateCache(
        usersInfo: List<UserLastSeenInfo>?,
        userIdMap: Map<String, String>
    ) {
        if (usersInfo == null) {
            Timber.w("LastSeen GroupMembers: No user info received from batch API call")
            return
        }
        Timber.d("LastSeen GroupMembers: Received ${usersInfo.size} user info records")
        val updates = mutableMapOf<String, Pair<String, Boolean>>()
        for (userInfo in usersInfo) {
            Timber.d("LastSeen GroupMembers: Received user - name: ${userInfo.name}, fullUsername: ${userInfo.fullUsername}, lastSeen: ${userInfo.lastSeen}")
        }
        usersInfo.forEach { userInfo ->
            val username = userInfo.name ?: userInfo.fullUsername?.substringAfter("@")?.substringBefore(":")
            if (username == null) {
                Timber.w("LastSeen GroupMembers: Could not extract username from userInfo: $userInfo")
                return@forEach
            }
            // Matching is by local part alone. With @alice:a and @alice:b both mapped to "alice",
            // the record updates only the first entry found, and the other gets the placeholder
            // below.
            val userId = userIdMap.entries.find { (_, name) -> name == username }?.key
            if (userId == null) {
                Timber.w("LastSeen GroupMembers: Could not find userId for username: $username")
                return@forEach
            }
            val lastSeenText = presenter.formatLastSeenText(userInfo)
            val isOnline = presenter.isUserOnline(userInfo)
            updates[userId] = Pair(lastSeenText, isOnline)
            Timber.d("LastSeen GroupMembers: User $username ($userId) - lastSeen: $lastSeenText, isOnline: $isOnline")
        }
        // Each mapped member that matched no returned record is marked offline with a fixed
        // placeholder text.
        for ((userId, username) in userIdMap) {
            if (!updates.containsKey(userId)) {
                updates[userId] = Pair("نامشخص", false)
                Timber.d("LastSeen GroupMembers: User $username ($userId) not found in API response, setting to نامشخص")
            }
        }
        // The merged map replaces the state value, so readers of the state see the change. New
        // entries override old keys, and entries for members no longer checked remain.
        lastSeenCache.value = lastSeenCache.value + updates
        Timber.d("LastSeen GroupMembers: Updated cache, total entries: ${lastSeenCache.value.size}")
    }
}
