/*
 * Looks up a room member's bio through the presenter's Retrofit service, using a token read from
 * the default shared preferences, and writes the first returned bio into the given Compose state.
 * Every failure, including thrown exceptions, is only logged and leaves the state unchanged.
 */
package io.element.android.features.roomdetails.impl

import android.preference.PreferenceManager
import androidx.compose.runtime.MutableState
import io.element.android.libraries.matrix.api.room.RoomMember
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class RoomDetailsPresenterFetchBio(
    private val presenter: RoomDetailsPresenter,
    private val member: RoomMember,
    private val userBio: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Get access token from SharedPreferences
            val prefs = PreferenceManager.getDefaultSharedPreferences(presenter.context)
            val token = prefs.getString("access_token", null)

            // A missing or empty token ends the call early, with no network request.
            if (token.isNullOrEmpty()) {
                timber.log.Timber.w("No access token found for bio fetch")
                return
            }

            // Fetch bio from user's last seen info API
            val userId = member.userId
            val rfService = presenter.retrofitService
            val authenticatedApi = rfService.makeService()
            val response = authenticatedApi.getUsersLastSeen(token, userIds = userId)

            val rawResponse = response.raw()
            val responseBody = response.body()

            // Needs both an HTTP success and a non-empty list; the bio of the first entry is used,
            // and that bio may itself be null.
            if (rawResponse.isSuccessful && responseBody.isNullOrEmpty().not()) {
                userBio.value = responseBody?.firstOrNull()?.bio
                Timber.d("Bio fetched for DM user $userId: ${userBio.value}")
            } else {
                Timber.e("Failed to fetch bio for DM: ${response.raw().code}")
            }
        } catch (e: Exception) {
            Timber.e(e, "Error fetching bio for DM")
        }
    }
}
