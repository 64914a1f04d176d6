package io.element.android.libraries.matrix.impl.room

import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import io.element.android.libraries.matrix.api.call.JitsiCallStatus
import io.element.android.libraries.matrix.api.core.SessionId
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.MatrixRoomInfo
import io.element.android.libraries.matrix.api.room.RoomMembershipObserver
import io.element.android.libraries.matrix.api.roomlist.RoomListService
import io.element.android.libraries.matrix.api.timeline.ReceiptType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.coroutines.withContext
import org.gallarel.rustcomponents.sdk.Room
import org.gallarel.rustcomponents.sdk.ReceiptType as InnerReceiptType

/**
 * A room through the SDK's Room. Its info starts as the SDK gave it and follows the room list's
 * updates of the room.
 */
class RustMatrixRoom(
    override val sessionId: SessionId,
    private val innerRoom: Room,
    initialInfo: MatrixRoomInfo,
    private val roomListService: RoomListService,
    sessionCoroutineScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
    private val roomMembershipObserver: RoomMembershipObserver,
) : MatrixRoom {
    override val roomId = initialInfo.id

    override val roomCoroutineScope = CoroutineScope(
        sessionCoroutineScope.coroutineContext + SupervisorJob(sessionCoroutineScope.coroutineContext[kotlinx.coroutines.Job]) + dispatchers.main
    )

    override val roomInfoFlow: StateFlow<MatrixRoomInfo> = roomListService.allRooms.summaries
        .mapNotNull { rooms -> rooms.firstOrNull { it.roomId == roomId.value }?.info }
        .stateIn(roomCoroutineScope, SharingStarted.Eagerly, initialInfo)

    override suspend fun leave(forget: Boolean): Result<Unit> = call {
        innerRoom.leave()
        roomMembershipObserver.notifyUserLeftRoom(roomId)
    }

    override suspend fun setIsFavorite(isFavorite: Boolean) = call { innerRoom.setIsFavourite(isFavorite) }

    override suspend fun markAsRead(receiptType: ReceiptType) = call {
        innerRoom.markAsRead(InnerReceiptType.valueOf(receiptType.name))
    }

    override suspend fun setUnreadFlag(isUnread: Boolean) = call { innerRoom.setUnreadFlag(isUnread) }

    override suspend fun clearEventCacheStorage() = call { innerRoom.clearEventCacheStorage() }

    override suspend fun setSendQueueEnabled(enabled: Boolean) {
        // The SDK's room can only turn its queue on; off is left to the SDK itself.
        if (enabled) withContext(dispatchers.io) { innerRoom.enableSendQueue() }
    }

    override suspend fun subscribeToSync() = roomListService.roomSyncSubscriber.batchSubscribe(listOf(roomId))

    override suspend fun sendCallNotificationIfNeeded() = call { innerRoom.sendCallNotificationIfNeeded() }

    /**
     * The signal is a room message of msgtype `io.pol.jitsi_call` (as JitsiCallSignalParser reads it):
     * status, widget_id, the widget's type, url and name, and the conference's properties under data.
     */
    override suspend fun sendJitsiCallSignal(
        status: JitsiCallStatus,
        widgetId: String,
        conferenceUrl: String?,
        title: String?,
        properties: Map<String, String>,
    ) = call {
        val content = buildJsonObject {
            put("msgtype", "io.pol.jitsi_call")
            put("body", title ?: status.value)
            put("status", status.value)
            put("widget_id", widgetId)
            put("type", "jitsi")
            conferenceUrl?.let { put("url", it) }
            title?.let { put("name", it) }
            if (properties.isNotEmpty()) put("data", buildJsonObject { properties.forEach { (key, value) -> put(key, value) } })
        }
        innerRoom.sendRaw(content.toString())
    }

    override fun close() {
        roomCoroutineScope.cancel()
        innerRoom.destroy()
    }

    private suspend fun <T> call(block: suspend () -> T): Result<T> = withContext(dispatchers.io) {
        runCatching { block() }
    }
}
