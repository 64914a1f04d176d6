/*
 * Looks up one room member's bio over an authenticated REST call and writes it into a Compose
 * state holder. The token comes from the default shared preferences, and nothing is requested
 * without it. The response body is cast to a list, and its first element supplies the bio. Errors
 * are only logged, so on failure the state keeps its previous value.
 */
package io.element.android.features.roomdetails.impl

import android.preference.PreferenceManager
import androidx.compose.runtime.MutableState
import io.element.android.libraries.matrix.api.room.RoomMember
import models.UserLastSeenInfo
import timber.log.Timber

internal class RoomDetailsBioFetch(
    private val presenter: RoomDetailsPresenter,
    private val member: RoomMember,
    private val userBio: MutableState<String?>
) {
    suspend fun fetch() {
        try {
            val tokenPrefs = PreferenceManager.getDefaultSharedPreferences(presenter.context)
            val token = tokenPrefs.getString("access_token", null)
            
            if (token.isNullOrEmpty()) {
                Timber.w("No access token found for bio fetch")
                return
            }
            
            val userId = member.userId
            val apiInterface = presenter.retrofitService.makeService()
            val response = apiInterface.getUsersLastSeen(token, 10, null, listOf(userId.extractedDisplayName), null, null)
            
            // An empty result list is treated as a failed fetch
            val users = response.body() as? List<*>
            if (response.raw().isSuccessful && !users.isNullOrEmpty()) {
                val userInfo = users.firstOrNull()
                // If the first element is not a UserLastSeenInfo, or has no bio, the state is set
                // to null rather than left unchanged.
                userBio.value = (userInfo as? UserLastSeenInfo)?.bio
                Timber.d("Bio fetched for DM user $userId: ${userBio.value}")
            } else {
                Timber.e("Failed to fetch bio for DM: ${response.raw().code}")
            }
        } catch (e: Exception) {
            Timber.e(e, "Error fetching bio for DM")
        }
    }
}
