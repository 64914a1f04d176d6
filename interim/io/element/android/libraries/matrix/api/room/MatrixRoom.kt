// INTERIM (issue 13, first phase): a placeholder for a class that the chat-list work (issue 7)
// writes (see README, "interim/"). Delete this folder when that lands.
package io.element.android.libraries.matrix.api.room

import io.element.android.libraries.matrix.api.call.JitsiCallStatus

/** The members that the call code calls, in the forms that it calls them. */
interface MatrixRoom {
    fun info(): MatrixRoomInfo

    suspend fun sendCallNotificationIfNeeded(): Result<Unit>

    suspend fun sendJitsiCallSignal(
        status: JitsiCallStatus,
        widgetId: String,
        conferenceUrl: String? = null,
        title: String? = null,
        properties: Map<String, String> = emptyMap(),
    ): Result<Unit>
}
