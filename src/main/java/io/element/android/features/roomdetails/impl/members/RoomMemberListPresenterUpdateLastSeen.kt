/*
 * Polls last-seen status for a room's members every 30 seconds and merges it into a shared Compose
 * state map keyed by userId. Each pass reads the current members state and keeps joined and
 * invited members, plus the DM partner in a DM. It derives a username from each userId, fetches
 * all usernames in one batch call, and maps the replies back to userIds as a pair of display text
 * and online flag. Users absent from the reply get a fixed placeholder text and offline. Any
 * Exception in a pass is logged, and the loop still continues after the delay.
 */
package io.element.android.features.roomdetails.impl.members

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.element.android.libraries.matrix.api.room.MatrixRoomMembersState
import io.element.android.libraries.matrix.api.room.RoomMember
import io.element.android.libraries.matrix.api.room.RoomMembershipState
import io.sentry.util.LogUtils
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * lastSeenCache maps userId to (last-seen text, online flag); this method only adds or replaces
 * entries and never removes them.
 */
private suspend fun RoomMemberListPresenter.updateLastSeen(
    membersState: MutableState<MatrixRoomMembersState>,
    isDm: MutableState<Boolean>,
    dmRoomMember: State<RoomMember?>,
    lastSeenCache: MutableState<Map<String, Pair<String, Boolean>>>
) {
    while (true) {
        try {
            // orEmpty turns a null result into an empty list, so the pass ends without any network
            // call.
            val members = LogUtils.roomMembers(membersState.value).orEmpty()
            Timber.d("LastSeen GroupMembers: Total members in membersState: ${members.size}")
            
            // Log all members for debugging
            members.forEach { member ->
                Timber.d("LastSeen GroupMembers: All member: ${member.userId}, membership: ${member.membership}")
            }
            
            // Check if room member is available (could be from members state or dmRoomMember)
            val allMembersToCheck = if (isDm.value && dmRoomMember.value != null) {
                // For DM rooms, include dmRoomMember explicitly
                val filteredMembers = members.filter { 
                    // Only JOIN and INVITE memberships are checked; any other membership state is
                    // skipped.
                    it.membership == RoomMembershipState.JOIN || 
                    it.membership == RoomMembershipState.INVITE
                }
                // Add dmRoomMember if it's not already in the list
                if (filteredMembers.none { it.userId == dmRoomMember.value!!.userId }) {
                    Timber.d("LastSeen GroupMembers: Adding DM member ${dmRoomMember.value!!.userId} to check list")
                    filteredMembers + dmRoomMember.value!!
                } else {
                    filteredMembers
                }
            } else {
                members.filter { 
                    it.membership == RoomMembershipState.JOIN || 
                    it.membership == RoomMembershipState.INVITE 
                }
            }
            
            if (allMembersToCheck.isNotEmpty()) {
                Timber.d("LastSeen GroupMembers: Found ${allMembersToCheck.size} members to check (isDm=${isDm.value})")
                allMembersToCheck.forEach { member ->
                    Timber.d("LastSeen GroupMembers: Member to check: ${member.userId}")
                }
                
                // Create mapping from userId to username
                val userIdToUsernameMap = mutableMapOf<String, String>()
                val usernames = allMembersToCheck.mapNotNull { member ->
                    val userId = member.userId
                    // Example: "@alice:server" gives "alice"; when "@" or ":" is absent,
                    // substringAfter or substringBefore returns its input unchanged, so that side
                    // stays whole.
                    val username = userId.substringAfter("@").substringBefore(":")
                    // Blank usernames are left out of both the request list and the map, so those
                    // members get no cache entry.
                    if (username.isNotBlank()) {
                        userIdToUsernameMap[userId] = username
                        Timber.d("LastSeen GroupMembers: Added username: $username for member $userId")
                        username
                    } else null
                }
                Timber.d("LastSeen GroupMembers: Total usernames to check: $usernames")

                if (usernames.isNotEmpty()) {
                    Timber.d("LastSeen GroupMembers: Making batch API call for ${usernames.size} users")
                    // One request covers every username; a failed Result becomes null below and
                    // leaves the cache untouched for this pass.
                    val result = fetchUsersLastSeenBatch(usernames)
                    val userInfos = result.getOrNull()
                    
                    if (userInfos == null) {
                        Timber.w("LastSeen GroupMembers: No user info received from batch API call")
                    } else {
                        Timber.d("LastSeen GroupMembers: Received ${userInfos.size} user info records")
                        userInfos.forEach { userInfo ->
                            Timber.d("LastSeen GroupMembers: Received user - name: ${userInfo.name}, fullUsername: ${userInfo.fullUsername}, lastSeen: ${userInfo.lastSeen}")
                        }
                        
                        // Map userInfos back to userIds
                        val userIdToLastSeenMap = mutableMapOf<String, Pair<String, Boolean>>()
                        userInfos.forEach { userInfo ->
                            val username = userInfo.name ?: userInfo.fullUsername?.substringAfter("@")?.substringBefore(":")
                            if (username == null) {
                                Timber.w("LastSeen GroupMembers: Could not extract username from userInfo: $userInfo")
                                return@forEach
                            }
                            // Reverse lookup by username; if two userIds yield the same username,
                            // the one inserted first into the map wins.
                            val userId = userIdToUsernameMap.entries.firstOrNull { it.value == username }?.key
                            if (userId == null) {
                                Timber.w("LastSeen GroupMembers: Could not find userId for username: $username")
                                return@forEach
                            }
                            val lastSeenText = formatLastSeenText(userInfo)
                            val isOnline = isUserOnline(userInfo)
                            userIdToLastSeenMap[userId] = Pair(lastSeenText, isOnline)
                            Timber.d("LastSeen GroupMembers: User $username ($userId) - lastSeen: $lastSeenText, isOnline: $isOnline")
                        }

                        // Every requested user whose reply is missing or could not be matched is
                        // marked with the placeholder text and offline, so each checked member
                        // ends up with an entry.
                        userIdToUsernameMap.forEach { (userId, username) ->
                            if (!userIdToLastSeenMap.containsKey(userId)) {
                                // User not found in response, treat as نامشخص
                                userIdToLastSeenMap[userId] = Pair("نامشخص", false)
                                Timber.d("LastSeen GroupMembers: User $username ($userId) not found in API response, setting to نامشخص")
                            }
                        }

                        // Update the cache
                        lastSeenCache.value = lastSeenCache.value + userIdToLastSeenMap
                        // The merge just above replaces older values per userId and keeps entries
                        // for users not checked this pass; assigning a new map instance is what
                        // notifies state observers.
                        Timber.d("LastSeen GroupMembers: Updated cache, total entries: ${lastSeenCache.value.size}")
                    }
                }
            }
        } catch (exception: Exception) {
            // Log as warning, last seen is not critical
            Timber.w(exception, "Error updating last seen for group members")
        }
        // The wait sits outside the try, so it follows both successful and failed passes, and the
        // first pass runs with no initial delay.
        delay(30_000)
    }
}
