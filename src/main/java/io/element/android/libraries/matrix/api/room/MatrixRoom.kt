package io.element.android.libraries.matrix.api.room

import io.element.android.libraries.matrix.api.call.JitsiCallStatus
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.SessionId
import io.element.android.libraries.matrix.api.timeline.ReceiptType
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** A room the session user is in or invited to. Close it when done. */
interface MatrixRoom : Closeable {
    val sessionId: SessionId
    val roomId: RoomId
    val roomCoroutineScope: CoroutineScope
    val roomInfoFlow: StateFlow<MatrixRoomInfo>

    fun info(): MatrixRoomInfo = roomInfoFlow.value

    suspend fun leave(forget: Boolean): Result<Unit>
    suspend fun setIsFavorite(isFavorite: Boolean): Result<Unit>
    suspend fun markAsRead(receiptType: ReceiptType): Result<Unit>
    suspend fun setUnreadFlag(isUnread: Boolean): Result<Unit>
    suspend fun clearEventCacheStorage(): Result<Unit>
    suspend fun setSendQueueEnabled(enabled: Boolean)
    suspend fun subscribeToSync()

    /** Rings the room's other members for a call starting here, unless a call is already going on. */
    suspend fun sendCallNotificationIfNeeded(): Result<Unit>

    /** Sends an `io.pol.jitsi_call` call signal: a Jitsi call of the widget starts, ends or is rejected. */
    suspend fun sendJitsiCallSignal(
        status: JitsiCallStatus,
        widgetId: String,
        conferenceUrl: String? = null,
        title: String? = null,
        properties: Map<String, String> = emptyMap(),
    ): Result<Unit>
}
