/*
 * Defines the session the app keeps across starts and a store for it that saves, reads and removes
 * one session and reports, as a Flow of LoggedInState, whether anyone is logged in.
 */
package io.element.android.libraries.sessionstorage.api

import kotlinx.coroutines.flow.Flow

/** A Matrix session that the app keeps across starts. */
data class SessionData(
    val userId: String,
    val deviceId: String,
    val accessToken: String,
    val homeserverUrl: String,
    val isTokenValid: Boolean,
)

sealed interface LoggedInState {
    data object NotLoggedIn : LoggedInState
    data class LoggedIn(val sessionId: String, val isTokenValid: Boolean) : LoggedInState
}

interface SessionStore {
    fun loggedInStateFlow(): Flow<LoggedInState>
    suspend fun storeData(sessionData: SessionData)
    suspend fun getLatestSession(): SessionData?
    suspend fun removeSession(sessionId: String)
}
