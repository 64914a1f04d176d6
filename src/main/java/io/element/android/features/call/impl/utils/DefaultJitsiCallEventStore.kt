package io.element.android.features.call.impl.utils

import io.element.android.libraries.matrix.api.call.ActiveJitsiCall
import io.element.android.libraries.matrix.api.call.JitsiCallStatus
import io.element.android.libraries.matrix.api.call.TimestampedJitsiCallSignal
import io.element.android.libraries.matrix.api.core.RoomId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The live Jitsi call of each room, as the rooms' call signals tell it. */
class DefaultJitsiCallEventStore {
    private val calls = MutableStateFlow<Map<RoomId, ActiveJitsiCall>>(emptyMap())

    val activeCalls: StateFlow<Map<RoomId, ActiveJitsiCall>> = calls

    fun activeCall(roomId: RoomId): ActiveJitsiCall? = calls.value[roomId]

    /** A call signal seen in [roomId]: a start makes its call live, that call's end or reject ends it. */
    fun onCallSignal(roomId: RoomId, signal: TimestampedJitsiCallSignal) {
        val content = signal.content
        calls.update { live ->
            when (content.status) {
                JitsiCallStatus.START -> live + (roomId to ActiveJitsiCall(content.widgetId, signal.timestamp, signal.senderId))
                JitsiCallStatus.END, JitsiCallStatus.REJECT ->
                    if (live[roomId]?.widgetId == content.widgetId) live - roomId else live
            }
        }
    }
}
