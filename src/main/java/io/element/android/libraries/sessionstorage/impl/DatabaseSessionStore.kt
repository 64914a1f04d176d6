/*
 * Keeps one session as a JSON string under a single preferences key and mirrors it in a StateFlow.
 * The flow is loaded from preferences when the store is built. storeData and removeSession write
 * preferences first, then the flow, and every read comes from the flow.
 */
package io.element.android.libraries.sessionstorage.impl

import android.content.SharedPreferences
import io.element.android.libraries.sessionstorage.api.LoggedInState
import io.element.android.libraries.sessionstorage.api.SessionData
import io.element.android.libraries.sessionstorage.api.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/** Keeps the latest session in the app's preferences. */
class DatabaseSessionStore(
    private val preferences: SharedPreferences,
) : SessionStore {
    /**
     * Read once here. A missing key gives null, so the first LoggedInState is NotLoggedIn.
     */
    private val latest = MutableStateFlow(read())

    /**
     * The user id serves as the session id, and it is also the id that removeSession matches.
     */
    override fun loggedInStateFlow(): Flow<LoggedInState> = latest.map { session ->
        if (session == null) LoggedInState.NotLoggedIn else LoggedInState.LoggedIn(session.userId, session.isTokenValid)
    }

    override suspend fun storeData(sessionData: SessionData) {
        val json = JSONObject()
            .put("userId", sessionData.userId)
            .put("deviceId", sessionData.deviceId)
            .put("accessToken", sessionData.accessToken)
            .put("homeserverUrl", sessionData.homeserverUrl)
            .put("isTokenValid", sessionData.isTokenValid)
        // commit writes synchronously, so the value is on disk before collectors see the new
        // session.
        preferences.edit().putString(KEY, json.toString()).commit()
        latest.value = sessionData
    }

    override suspend fun getLatestSession(): SessionData? = latest.value

    override suspend fun removeSession(sessionId: String) {
        // Only the stored user's id removes anything; any other id leaves both the preferences and
        // the flow unchanged.
        if (latest.value?.userId == sessionId) {
            preferences.edit().remove(KEY).commit()
            latest.value = null
        }
    }

    private fun read(): SessionData? {
        val json = preferences.getString(KEY, null)?.let(::JSONObject) ?: return null
        // getString and getBoolean throw if a field is missing from the stored JSON.
        return SessionData(
            userId = json.getString("userId"),
            deviceId = json.getString("deviceId"),
            accessToken = json.getString("accessToken"),
            homeserverUrl = json.getString("homeserverUrl"),
            isTokenValid = json.getBoolean("isTokenValid"),
        )
    }

    private companion object {
        const val KEY = "matrix_session"
    }
}
