/*
 * Finds which matching direct-message rooms belong to deleted accounts. After a short pause it
 * reads one snapshot of the room summaries and keeps rooms whose topic starts with a fixed marker.
 * It then sends their IDs, with the stored access token, to the room-states endpoint and publishes
 * the returned IDs to both the Compose state and shared preferences.
 */
package io.element.android.features.roomlist.impl

import io.element.android.libraries.matrix.impl.RustMatrixClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import models.RoomStatesRequest
import timber.log.Timber

fun RoomListPresenter.loadDeletedAccountRooms(deletedAccountRooms: androidx.compose.runtime.MutableState<Set<String>>) {
    coroutineScope.launch {
        // Waits one second, so the snapshot read below is whatever the flow offers after this
        // pause.
        delay(1000)
        // Because firstOrNull reads only one emission, rooms that arrive later are never checked,
        // and a flow that ends empty stops the coroutine.
        val dmRooms = (matrixClient as RustMatrixClient)
            .roomListService
            .allRooms
            .summaries
            .firstOrNull()
            ?.filter { room ->
                room.info.topic?.startsWith("DM_ROOM_IDENTIFIER_2024") == true
            } ?: return@launch

        if (dmRooms.isEmpty()) return@launch

        // Without a stored token, no request is sent and nothing changes.
        val token = sharedPreference.getString("access_token", null) ?: return@launch
        try {
            val roomIds = dmRooms.map { it.roomId.value }
            // The response body is taken as the list of room IDs to mark. toSet collapses any
            // repeated IDs.
            val response = networkService.makeService().getRoomStates(token, RoomStatesRequest(roomIds))

            if (response.isSuccessful) {
                val deletedAccountsList = response.body()
                deletedAccountsList?.let { deleted ->
                    deletedAccountRooms.value = deleted.toSet()
                    // The stored set replaces the previous one rather than merging with it.
                    sharedPreference.edit().putStringSet("deleted_account_rooms", deleted.toSet()).apply()
                    Timber.d("DELETED_ACCOUNT Loaded ${deleted.size} deleted accounts: $deleted")
                }
            }
        } catch (e: Exception) {
            // Network or parsing exceptions are only logged, and both the state and the stored set
            // keep their earlier values.
            Timber.e(e, "DELETED_ACCOUNT Error loading deleted accounts")
        }
    }
}
