/*
 * Runs an endless polling loop that marks one-to-one rooms online or offline and checks whether
 * this device is still registered. Each pass takes one snapshot of the room list and keeps direct
 * rooms plus rooms that look like private contacts. It derives a username for each kept room and
 * sends all of them to fetchUsersLastSeenBatch in a single call. Each returned record is matched
 * back to its room id, and its isUserOnline result is merged into onlineStatusCache. Next, if an
 * access token is stored, it asks the network service whether the device is present and logs out
 * when the answer is false.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.matrix.impl.RustMatrixClient
import io.element.android.libraries.matrix.impl.logout
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import timber.log.Timber

// Real-time online status update using batch last-seen API
internal suspend fun RoomListPresenter.updateOnlineStatus(
    onlineStatusCache: MutableState<Map<String, Boolean>>
) {
    // The loop has no exit condition, so it only stops when the calling coroutine is cancelled,
    // and it waits 20000 ms between passes.
    while (true) {
        // Each of the two checks has its own catch, so a failure in the room check does not skip
        // the device check or end the loop.
        try {
            // Get all rooms
            val allRooms = roomListDataSource.allRooms.first()
            
            // Filter for DMs/private contacts only
            val dmRooms = allRooms.filter { room ->
                val isDirectRoom = room.isDm || room.isDirect
                if (isDirectRoom) {
                    return@filter true
                }
                
                // A non-direct room counts as a contact only if it has at most one hero, a
                // non-empty name, and none of the listed fixed substrings; the substring match is
                // case-sensitive.
                val isPrivateContact = room.heroes.size <= 1 && room.name != null && room.name.isNotEmpty() && 
                           !room.name.contains("Empty Room", ignoreCase = false) &&
                           !room.name.contains("پیام های ذخیره شده", ignoreCase = false) &&
                           !room.name.contains("گروه", ignoreCase = false) &&
                           !room.name.contains("کانال", ignoreCase = false)
                
                return@filter isPrivateContact
            }
            
            Timber.d("LastSeen RoomList: Found ${dmRooms.size} DM rooms to check")
            
            // Collect all usernames for batch API call
            val usernames = arrayListOf<String>()
            // If two rooms produce the same username, the later room overwrites the earlier one
            // here, so only that room's cache entry is ever updated.
            val usernameToRoomId = mutableMapOf<String, String>() // Map username to roomId for updating cache
            
            for (room in dmRooms) {
                val roomName = room.name
                
                Timber.d("LastSeen RoomList: Processing room ${roomName}, isDm=${room.isDm}, isDirect=${room.isDirect}, heroes=${room.heroes.size}")
                
                // Extract username from room
                val username = when {
                    room.heroes.isNotEmpty() -> {
                        val firstHero = room.heroes.first()
                        // Heroes take priority, and a hero id is reduced to its localpart, so
                        // "@alice:example.org" gives "alice"; a null hero id gives no username.
                        firstHero.id?.substringAfter("@")?.substringBefore(":")
                    }
                    // Without heroes, the room name itself is used as the username, unless it
                    // equals the signed-in user's own localpart.
                    roomName != null && roomName != (client as RustMatrixClient).sessionId.value.substringAfter("@").substringBefore(":") -> roomName
                    else -> null
                }
                
                if (username != null) {
                    usernames.add(username)
                    usernameToRoomId[username] = room.roomId
                    Timber.d("LastSeen RoomList: Added username: $username for room $roomName")
                } else {
                    Timber.w("LastSeen RoomList: Could not extract username for room $roomName")
                }
            }
            
            // Make one batch API call for all usernames
            if (usernames.isNotEmpty()) {
                Timber.d("LastSeen RoomList: Making batch API call for ${usernames.size} users: $usernames")
                // getOrNull turns a failed Result into null, which is handled by the "no user
                // info" branch below.
                val lastSeenInfoList = fetchUsersLastSeenBatch(usernames).getOrNull()
                
                if (lastSeenInfoList != null) {
                    Timber.d("LastSeen RoomList: Received ${lastSeenInfoList.size} user info records")
                    
                    // Update cache for each user
                    lastSeenInfoList.forEach { lastSeenInfo ->
                        val receivedUsername = lastSeenInfo.name ?: lastSeenInfo.fullUsername?.substringAfter("@")?.substringBefore(":")
                        // The record's name is preferred, with the localpart of fullUsername as a
                        // fallback; records that match no requested username are logged and
                        // skipped.
                        if (receivedUsername != null && usernameToRoomId.containsKey(receivedUsername)) {
                            val roomId = usernameToRoomId[receivedUsername]!!
                            val isOnline = isUserOnline(lastSeenInfo)
                            
                            // Each match assigns a new map to onlineStatusCache, so observers of
                            // the state see the change; rooms missing from the response keep their
                            // previous value.
                            Timber.d("LastSeen RoomList: User $receivedUsername is online: $isOnline, updating cache for room $roomId")
                            
                            // Update cache with new status
                            onlineStatusCache.value = onlineStatusCache.value + (roomId to isOnline)
                        } else {
                            Timber.w("LastSeen RoomList: Could not match user info for username: $receivedUsername")
                        }
                    }
                } else {
                    Timber.w("LastSeen RoomList: No user info received from batch API call")
                }
            } else {
                Timber.d("LastSeen RoomList: No usernames to check")
            }
            
        } catch (e: Exception) {
            Timber.w(e, "Error updating online status in RoomList")
        }
        
        // Check device status via Devices API
        try {
            // Without a stored token the device check is skipped entirely for this pass.
            val token = sharedPreference.getString("access_token", null)
            val deviceId = (client as RustMatrixClient).deviceId
            if (token != null) {
                val service = networkService.makeService()
                val response = service.checkDevicePresence(token, deviceId)
                
                if (response.isSuccessful) {
                    val isPresent = response.body()
                    // Only an explicit false triggers logout; an unsuccessful response or a null
                    // body leaves the session untouched.
                    if (isPresent == false) {
                        Timber.tag("DEVICES_API")
                        Timber.d("Device invalid, logging out...")
                        (client as RustMatrixClient).logout(true, true)
                    }
                }
            }
        } catch (e: Exception) {
            // Errors here are only logged, and the loop goes on to the next delay.
            Timber.tag("DEVICES_API")
            Timber.e(e, "Error checking device status in RoomList")
        }

        // Repeat every 20 seconds
        delay(20000)
    }
}
