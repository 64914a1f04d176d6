package io.element.android.features.messages.impl

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

/**
 * Writes the named user's last-seen text and online flag into the two states; on any
 * failure the states keep their previous values.
 */
internal suspend fun fetchLastSeenData(
    username: String,
    presenter: MessagesPresenter,
    scope: CoroutineScope,
    lastSeenText: MutableState<String>,
    isOnline: MutableState<Boolean>
) {
    try {
        Timber.d("LastSeen: Fetching last seen for username: $username")
        val accessToken = presenter.sharedPreference.getString("access_token", null)
        val apis = presenter.retrofitService.makeService()
        val response = apis.getUsersLastSeen(
            accessToken ?: "",
            10,
            username,
            null,
            null,
            null
        )

        Timber.d("LastSeen: API response code: ${response.raw().code}")

        if (response.raw().isSuccessful) {
            // A null body is treated as no users, leaving the states unchanged.
            val users = response.body() ?: emptyList()
            Timber.d("LastSeen: Received ${users.size} users")

            // The name filter matches names that hold it: the user is the one of exactly that name.
            val userInfo = users.firstOrNull { it.username == username }

            if (userInfo != null) {
                val newText = presenter.formatLastSeenText(userInfo)
                val newIsOnline = presenter.isUserOnline(userInfo)
                Timber.d("LastSeen: Setting text = $newText, isOnline = $newIsOnline")

                // Only update if we got actual data
                if (newText != "نامشخص") {
                    // Both states change together, and only when the text differs from the
                    // sentinel checked above.
                    lastSeenText.value = newText
                    isOnline.value = newIsOnline
                }
            } else {
                Timber.d("LastSeen: No user data found for username: $username")
            }
        } else {
            Timber.w("Last seen API failed: ${response.raw().code} - ${response.raw().message}")
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception is logged and swallowed, so one failed request does not end the
        // polling loop in lastSeenEffect.
        Timber.w(e, "Error fetching users last seen")
    }
}
