/*
 * Fetches last-seen information for a batch of usernames in a single API call, using the stored
 * access token. The outcome is returned as a Result rather than thrown, except for coroutine
 * cancellation.
 */
package io.element.android.features.roomlist.impl

import io.element.android.libraries.network.RetrofitApis
import models.UserLastSeenInfo
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

suspend fun RoomListPresenter.fetchUsersLastSeenBatch(usernames: ArrayList<String>): Result<List<UserLastSeenInfo>> {
    return try {
        val token = sharedPreference.getString("access_token", null)

        Timber.d("LastSeen RoomList: Making batch API call with usernames: $usernames")
        val api: RetrofitApis = networkService.makeService()
        // A missing token is sent as an empty string instead of failing before the call.
        val response = api.getUsersLastSeen(token ?: "", 10, null, usernames, null, null)

        Timber.d("LastSeen RoomList: Batch API response code: ${response.code()}")
        if (response.isSuccessful) {
            // A successful response with no body is treated as success with an empty list.
            val data: List<UserLastSeenInfo> = response.body() ?: emptyList()
            Timber.d("LastSeen RoomList: Batch API returned ${data.size} users")
            Result.success(data)
        } else {
            val error = "Batch API Error: ${response.code()} - ${response.message()}"
            Timber.w(error)
            // A non-2xx response becomes a failure whose message carries the status code and
            // message.
            Result.failure(Exception(error))
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the calling coroutine still stops, instead of the
        // cancellation being turned into a failed Result by the catch below.
        throw e
    } catch (e: Exception) {
        Timber.w(e, "Exception in batch API call")
        // Any other exception, such as a network or parsing error, is logged and returned as a
        // failure.
        Result.failure(e)
    }
}
