/*
 * Queries the last-seen endpoint for one username with the access token kept in shared
 * preferences, then picks the user whose name matches exactly from the response. That user's
 * formatted text and online flag are written into the two Compose states on the main dispatcher. A
 * missing token, a failed response, no match or an ordinary exception each ends with at most a log
 * line, leaving both states untouched. Cancellation is rethrown so the polling loop that calls
 * this can stop.
 */
package io.element.android.features.messages.impl

import androidx.compose.runtime.MutableState
import io.element.android.libraries.network.RetrofitApis
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Fetch last-seen info from the API for the given username and update state.
 */
internal suspend fun fetchLastSeen(
    otherUserName: String,
    presenter: MessagesPresenter,
    lastSeenText: MutableState<String>,
    isUserOnline: MutableState<Boolean>,
) {
    try {
        Timber.d("LastSeen: Fetching last seen for username: $otherUserName")
        // Without a stored token the function returns before any request is made.
        val currentToken = presenter.sharedPreference.getString("access_token", null) ?: return
        val service: RetrofitApis = presenter.retrofitService.makeService()

        val resp = service.getUsersLastSeen(
            accessToken = currentToken,
            page = 10,
            name = otherUserName,
            names = null,
            mobileNumbers = null,
            type = null
        )

        Timber.d("LastSeen: API response code: ${resp.raw().code}")

        if (resp.raw().isSuccessful) {
            // A null body becomes an empty list, so the lookup below finds no user.
            val users = resp.body().orEmpty()
            Timber.d("LastSeen: Received ${users.size} users")

            // The name filter matches names that hold it: the user is the one of exactly that name.
            val user = users.firstOrNull { it.username == otherUserName }
            if (user != null) {
                val formattedText = presenter.formatLastSeenText(user)
                val userIsOnline = presenter.isUserOnline(user)

                Timber.d("LastSeen: Setting text = $formattedText, isOnline = $userIsOnline")

                // A result equal to this fixed string leaves both states as they were, so the
                // previous value stays shown.
                if (formattedText != "نامشخص") {
                    val finalUserIsOnline = userIsOnline // Capture for closure
                    // The caller runs this on the IO dispatcher, so the switch to the main
                    // dispatcher is needed to write the Compose states.
                    withContext(presenter.dispatchers.main) {
                        updateLastSeenState(formattedText, finalUserIsOnline, lastSeenText, isUserOnline)
                    }
                }
            } else {
                Timber.d("LastSeen: No user data found for username: $otherUserName")
            }
        } else {
            Timber.w("Last seen API failed: ${resp.raw().code} - ${resp.raw().message}")
        }
    } catch (e: CancellationException) {
        // Rethrown so the general catch below cannot swallow it and the caller's loop ends.
        throw e
    } catch (e: Exception) {
        Timber.w(e, "Error fetching users last seen")
    }
}
