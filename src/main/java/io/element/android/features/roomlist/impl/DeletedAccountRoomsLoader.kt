/*
 * Finds rooms whose topic starts with a fixed prefix and sends their IDs to a backend endpoint. It
 * stores the IDs the backend returns, both in deletedAccountRooms and in shared preferences.
 * Loading stops quietly when there are no rooms, no matching rooms, no stored token or no
 * successful response.
 */
package io.element.android.features.roomlist.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.network.RetrofitApis
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import models.RoomStatesRequest
import timber.log.Timber

internal class DeletedAccountRoomsLoader(
    private val presenter: RoomListPresenter,
    private val deletedAccountRooms: MutableState<Set<String>?>
) {
    suspend fun load() {
        delay(1_000)
        val roomList = presenter.matrixClient.roomListService.allRooms
        // firstOrNull yields null when the flow completes without emitting, which ends the load.
        val allDayRooms = roomList.summaries.firstOrNull() ?: return

        val dmRooms = allDayRooms.filter {
            // A null topic gives null == true, which is false, so rooms without a topic are
            // excluded.
            it.info.topic?.startsWith("DM_ROOM_IDENTIFIER_2024") == true
        }

        if (dmRooms.isEmpty()) return

        val accessToken = presenter.sharedPreference.getString("access_token", null) ?: return

        try {
            val roomsList = dmRooms.map { it.roomId }
            val api = presenter.networkService.makeService()
            val response = api.getRoomStates(accessToken, RoomStatesRequest(roomsList))
            if (response.isSuccessful) {
                val deleted = response.body()
                if (deleted != null) {
                    // toSet drops duplicate IDs; the same set goes to the UI state and to the
                    // persisted key, so both stay in step.
                    deletedAccountRooms.value = deleted.toSet()
                    presenter.sharedPreference.edit()
                        .putStringSet("deleted_account_rooms", deleted.toSet())
                        .apply()
                    Timber.d("DELETED_ACCOUNT Loaded ${deleted.size} deleted accounts: $deleted")
                }
            }
        } catch (e: Exception) {
            // Network or parsing failures are logged only; the previous deletedAccountRooms value
            // stays in place.
            Timber.e(e, "DELETED_ACCOUNT Error loading deleted accounts")
        }
    }
}
